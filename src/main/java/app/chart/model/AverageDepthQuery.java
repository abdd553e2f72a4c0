/*
 * Extends the base query with a key, a unit field, a scale, a visible flag and an optional
 * expression text. The short constructor builds the average-depth query with a fixed expression
 * and always enables it. The long constructor takes each value and leaves expression null.
 */
package app.chart.model;

import java.util.Objects;

public final class AverageDepthQuery extends AnalysisQuery {

    public final String key;
    public final String unitField;
    public final double scale;

    public final boolean visible;
    public String expression;

    public AverageDepthQuery(String key, double scale) {
        super("SummaryAnalysisEntity.averageDepth", "SUM", "weightedDepth", true);

        this.key = key;
        this.unitField = "SummaryAnalysisEntity.averageDepthUnit";
        this.scale = scale;
        this.visible = true;
        // Averages per-area depth over rows whose weighted depth is non-zero. For example, rows
        // (weightedDepth 10, area 2) and (0, 5) give (5 + 0) / 1 = 5.
        this.expression = "(SUM(SummaryAnalysisEntity.weightedDepth / SummaryAnalysisEntity" +
            ".areaValue) / SUM(CASE WHEN SummaryAnalysisEntity.weightedDepth != 0 THEN 1 ELSE " +
            "0 END)) as weightedDepth";
    }

    public AverageDepthQuery(String key, String field, String unitField, String function,
                             String column, double scale, boolean visible) {
        super(field, function, column, true);

        this.key = key;
        this.unitField = unitField;
        this.scale = scale;
        this.visible = visible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a plain AnalysisQuery never equals one. Scale, visible,
        // enabled and expression are ignored here and in hashCode.
        if (obj == null || AverageDepthQuery.class != obj.getClass()) {
            return false;
        }
        AverageDepthQuery that = (AverageDepthQuery) obj;

        return (Objects.equals(this.key, that.key) && Objects.equals(this.unitField, that.unitField) && Objects.equals(this.field, that.field) && Objects.equals(this.function, that.function) && Objects.equals(this.column, that.column));
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, unitField, field, function, column);
    }
}
