package com.braterel.util.query;

import java.util.List;

/**
 * The column labels and rows of one query, each row one Object[] in column order. A failed query
 * gives no columns and null rows.
 */
public class QueryResult {

    private final String[] columnNames;
    private final List<Object[]> rowDatas;

    /**
     * Both are kept as given, not copied, so later changes to the array or list show through the
     * getters.
     */
    public QueryResult(String[] columnNames, List<Object[]> rowDatas) {
        this.columnNames = columnNames;
        this.rowDatas = rowDatas;
    }

    public String[] getColumnNames() {
        return columnNames;
    }

    public List<Object[]> getRowDatas() {
        return rowDatas;
    }

}
