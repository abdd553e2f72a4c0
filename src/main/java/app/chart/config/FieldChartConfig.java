/*
 * Builds the table and chart setup for a per-field summary view: which groupings exist, which
 * columns each grouping shows for a given chart key, and which aggregate queries run alongside.
 * The constructor calls buildColumns once with its chart key and stores the map by grouping key.
 * It then sets three headers whose key strings match that map's keys and starts on the field
 * grouping. Last, it lists the chart keys the device offers, which are the same strings
 * buildColumns tests, so each can be passed back in to get that chart's columns.
 */
package app.chart.config;

import android.content.Context;

import app.chart.model.AnalysisQuery;
import app.chart.model.AverageDepthQuery;
import app.chart.model.ColumnQuery;
import app.chart.model.TextCount;
import device.DeviceUtils;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FieldChartConfig extends ChartConfig {
    public FieldChartConfig(Context context, String chartKey) {
        super(context);
        // chartKey must be non-null, since buildColumns calls equals on it; buildColumns reads
        // only its arguments, so it can run before the fields below are set.
        this.columnsByKey = buildColumns(context, chartKey);
        ArrayList<ColumnQuery> headers = new ArrayList<>();
        // Each header's second argument repeats a key that buildColumns puts into columnsByKey,
        // and selectedKey reuses the first one, so these strings must change together.
        headers.add(new ColumnQuery(context.getString(R.string.FIELDS), "FieldOperationEntity.fieldId", false, true));
        headers.add(new ColumnQuery(context.getString(R.string.PRODUCTS), "SummaryAnalysisEntity.summaryProductName", true, true));
        headers.add(new ColumnQuery(context.getString(R.string.WORK), "SummaryAnalysisEntity.passName", true, true));
        this.headers = headers;
        this.selectedKey = "FieldOperationEntity.fieldId";
        this.aggregates = buildSummaryFields();
        this.cache = new HashMap<>();
        ArrayList<TextCount> chartType = new ArrayList<>();
        // A tablet gets a single tablet entry, which buildColumns answers with every column at
        // once; a phone gets chart1 to chart3, which split those columns between them. All four
        // entries pass 0 as the second argument.
        if (DeviceUtils.isTablet(context)) {
            chartType.add(new TextCount("tablet", 0));
        } else {
            chartType.add(new TextCount("chart1", 0));
            chartType.add(new TextCount("chart2", 0));
            chartType.add(new TextCount("chart3", 0));
        }
        this.chartTypes = chartType;
        this.aggregates = buildSummaryFields();
    }

    @Override // app.chart.config.ChartConfig
    public final Map buildColumns(Context context, String chartKey) {
        Map columns = new HashMap();
        ArrayList fieldColumns = new ArrayList();
        fieldColumns.add(new AverageDepthQuery(context.getString(R.string.FIELDS), "FieldEntity.name", "NONE", "NONE", "NONE", 25.0d, false));
        // The tests are separate ifs, not else-ifs, which is what lets tablet pass all three and
        // collect every column in the order area, rate, total, date, speed.
        if (chartKey.equals("chart1") || chartKey.equals("tablet")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "distinctAreaSliceValue", "SummaryAnalysisEntity.areaUnit", "SUM", "productAreaValue", 15.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.APPLIED_AVERAGE_RATE), "SummaryAnalysisEntity.productAverageMaterialValue", "SummaryAnalysisEntity.productAverageMaterialUnit", "SUM", "productTotalMaterial", 15.0d, true));
        }
        if (chartKey.equals("chart2") || chartKey.equals("tablet")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.productTotalMaterial", "SummaryAnalysisEntity.totalMaterialUnit", "SUM", "totalMaterialSliceValue", 15.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 15.0d, true));
        }
        if (chartKey.equals("chart3") || chartKey.equals("tablet")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.speed), "SummaryAnalysisEntity.speedByProductArea", "SummaryAnalysisEntity.weightedSpeedUnit", "SUM", "weightedSpeed", 15.0d, true));
        }
        columns.put("FieldOperationEntity.fieldId", fieldColumns);
        ArrayList productColumns = new ArrayList();
        productColumns.add(new AverageDepthQuery(context.getString(R.string.PRODUCTS), "SummaryAnalysisEntity.summaryProductName", "NONE", "NONE", "NONE", 25.0d, false));
        if (chartKey.equals("chart1") || chartKey.equals("tablet")) {
            // The product grouping reads area and rate from their AcreSliceFallback expressions
            // and sums area into areaSliceValue, where the field and work groupings use
            // distinctAreaSliceValue and productAreaValue.
            productColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "distinctAreaSliceValueAcreSliceFallback", "SummaryAnalysisEntity.areaUnit", "SUM", "areaSliceValue", 15.0d, true));
            productColumns.add(new AverageDepthQuery(context.getString(R.string.APPLIED_AVERAGE_RATE), "productAverageMaterialValueAcreSliceFallback", "SummaryAnalysisEntity.productAverageMaterialUnit", "SUM", "productTotalMaterial", 15.0d, true));
        }
        if (chartKey.equals("chart2") || chartKey.equals("tablet")) {
            // Here total pairs with productTotalMaterialUnit and the alias productTotalMaterial,
            // whereas the other two groupings use totalMaterialUnit and totalMaterialSliceValue.
            productColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.productTotalMaterial", "SummaryAnalysisEntity.productTotalMaterialUnit", "SUM", "productTotalMaterial", 15.0d, true));
            productColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 15.0d, true));
        }
        if (chartKey.equals("chart3") || chartKey.equals("tablet")) {
            productColumns.add(new AverageDepthQuery(context.getString(R.string.speed), "SummaryAnalysisEntity.speedByProductArea", "SummaryAnalysisEntity.weightedSpeedUnit", "SUM", "weightedSpeed", 15.0d, true));
        }
        columns.put("SummaryAnalysisEntity.summaryProductName", productColumns);
        ArrayList workColumns = new ArrayList();
        // The work grouping's value columns match the field grouping's exactly; only the label
        // column differs.
        workColumns.add(new AverageDepthQuery(context.getString(R.string.WORK), "SummaryAnalysisEntity.passName", "NONE", "NONE", "NONE", 25.0d, false));
        if (chartKey.equals("chart1") || chartKey.equals("tablet")) {
            workColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "distinctAreaSliceValue", "SummaryAnalysisEntity.areaUnit", "SUM", "productAreaValue", 15.0d, true));
            workColumns.add(new AverageDepthQuery(context.getString(R.string.APPLIED_AVERAGE_RATE), "SummaryAnalysisEntity.productAverageMaterialValue", "SummaryAnalysisEntity.productAverageMaterialUnit", "SUM", "productTotalMaterial", 15.0d, true));
        }
        if (chartKey.equals("chart2") || chartKey.equals("tablet")) {
            workColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.productTotalMaterial", "SummaryAnalysisEntity.totalMaterialUnit", "SUM", "totalMaterialSliceValue", 15.0d, true));
            workColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 15.0d, true));
        }
        if (chartKey.equals("chart3") || chartKey.equals("tablet")) {
            workColumns.add(new AverageDepthQuery(context.getString(R.string.speed), "SummaryAnalysisEntity.speedByProductArea", "SummaryAnalysisEntity.weightedSpeedUnit", "SUM", "weightedSpeed", 15.0d, true));
        }
        columns.put("SummaryAnalysisEntity.passName", workColumns);
        return columns;
    }

    /**
     * Lists nine aggregate queries, each giving a source expression, an aggregate function and an
     * alias. The four COUNT queries over unit columns pass true as the last argument, and the MAX
     * and SUM queries pass false. The list does not depend on chartKey, so every chart key shares
     * it.
     */
    public final List<AnalysisQuery> buildSummaryFields() {
        ArrayList<AnalysisQuery> fields = new ArrayList<>();
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.fieldOperationId", "MAX", "fieldOperationId", false));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.productTotalMaterialUnit", "COUNT", "productTotalMaterialUnit", true));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.averageMaterialUnit", "COUNT", "averageMaterialUnit", true));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.totalMaterialUnit", "COUNT", "totalMaterialUnit", true));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.productAverageMaterialUnit", "COUNT", "productAverageMaterialUnit", true));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.lastOperationDate", "MAX", "lastOperationDate", false));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.productAreaValue", "SUM", "productAreaValue", false));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.averageMaterialUnit", "MAX", "averageMaterialUnit", false));
        fields.add(new AnalysisQuery("SummaryAnalysisEntity.totalMaterialValue", "SUM", "totalMaterialValue", false));
        return fields;
    }
}
