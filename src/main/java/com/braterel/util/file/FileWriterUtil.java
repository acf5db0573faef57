/*
 * Writes text to a file through a byte stream, an encoding writer (TIS-620 unless another is
 * given), a buffer and a PrintWriter, all kept in fields. initializeFileOutput must run first,
 * since write and close use what it sets. writeAppend opens, writes one line and closes in a
 * single call.
 */
package com.braterel.util.file;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileWriterUtil {
    
    private FileOutputStream fileOutputStream;
    private OutputStreamWriter outputStreamWriter;
    private BufferedWriter bufferedWriter;
    private PrintWriter printWriter;

    private static final String DEFAULT_ENCODE = "TIS-620";
    private File file;
    
    public void initializeFileOutput(String strFilePath) throws IOException {
        initializeFileOutput(strFilePath, false, DEFAULT_ENCODE);
    }

    public void initializeFileOutput(String strFilePath, boolean append) throws IOException {
        initializeFileOutput(strFilePath, append, DEFAULT_ENCODE);
    }
    
    public void initializeFileOutput(String strFilePath, boolean append, String strEncode) throws IOException {
        // Set before opening, so getFile names the path even if the open throws.
        setFile(strFilePath);
        // With append false an existing file is emptied; an unknown encoding name makes the next
        // line throw UnsupportedEncodingException.
        fileOutputStream = new FileOutputStream(strFilePath, append);
        outputStreamWriter = new OutputStreamWriter(fileOutputStream, strEncode);
        bufferedWriter = new BufferedWriter(outputStreamWriter);
        printWriter = new PrintWriter(bufferedWriter, true);
    }

    /**
     * Closing printWriter already closes the whole chain; the later closes repeat it. PrintWriter
     * keeps write errors to itself, so any write, flush or close that failed is thrown here as an
     * IOException. Throws NullPointerException if called before initialization.
     */
    public void close() throws IOException {
        printWriter.close();
        bufferedWriter.close();
        outputStreamWriter.close();
        fileOutputStream.close();
        if (printWriter.checkError()) {
            throw new IOException("Writing " + file + " failed");
        }
    }

    /**
     * print does not trigger the auto-flush, which reacts only to println, printf and format, so
     * this text may stay buffered until close.
     */
    public void write(String strData) {
        printWriter.print(strData);
    }

    /**
     * Replaces the fields left by any earlier initializeFileOutput on this object.
     */
    public void writeAppend(String strFilePath, String strData) throws IOException {
        initializeFileOutput(strFilePath, true);
        printWriter.println(strData);
        close();
    }

    public void setFile(String strFilePath) {
        file = new File(strFilePath);
    }

    public File getFile() {
        return file;
    }


}
