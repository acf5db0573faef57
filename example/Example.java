import com.braterel.util.datetime.DateUtil;
import com.braterel.util.general.HosCalculateTool;
import com.braterel.util.general.HosThaiCID;
import com.braterel.util.zip.ZipException;
import com.braterel.util.zip.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Uses the library as a caller would. Run after the build with the th_TH locale and the
 * Asia/Bangkok zone (see the README).
 */
public class Example {

    /**
     * Builds a directory of two files, zips it, lists the archive and then removes all three paths
     * again.
     */
    public static void main(String[] args) throws IOException, ZipException {
        // Text years are Buddhist era under the th_TH default
        System.out.println("Age: " + DateUtil.calculateAgeLong("2527-01-12", "2567-03-15"));

        System.out.println("CID 1101700230074 valid: " + HosThaiCID.isCorrectFormat("1101700230074"));
        System.out.println("CID 1101700230075 valid: " + HosThaiCID.isCorrectFormat("1101700230075"));

        System.out.println("BMI of 70 kg, 170 cm: " + HosCalculateTool.calculateBMI("70", "170"));

        Path dir = Files.createTempDirectory("example");
        Files.writeString(dir.resolve("a.txt"), "first file");
        Files.writeString(dir.resolve("b.txt"), "second file");
        // The archive sits beside the directory, not in it, so emptying the directory leaves the
        // archive to be deleted on its own.
        String zipFile = dir + ".zip";
        ZipUtil.createZipFromDir(dir.toFile(), zipFile);
        System.out.println("Zip " + zipFile + " holds: " + ZipUtil.listZipContent(zipFile));
        // File.delete removes a directory only when it is empty, so its files must go first.
        for (File file : dir.toFile().listFiles()) {
            file.delete();
        }
        dir.toFile().delete();
        new File(zipFile).delete();
    }
}
