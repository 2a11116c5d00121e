/*
 * Fixes Util2's static helpers by example: date and time arithmetic, IPv4 and date/time format
 * checks, text escaping, parsing and joining, and file writing, sizing and deleting in a temporary
 * folder. The edge cases noted below are the behaviour a change to Util2 has to keep.
 */
package cn.obvorio.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Util2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void datesAndTimes() {
        // 23:50 on the 1st to 00:10 on the 2nd gives 20 minutes, with the later date and time
        // passed first; an hour written with one digit gives 0.
        assertEquals(20, Util2.timeDiff("2020-01-02", "00:10", "2020-01-01", "23:50"));
        assertEquals(0, Util2.timeDiff("2020-01-02", "0:10", "2020-01-01", "23:50"));
        // getDay counts from its first date to its second, here 10 March back to 1 March, so -9.
        assertEquals(-9, Util2.getDay("2020-03-10", "2020-03-01"));
        assertFalse(Util2.isLeapYear(1900));
        assertTrue(Util2.isLeapYear(2000));
        // getDayTime takes minutes: 1500 is 1440 + 60, so 1 day and 1 hour with a leading sign;
        // -61 is 1 hour and 1 minute negative; 0 gives an empty string. Zero parts are left out,
        // and each part ends with a space.
        assertEquals("+ 1 天 1 小时 ", Util2.getDayTime(1500));
        assertEquals("- 1 小时 1 分 ", Util2.getDayTime(-61));
        assertEquals("", Util2.getDayTime(0));
    }

    @Test
    public void checks() {
        // The cases expect a first octet from 1 to 223, no octet over 255 and no leading zero.
        assertTrue(Util2.isIPv4("223.255.255.255"));
        assertTrue(Util2.isIPv4("1.0.0.0"));
        assertFalse(Util2.isIPv4("224.0.0.1"));
        assertFalse(Util2.isIPv4("0.1.1.1"));
        assertFalse(Util2.isIPv4("1.2.3.256"));
        assertFalse(Util2.isIPv4("01.2.3.4"));
        // Addresses that share the first three octets count as one segment; a different third
        // octet does not.
        assertTrue(Util2.isIPDanWith("192.168.1.2", "192.168.1.200"));
        assertFalse(Util2.isIPDanWith("192.168.1.2", "192.168.2.2"));
        // isDate wants a two-digit month, and isTime wants hours and minutes without seconds.
        assertTrue(Util2.isDate("2008-10-28"));
        assertFalse(Util2.isDate("2008-1-28"));
        assertTrue(Util2.isTime("12:00"));
        assertFalse(Util2.isTime("12:00:00"));
    }

    @Test
    public void text() {
        String s = "say \"hi\" it's";
        // escape and dscape round-trip with mode 0, while mode 1 puts a backslash before double
        // and single quotes.
        assertEquals(s, Util2.dscape(Util2.escape(s), 0));
        assertEquals("say \\\"hi\\\" it\\'s", Util2.dscape(Util2.escape(s), 1));
        // getValue reads from a comma-separated list of key:value pairs and matches the whole key,
        // so b does not match ab.
        assertEquals("3", Util2.getValue("书面提交:2,流程抄送:3", "流程抄送"));
        assertEquals("", Util2.getValue("ab:3", "b"));
        // split turns text that is not a number into 0, join rejoins with commas, and the String[]
        // overload joins with the separator it is given.
        assertArrayEquals(new int[] { 1, 2, 0 }, Util2.split("1,2,x"));
        assertEquals("1,2,3", Util2.join(Util2.split("1,2,3")));
        assertEquals("a,b", Util2.split(new String[] { "a", "b" }, ","));
        assertEquals("a, b", Util2.split(new String[] { "a", "b" }, ", "));
        assertEquals("007", Util2.fill("7", "0", 3));
        // parseBoolean accepts 是 but not TRUE; parseInt maps true to 1, bad text to 0 and null to
        // the default.
        assertTrue(Util2.parseBoolean("是"));
        assertFalse(Util2.parseBoolean("TRUE"));
        assertEquals(1, Util2.parseInt("true"));
        assertEquals(0, Util2.parseInt("abc"));
        assertEquals(5, Util2.parseInt(null, 5));
    }

    @Test
    public void files() {
        String path = folder.getRoot().getPath() + File.separator;
        assertTrue(Util2.write("abc", "a.tar.gz", path));
        assertEquals(3, Util2.getFileSize(path + "a.tar.gz"));
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++) {
            Util2.getFileSize(path + "a.tar.gz");
        }
        assertTrue("the file stays open", new File("/proc/self/fd").list().length < open + 10);
        // A file that is not an image gives 0 for both height and width.
        assertEquals(0, Util2.getImageHeight(path + "a.tar.gz"));
        assertEquals(0, Util2.getImageWidth(path + "a.tar.gz"));
        // Only the part after the last dot is the extension, and isFile is false while the file
        // exists and true once it is deleted.
        assertEquals("gz", Util2.getFileExt(path + "a.tar.gz"));
        assertFalse(Util2.isFile(path + "a.tar.gz"));
        assertTrue(Util2.deleteFile(path + "a.tar.gz"));
        assertTrue(Util2.isFile(path + "a.tar.gz"));
        assertFalse(Util2.deleteFile(path + "a.tar.gz"));
    }
}
