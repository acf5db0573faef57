/*
 * Checks that properties saved with a comment load back unchanged, that every key name is listed,
 * and that loading a file that does not exist returns null instead of throwing.
 */
package com.braterel.util.general;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HosPropertiesToolTest {

    @Test
    void savesLoadsAndListsProperties(@TempDir File dir) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("db.host", "localhost");
        properties.setProperty("db.name", "hospital");
        File file = new File(dir, "app.properties");
        HosPropertiesTool.saveProperties(file, properties, "settings");

        Properties loaded = HosPropertiesTool.loadProperties(file);
        assertEquals("hospital", loaded.getProperty("db.name"));
        // Compared as sets, since Properties keeps no fixed order of names.
        assertEquals(Set.of("db.host", "db.name"), Set.copyOf(HosPropertiesTool.getAllPropertyNames(loaded)));
        assertNull(HosPropertiesTool.loadProperties(new File(dir, "missing.properties")));
    }
}
