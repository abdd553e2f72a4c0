/*
 * Carries the field, aggregate function and column for one analysis query, plus an enabled flag;
 * all four are fixed once constructed.
 */
package app.chart.model;

public class AnalysisQuery {
    public final String field;
    public final String function;
    public final String column;

    public final boolean enabled;

    public AnalysisQuery(String field, String function, String column, boolean enabled) {
        this.enabled = enabled;
        this.field = field;
        this.function = function;
        this.column = column;
    }

    public AnalysisQuery() {
        throw null;
    }
}
