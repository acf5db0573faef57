/*
 * Reads a SQL file as UTF-8, replaces each named parameter that has a key in params with a JDBC
 * placeholder, runs the result as a prepared query and copies every row into memory as a
 * QueryResult. Values are bound as strings in the order their names appear, so a name used twice
 * is bound twice. The connection is closed afterwards unless the caller passes false, both when
 * the query succeeds and when it fails.
 */
package com.braterel.util.query;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the SQL text of a .sql file and returns its result as a QueryResult.
 */
public class QueryFromFile {

    private static final Logger LOG = Logger.getLogger(QueryFromFile.class.getName());

    /**
     * The file's bytes are decoded with this charset, not the platform default.
     */
    private static final String SQL_ENCODE = "UTF-8";

    // A "::" cast is matched first so that its second colon is never read as a parameter
    private static final Pattern PARAMETER = Pattern.compile("::|:([A-Za-z_][A-Za-z0-9_]*)");

    /**
     * Closes the connection when done; a caller that will run more queries on it must use the
     * four-argument form with false.
     */
    public static QueryResult getQueryResultFromSqlFile(Connection connection, File sqlFile, Map<String, String> params) {
        return getQueryResultFromSqlFile(connection, sqlFile, params, true);
    }

    /**
     * Each ":name" whose name is a key of params becomes a "?" bound to that value, in order of
     * appearance; any other text stays as written. A failure is logged and gives no columns and
     * null rows.
     */
    public static QueryResult getQueryResultFromSqlFile(Connection connection, File sqlFile, Map<String, String> params, boolean isCloseConnection) {
        try {
            String sql = new String(Files.readAllBytes(sqlFile.toPath()), Charset.forName(SQL_ENCODE));

            // One entry per "?" written, so entry i is JDBC parameter i + 1.
            List<String> values = new ArrayList<String>();
            StringBuffer query = new StringBuffer();
            Matcher matcher = PARAMETER.matcher(sql);
            while (matcher.find()) {
                // Group 1 is null when the match was "::", so a cast passes through unchanged:
                // ":start_date::date" with start_date given becomes "?::date".
                String name = matcher.group(1);
                // A name missing from params, or null params, leaves ":name" in the SQL as
                // written, even inside a quoted literal such as ':other'.
                if (null != name && null != params && params.containsKey(name)) {
                    values.add(params.get(name));
                    matcher.appendReplacement(query, "?");
                } else {
                    // quoteReplacement keeps the matched text literal, since appendReplacement
                    // treats $ and \ in a replacement as special.
                    matcher.appendReplacement(query, Matcher.quoteReplacement(matcher.group()));
                }
            }
            // Copies the text after the last match; without it the end of the SQL would be lost.
            matcher.appendTail(query);

            try (PreparedStatement statement = connection.prepareStatement(query.toString())) {
                for (int i = 0; i < values.size(); i++) {
                    // Every value is bound as a string, so the database converts it, e.g.
                    // "2024-03-01" compared with a DATE column.
                    statement.setString(i + 1, values.get(i));
                }
                try (ResultSet resultSet = statement.executeQuery()) {
                    ResultSetMetaData metaData = resultSet.getMetaData();
                    String[] columnNames = new String[metaData.getColumnCount()];
                    for (int i = 0; i < columnNames.length; i++) {
                        // The label is the AS alias where one is given, not the underlying column
                        // name.
                        columnNames[i] = metaData.getColumnLabel(i + 1);
                    }
                    // A query with no rows gives an empty list, not null.
                    List<Object[]> rowDatas = new ArrayList<Object[]>();
                    while (resultSet.next()) {
                        Object[] rowData = new Object[columnNames.length];
                        for (int i = 0; i < rowData.length; i++) {
                            // getObject keeps the driver's Java type; SQL NULL stays null.
                            rowData[i] = resultSet.getObject(i + 1);
                        }
                        rowDatas.add(rowData);
                    }
                    return new QueryResult(columnNames, rowDatas);
                }
            }
        } catch (IOException | SQLException ex) {
            LOG.log(Level.SEVERE, ex.getMessage(), ex);
            // Null rows tell a failure apart from a query that returned no rows.
            return new QueryResult(new String[0], null);
        } finally {
            try {
                // Runs on both the success and the failure path; an already closed connection is
                // skipped.
                if (isCloseConnection && !connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException ex) {
                // A failure to close is only logged, and the result already chosen is still
                // returned.
                LOG.log(Level.SEVERE, null, ex);
            }
        }
    }

}
