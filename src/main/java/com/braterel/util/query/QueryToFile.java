/*
 * Runs SQL read from files against a JDBC connection and writes each result as a pipe-delimited
 * text file, optionally bundling several results into one zip archive. QueryFromFile supplies the
 * column names and row arrays, and toTxtFile turns them into a header line plus one line per row,
 * each ending in CRLF. toZipFile writes one text file per SQL file into a staging directory, hands
 * that directory to ZipUtil, and then deletes the staged files and the directory. The shorter
 * overloads of both methods fill in defaults: empty results still produce a file, and the
 * connection is closed after zipping.
 */
package com.braterel.util.query;

import com.braterel.util.zip.ZipException;
import com.braterel.util.zip.ZipUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QueryToFile {

    private static final Logger LOG = Logger.getLogger(QueryToFile.class.getName());

    /**
     * Charset for every text file written here, including the header line.
     */
    private static final String TXT_ENCODE = "UTF-8";

    /**
     * Uses the three-argument query call and the default isCreateEmptyFile of true, so an empty
     * result still leaves a file holding only the header.
     */
    public static boolean toTxtFile(Connection connection, File sqlFile, Map<String, String> params, File textFile) {
        QueryResult queryResult = QueryFromFile.getQueryResultFromSqlFile(connection, sqlFile, params);
        return toTxtFile(textFile, queryResult.getColumnNames(), queryResult.getRowDatas());
    }

    public static boolean toTxtFile(File file, String[] columnNames, List<Object[]> datas) {
        return toTxtFile(file, columnNames, datas, true);
    }

    /**
     * Each row array must have at least columnNames.length elements, and only that many are
     * written; extra elements are ignored. Only IOException is caught, so a null columnNames or a
     * short row throws out of the method.
     */
    public static boolean toTxtFile(File file, String[] columnNames, List<Object[]> datas, boolean isCreateEmptyFile) {

        // Returns false without touching the file when the rows are null, and when the list is
        // empty while isCreateEmptyFile is false; an empty list otherwise writes the header alone.
        if (null == datas || false == isCreateEmptyFile && datas.isEmpty()) {
            return false;
        }

        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        BufferedWriter bufferedWriter = null;
        PrintWriter printWriter = null;

        try {

            // FileOutputStream does not create missing directories, so the parent path is created
            // first; a bare file name has the working directory as its parent.
            if (!file.getAbsoluteFile().getParentFile().exists()) {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }

            // Append to an existing file rather than overwrite it
            fileOutputStream = new FileOutputStream(file, true);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, TXT_ENCODE);
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            // Auto-flush only fires on println, printf and format, so the write calls below reach
            // the file when checkError flushes the writer, which also tells whether any write
            // failed.
            printWriter = new PrintWriter(bufferedWriter, true); // true = AutoFlush

            // For column names {"ID", "NAME"} the header becomes "ID|NAME".
            StringBuilder column = new StringBuilder();
            for (int i = 0; i < columnNames.length; i++) {
                if (i == 0) {
                    column.append(columnNames[i]);
                } else {
                    column.append("|").append(columnNames[i]);
                }
            }

            // With zero column names no header is written, and every row then becomes an empty
            // line.
            if (!column.toString().isEmpty()) {
                printWriter.write(column.toString());
                printWriter.write("\r\n");
            }

            for (Object[] data : datas) {
                StringBuilder rowData = new StringBuilder();
                for (int i = 0; i < columnNames.length; i++) {
                    // A null cell becomes an empty field, so the row {1, null} is written as "1|".
                    String string = data[i] == null ? "" : String.valueOf(data[i]);
                    if (i == 0) {
                        rowData.append(string);
                    } else {
                        rowData.append("|").append(string);
                    }
                }

                printWriter.write(rowData.toString());
                printWriter.write("\r\n");
            }

            // True only when no write failed and the final flush succeeded.
            return !printWriter.checkError();

        } catch (IOException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
            return false;
        } finally {

            // Closing the PrintWriter closes the whole chain beneath it. The closes that follow
            // matter when construction stopped partway, for example when OutputStreamWriter
            // rejects the charset and only fileOutputStream is open.
            if (null != printWriter) {
                printWriter.close();
            }

            if (null != bufferedWriter) {
                try {
                    bufferedWriter.close();
                } catch (IOException ex) {
                    LOG.log(Level.SEVERE, ex.getMessage(), ex);
                }
            }

            if (null != outputStreamWriter) {
                try {
                    outputStreamWriter.close();
                } catch (IOException ex) {
                    LOG.log(Level.SEVERE, ex.getMessage(), ex);
                }
            }

            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException ex) {
                    LOG.log(Level.SEVERE, ex.getMessage(), ex);
                }
            }
        }
    }

    public static boolean toZipFile(Connection connection, File[] sqlFiles, Map<String, String> params, String zipFile) throws ZipException {
        return toZipFile(connection, sqlFiles, params, zipFile, true);
    }

    public static boolean toZipFile(Connection connection, File[] sqlFiles, Map<String, String> params, String zipFile, boolean isCreateEmptyFile) throws ZipException {
        return toZipFile(connection, sqlFiles, params, zipFile, isCreateEmptyFile, true);
    }

    /**
     * zipFile must contain ".zip", and each SQL file name must contain ".sql". For example,
     * "out/report.zip" stages into "out/report", and "sales.sql" becomes "out/report/sales.txt".
     */
    public static boolean toZipFile(Connection connection, File[] sqlFiles, Map<String, String> params, String zipFile, boolean isCreateEmptyFile, boolean isCloseConnection) throws ZipException {

        // Text files are staged in a directory named after the zip file, then zipped and removed
        File tempDir = new File(zipFile.substring(0, zipFile.lastIndexOf(".zip")));
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        for (File sqlFile : sqlFiles) {

            String fileName = sqlFile.getName().substring(0, sqlFile.getName().lastIndexOf(".sql"));

            QueryResult queryResult = QueryFromFile.getQueryResultFromSqlFile(connection, sqlFile, params, false);
            // The result of toTxtFile is ignored. A query that is skipped because it returned no
            // rows while isCreateEmptyFile is false simply leaves no file in the archive.
            toTxtFile(new File(tempDir, fileName + ".txt"), queryResult.getColumnNames(), queryResult.getRowDatas(), isCreateEmptyFile);

        }

        // Lists everything in the staging directory, including files that were there before this
        // call. When the list is empty the method returns false and no zip is created.
        File[] zipFiles = tempDir.listFiles();
        try {
            if (0 == zipFiles.length) {
                return false;
            }
            ZipUtil.createZipFromDir(tempDir, zipFile);
            return true;
        } finally {
            // Runs even when ZipUtil throws. The directory itself is removed only once it is
            // empty.
            for (File file : zipFiles) {
                file.delete();
            }

            tempDir.delete();
            
            try {
                // The connection is closed here by default, so callers that reuse it must pass
                // false.
                if (isCloseConnection && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException ex) {
                LOG.log(Level.SEVERE, null, ex);
            }

        }

    }

}
