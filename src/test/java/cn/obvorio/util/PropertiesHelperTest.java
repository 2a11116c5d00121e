/*
 * Writes a small properties file into a temporary folder and checks that loadProperties(String)
 * reads its values. A key with no value gives the empty string, a missing file gives null, and the
 * file must not stay open.
 */
package cn.obvorio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsFileOrNull() throws Exception {
        File file = folder.newFile("pool.properties");
        Files.write(file.toPath(), "oracle.user=postgres\noracle.password=\n".getBytes("ISO-8859-1"));
        Properties properties = PropertiesHelper.loadProperties(file.getPath());
        assertEquals("postgres", properties.getProperty("oracle.user"));
        assertEquals("", properties.getProperty("oracle.password"));
        assertNull(PropertiesHelper.loadProperties(new File(folder.getRoot(), "missing").getPath()));

        // Counts this process's open descriptors through /proc/self/fd, so the check works only on
        // Linux; ten loads that each left the file open would add ten.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++) {
            PropertiesHelper.loadProperties(file.getPath());
        }
        assertTrue("the file stays open", new File("/proc/self/fd").list().length < open + 10);
    }
}
