/*
 * Describes one column to query, with a grouped flag and a sort direction. The two shorter
 * constructors fill in a fixed column name and sort ascending.
 */
package app.chart.model;

public final class ColumnQuery {

    public final String field;
    public final String columnName;

    public final boolean grouped;
    public final boolean descending;

    public ColumnQuery(String field, String columnName, boolean grouped, boolean descending) {
        this.field = field;
        this.columnName = columnName;
        this.grouped = grouped;
        this.descending = descending;
    }

    public ColumnQuery(String field) {
        this(field, "FieldOperationEntity.fieldId", false, false);
    }

    /**
     * The int argument only selects this overload; the query groups on the product name column.
     */
    public ColumnQuery(String field, int id) {
        this(field, "SummaryAnalysisEntity.summaryProductName", true, false);
    }
}
