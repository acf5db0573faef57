package com.braterel.util.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipUtilTest {

    @Test
    void zipsAFolderWithAFilterListsAndExtractsIt(@TempDir File dir) throws Throwable {
        File source = new File(dir, "source");
        new File(source, "sub").mkdirs();
        byte[] binary = new byte[2000];
        for (int i = 0; i < binary.length; i++) {
            binary[i] = (byte) i;
        }
        Files.write(new File(source, "a.txt").toPath(), binary);
        Files.writeString(new File(source, "sub/b.txt").toPath(), "ข้อความ");
        Files.writeString(new File(source, "sub/c.log").toPath(), "left out");
        String zipFile = new File(dir, "source.zip").getPath();

        ZipUtil.createZipFromDir(source, zipFile, new String[]{".txt"});
        assertEquals(Set.of("a.txt", "sub/b.txt"), Set.copyOf(ZipUtil.listZipContent(zipFile)));

        File target = new File(dir, "target");
        ZipUtil.uncompressZip(zipFile, target.getPath());
        assertArrayEquals(binary, Files.readAllBytes(new File(target, "a.txt").toPath()));
        assertEquals("ข้อความ", Files.readString(new File(target, "sub/b.txt").toPath()));
        assertFalse(new File(target, "sub/c.log").exists());
    }

    @Test
    void refusesAnEntryOutsideTheTargetFolder(@TempDir File dir) throws Exception {
        File zipFile = new File(dir, "evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes());
            out.closeEntry();
        }
        assertThrows(ZipException.class, () -> ZipUtil.uncompressZip(zipFile, new File(dir, "target")));
        assertFalse(new File(dir, "evil.txt").exists());
    }
}
