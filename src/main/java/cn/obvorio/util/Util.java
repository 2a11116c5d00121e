/*
 * Holds a static helper that turns a null string into the empty string.
 */
package cn.obvorio.util;

/**
 * 常用工具类
 */
public class Util {

    private Util() {
    }

    /**
     * 空值转为空串
     *
     * @param s 字符串
     * @return null时返回"", 否则原值
     */
    public static String null2String(String s) {
        return s == null ? "" : s;
    }
}
