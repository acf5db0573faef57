/*
 * Loads, saves and lists the keys of Properties files. loadProperties returns null, not an empty
 * set, when the file is missing, so callers must check. saveProperties replaces the file's
 * content, writing the comment as a header line.
 */
package com.braterel.util.general;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class HosPropertiesTool {
    
    public static Properties loadProperties(File file) throws IOException {
        Properties properties = null;
        if (file.exists()) {
            properties = new Properties();
            try (FileInputStream input = new FileInputStream(file)) {
                properties.load(input);
            }
        }
        return properties;
    }
    
    public static void saveProperties(File file, Properties properties, String comment) throws IOException {
        try (FileOutputStream output = new FileOutputStream(file)) {
            properties.store(output, comment);
        }
    }       
    
    public static List<String> getAllPropertyNames(Properties properties) {
        // propertyNames also yields keys from a defaults table; the cast assumes every key is a
        // String.
        Enumeration<String> enumeration = (Enumeration<String>) properties.propertyNames();
        List<String> list = new ArrayList<String>();
        while (enumeration.hasMoreElements()) {
            list.add(enumeration.nextElement());
        }        
        return list;
    }
}
