/*
 * Runs QueryFromFile and QueryToFile against a small in-memory H2 table of three visits, two in
 * March 2024 and one in April. Each test writes its SQL to a file in the temporary directory and
 * hands over a connection that the code under test is expected to close. Text output separates
 * fields with | and ends every line with CRLF, with a header of column labels and an empty field
 * for SQL NULL.
 */
package com.braterel.util.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.braterel.util.zip.ZipUtil;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QueryToFileTest {

    /**
     * A new directory is injected for each test.
     */
    @TempDir
    File dir;

    /**
     * The date bounds are bound as strings; H2 converts them when they are compared with the DATE
     * column.
     */
    private static final Map<String, String> MARCH = Map.of("start_date", "2024-03-01", "end_date", "2024-03-31");

    /** A fresh in-memory database; it is gone once its connection is closed. */
    private Connection visits() throws Exception {
        // The nanoTime name keeps each database separate, so a test that calls visits() twice gets
        // two fresh copies.
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + System.nanoTime());
        try (Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE visit (id INT, name VARCHAR(50), note VARCHAR(50), visit_date DATE)");
            statement.execute("INSERT INTO visit VALUES (1, 'สมชาย', NULL, DATE '2024-03-05'), (2, 'Ann', 'x', DATE '2024-03-20'),"
                    + " (3, 'Bob', 'y', DATE '2024-04-02')");
        }
        return connection;
    }

    private File sqlFile(String name, String sql) throws Exception {
        File file = new File(dir, name);
        Files.writeString(file.toPath(), sql);
        return file;
    }

    @Test
    void writesTheRowsInRangeAndClosesTheConnection() throws Exception {
        Connection connection = visits();
        File sql = sqlFile("visits.sql", "SELECT id, name, note FROM visit WHERE visit_date BETWEEN :start_date AND :end_date ORDER BY id");
        File text = new File(dir, "out/visits.txt");

        assertTrue(QueryToFile.toTxtFile(connection, sql, MARCH, text));
        // Only ids 1 and 2 fall in March; the NULL note of row 1 is an empty field, and the
        // missing out directory is created on the way.
        assertEquals("ID|NAME|NOTE\r\n1|สมชาย|\r\n2|Ann|x\r\n", Files.readString(text.toPath()));
        assertTrue(connection.isClosed());
    }

    @Test
    void bindsOnlyNamedParametersThatAreGiven() throws Exception {
        // ":other" is no key, and the "date" of a "::date" cast is no parameter even as a key
        File sql = sqlFile("names.sql", "SELECT ':other' AS label, name FROM visit WHERE name = :name AND visit_date > :start_date::date");
        // The quote-laden value is bound as one string, so it matches no name and gives no rows
        // rather than changing the WHERE clause.
        QueryResult result = QueryFromFile.getQueryResultFromSqlFile(visits(), sql, Map.of("name", "Ann' OR '1'='1", "start_date", "2024-01-01", "date", "x"));
        assertEquals(0, result.getRowDatas().size());

        // A fresh database, because the previous call closed its connection.
        result = QueryFromFile.getQueryResultFromSqlFile(visits(), sql, Map.of("name", "Ann", "start_date", "2024-01-01", "date", "x"));
        assertEquals(1, result.getRowDatas().size());
        // The ':other' inside the literal was left as written, since it is no key.
        assertEquals(":other", result.getRowDatas().get(0)[0]);
    }

    @Test
    void zipsOneTextFilePerQuery() throws Throwable {
        Connection connection = visits();
        File[] sqlFiles = {
            sqlFile("visits.sql", "SELECT id, name FROM visit WHERE visit_date BETWEEN :start_date AND :end_date"),
            sqlFile("notes.sql", "SELECT note FROM visit WHERE note IS NOT NULL")
        };
        String zipFile = new File(dir, "export.zip").getPath();

        // Each entry is named after its .sql file with .txt in its place.
        assertTrue(QueryToFile.toZipFile(connection, sqlFiles, MARCH, zipFile));
        assertEquals(Set.of("visits.txt", "notes.txt"), Set.copyOf(ZipUtil.listZipContent(zipFile)));
        ZipUtil.uncompressZip(zipFile, new File(dir, "unzipped").getPath());
        // Both notes come out, since that query takes no parameters.
        assertEquals("NOTE\r\nx\r\ny\r\n", Files.readString(new File(dir, "unzipped/notes.txt").toPath()));
        // No working directory named after the zip is left behind.
        assertFalse(new File(dir, "export").exists());
        assertTrue(connection.isClosed());
    }

    @Test
    void aQueryWithNoRowsWritesTheHeaderOnlyWhenAskedTo() throws Exception {
        File sql = sqlFile("none.sql", "SELECT id, name FROM visit WHERE visit_date > :end_date");
        QueryResult result = QueryFromFile.getQueryResultFromSqlFile(visits(), sql, Map.of("end_date", "2025-01-01"));
        // No rows gives an empty list, not null; null rows are kept for failures.
        assertEquals(List.of(), result.getRowDatas());

        File empty = new File(dir, "empty.txt");
        // With false, no rows means no file and a false result; with true, only the header is
        // written.
        assertFalse(QueryToFile.toTxtFile(empty, result.getColumnNames(), result.getRowDatas(), false));
        assertFalse(empty.exists());
        assertTrue(QueryToFile.toTxtFile(empty, result.getColumnNames(), result.getRowDatas(), true));
        assertEquals("ID|NAME\r\n", Files.readString(empty.toPath()));
    }

    @Test
    void aBareFileNameIsWrittenInTheWorkingDirectory() throws Exception {
        File bare = new File("QueryToFileTest-" + System.nanoTime() + ".txt");
        try {
            // A bare name has no parent directory, yet the write still succeeds in the working
            // directory; the finally removes the file.
            assertTrue(QueryToFile.toTxtFile(bare, new String[]{"ID"}, List.<Object[]>of(new Object[]{1})));
            assertEquals("ID\r\n1\r\n", Files.readString(bare.toPath()));
        } finally {
            bare.delete();
        }
    }

    @Test
    void aFailingQueryWritesNothing() throws Exception {
        Connection connection = visits();
        File text = new File(dir, "bad.txt");
        // SELEC is not valid SQL, so the query fails: the export returns false, creates no file
        // and still closes the connection.
        assertFalse(QueryToFile.toTxtFile(connection, sqlFile("bad.sql", "SELEC id FROM visit"), MARCH, text));
        assertFalse(text.exists());
        assertTrue(connection.isClosed());
    }
}
