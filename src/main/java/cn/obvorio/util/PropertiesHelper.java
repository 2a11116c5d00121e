/*
 * Loads java.util.Properties from a stream or a file path, printing the stack trace and returning
 * null instead of throwing on failure. The path overload opens the file, hands the stream to the
 * stream overload, then closes it.
 */
package cn.obvorio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesHelper {
    public static Properties loadProperties(InputStream inStream) {
        Properties properties = new Properties();
        try {
            properties.load(inStream);
        } catch (IOException e) {
            // Discards any entries already read before the failure.
            properties = null;
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * Returns null when the file cannot be opened or read. The file is closed after reading.
     */
    public static Properties loadProperties(String filePath){
        InputStream inStream = null;
        try{
            inStream = new FileInputStream(new File(filePath));
        }catch(FileNotFoundException e){
            e.printStackTrace();
            return null;
        }
        // A null result here still reaches the close below, so the file handle is released either
        // way.
        Properties properties = loadProperties(inStream);
        try {
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

}
