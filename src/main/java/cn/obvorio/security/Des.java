/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text under the key KEY that both sides share. encrypt and decrypt each build a new
 * Cipher through cipher, so no Cipher state is shared between calls or threads. Both return the
 * empty string unchanged.
 */
package cn.obvorio.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密, webservice的参数与返回值都用它加密.
 */
public class Des {
    /**
     * 服务端与客户端共用的密钥.
     */
    public static final String KEY = "emsp.crm";

    private Des() {
    }

    /**
     * 加密
     *
     * @param text 明文
     * @param key  密钥
     * @return Base64形式的密文, 空串仍为空串
     * @throws Exception 加密失败
     */
    public static String encrypt(String text, String key) throws Exception {
        // "" is the service's failure reply and must stay "" after encryption.
        if (text.isEmpty()) {
            return "";
        }
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * 解密
     *
     * @param text Base64形式的密文
     * @param key  密钥
     * @return 明文, 空串仍为空串
     * @throws Exception 不是该密钥的密文
     */
    public static String decrypt(String text, String key) throws Exception {
        // The empty reply is returned unchanged here too, so it comes back as the empty string.
        if (text.isEmpty()) {
            return "";
        }
        // A string that is not Base64 throws IllegalArgumentException from the decoder, and a
        // ciphertext made under another key normally fails in doFinal, which is what DesTest
        // expects.
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 按密钥字符串构造DES算法
     *
     * @param mode 加密或解密
     * @param key  密钥, 取其前8个字节
     * @return Cipher
     * @throws Exception 密钥不足8个字节
     */
    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec uses only the first 8 bytes of the UTF-8 key and throws InvalidKeyException
        // when there are fewer, so keys that differ only after byte 8 behave the same.
        SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher;
    }
}
