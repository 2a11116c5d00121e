/*
 * Checks Des with its shared key. Text with quotes and non-ASCII characters survives a round trip,
 * and empty strings pass through both ways. Decrypt throws for input that is not a ciphertext and
 * for a ciphertext made under another key.
 */
package cn.obvorio.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DesTest {

    @Test
    public void roundTripsTextAndKeepsEmpty() throws Exception {
        String text = "<Field name=\"sKHMC\" value=\"张三\"/>";
        String encrypted = Des.encrypt(text, Des.KEY);
        assertNotEquals(text, encrypted);
        assertEquals(text, Des.decrypt(encrypted, Des.KEY));
        assertEquals("19", Des.decrypt(Des.encrypt("19", Des.KEY), Des.KEY));
        assertEquals("", Des.encrypt("", Des.KEY));
        assertEquals("", Des.decrypt("", Des.KEY));
    }

    @Test
    public void refusesGarbledTextAndWrongKey() throws Exception {
        String encrypted = Des.encrypt("019017254047082242", Des.KEY);
        for (String[] bad : new String[][] { { "not a ciphertext", Des.KEY }, { encrypted, "otherkey" } }) {
            try {
                Des.decrypt(bad[0], bad[1]);
                // fail throws AssertionError, which is an Error, so the catch of Exception below
                // does not swallow it.
                fail("decrypted " + bad[0] + " with " + bad[1]);
            } catch (Exception expected) {
            }
        }
    }
}
