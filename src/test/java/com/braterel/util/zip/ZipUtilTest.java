/*
 * Tests ZipUtil by building real folders and archives in temporary directories. The tests cover
 * zipping with a file-name suffix filter, listing entries by relative path, extracting binary and
 * UTF-8 text byte for byte, refusing entries whose names climb out of the target folder, and the
 * overloads that write the archive beside the folder. A Linux-only helper checks through
 * /proc/self/fd that listing leaves no descriptor open on the archive.
 */
package com.braterel.util.zip;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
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
            // The cast wraps every 256, so 2000 bytes cover each byte value several times.
            binary[i] = (byte) i;
        }
        Files.write(new File(source, "a.txt").toPath(), binary);
        Files.writeString(new File(source, "sub/b.txt").toPath(), "ข้อความ");
        Files.writeString(new File(source, "sub/c.log").toPath(), "left out");
        String zipFile = new File(dir, "source.zip").getPath();

        // With the ".txt" filter, sub/c.log is expected to be left out, and entry names are
        // relative to source, with / as separator.
        ZipUtil.createZipFromDir(source, zipFile, new String[]{".txt"});
        // Set.copyOf makes the check independent of the order in which entries are listed.
        assertEquals(Set.of("a.txt", "sub/b.txt"), Set.copyOf(ZipUtil.listZipContent(zipFile)));
        // Fails if listZipContent left its stream on the archive open.
        assertFalse(isOpen(zipFile));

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
            // The name climbs one level, so a plain extraction would write evil.txt into dir
            // beside target.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes());
            out.closeEntry();
        }
        assertThrows(ZipException.class, () -> ZipUtil.uncompressZip(zipFile, new File(dir, "target")));
        // Nothing may be written outside target, even though extraction stops with an exception.
        assertFalse(new File(dir, "evil.txt").exists());
    }

    @Test
    void zipsABareFolderNameBesideIt() throws Throwable {
        // The name is relative, so the folder sits in the working directory; nanoTime makes a
        // clash with an earlier run unlikely.
        File folder = new File("ZipUtilTest-" + System.nanoTime());
        // The one-argument overloads are expected to write folder name plus .zip beside the
        // folder.
        File zipFile = new File(folder.getName() + ".zip");
        try {
            folder.mkdir();
            Files.writeString(new File(folder, "a.txt").toPath(), "a");
            Files.writeString(new File(folder, "b.log").toPath(), "b");
            ZipUtil.createZipFromDir(folder);
            assertEquals(Set.of("a.txt", "b.log"), Set.copyOf(ZipUtil.listZipContent(zipFile.getPath())));
            // Zipping again to the same name must replace the archive, so only a.txt remains.
            ZipUtil.createZipFromDir(folder, new String[]{".txt"});
            assertEquals(List.of("a.txt"), ZipUtil.listZipContent(zipFile.getPath()));
        } finally {
            new File(folder, "a.txt").delete();
            new File(folder, "b.log").delete();
            folder.delete();
            zipFile.delete();
        }
    }

    /** Whether this process holds a descriptor on the file, as Linux lists them in /proc/self/fd. */
    private static boolean isOpen(String file) throws IOException {
        // toRealPath resolves symbolic links, matching the resolved targets the fd links point to;
        // it throws if the file is missing.
        Path path = Path.of(file).toRealPath();
        // Each entry in /proc/self/fd is a symbolic link to a file this process holds open.
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Path.of("/proc/self/fd"))) {
            for (Path descriptor : descriptors) {
                try {
                    if (path.equals(Files.readSymbolicLink(descriptor))) {
                        return true;
                    }
                } catch (IOException closedMeanwhile) {
                    // The stream's own descriptor may be gone by now
                }
            }
        }
        return false;
    }
}
