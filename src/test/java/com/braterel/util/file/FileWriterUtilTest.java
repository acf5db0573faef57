/*
 * Checks that FileWriterUtil writes Thai text as TIS-620, that writeAppend adds the text and a
 * line separator to an existing file, and that a failing write surfaces as an IOException.
 */
package com.braterel.util.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileWriterUtilTest {

    @Test
    void writesThaiTextInTis620AndAppendsALine(@TempDir File dir) throws Exception {
        String path = new File(dir, "note.txt").getPath();
        FileWriterUtil writer = new FileWriterUtil();
        writer.initializeFileOutput(path);
        writer.write("สวัสดี");
        writer.close();

        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        // Six Thai characters give six bytes, one byte per character.
        assertEquals(6, bytes.length);
        assertEquals("สวัสดี", new String(bytes, Charset.forName("TIS-620")));

        writer.writeAppend(path, "บรรทัด");
        assertEquals("สวัสดีบรรทัด" + System.lineSeparator(), new String(Files.readAllBytes(new File(path).toPath()), Charset.forName("TIS-620")));
    }

    @Test
    void aWriteThatFailsIsThrown() {
        // Every write to /dev/full fails as a full disk does
        assertThrows(IOException.class, () -> new FileWriterUtil().writeAppend("/dev/full", "บรรทัด"));
    }
}
