/*
 * Supplies the column layout that create uses for any operation type other than harvest,
 * application and tillage. The constructor builds the grouping map for one chart type, sets two
 * headers and selects the field grouping. It also replaces the chart types from ChartConfig with
 * one tablet type or three phone types and sets three aggregate queries. buildColumns returns a
 * grouping by field id and one by product name. Each grouping starts with a name column and adds
 * columns by chart type, and "tablet" gets the columns of both chart1 and chart2.
 */
package app.chart.config;

import android.content.Context;

import app.chart.model.AverageDepthQuery;
import app.chart.model.TextCount;
import app.chart.model.AnalysisQuery;
import app.chart.model.ColumnQuery;
import device.DeviceUtils;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GeneralChartConfig extends ChartConfig {
    public GeneralChartConfig(Context context, String chartType) {
        super(context);
        // Built only for the given chartType; getAllColumns rebuilds the map for each entry in
        // chartTypes.
        this.columnsByKey = buildColumns(context, chartType);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ColumnQuery(context.getString(R.string.FIELDS)));
        arrayList.add(new ColumnQuery(context.getString(R.string.VARIETY_MAP), 0));
        this.headers = arrayList;
        this.selectedKey = "FieldOperationEntity.fieldId";
        // Replaces the list that the parent constructor made and adds chart3 on phones.
        ArrayList arrayList2 = new ArrayList();
        if (DeviceUtils.isTablet(context)) {
            arrayList2.add(new TextCount("tablet", 0));
        } else {
            arrayList2.add(new TextCount("chart1", 0));
            arrayList2.add(new TextCount("chart2", 0));
            arrayList2.add(new TextCount("chart3", 0));
        }
        this.chartTypes = arrayList2;
        ArrayList arrayList3 = new ArrayList();
        // Each query gives a field, a function string, an alias and a flag; only the product-name
        // count sets the flag.
        arrayList3.add(new AnalysisQuery("SummaryAnalysisEntity.productAreaValue", "SUM", "productAreaValue", false));
        arrayList3.add(new AnalysisQuery("SummaryAnalysisEntity.lastOperationDate", "MAX", "lastOperationDate", false));
        arrayList3.add(new AnalysisQuery("SummaryAnalysisEntity.summaryProductName", "COUNT", "summaryProductName", true));
        this.aggregates = arrayList3;
    }

    @Override
    public final Map buildColumns(Context context, String chartType) {
        // Each call returns a new map with new lists, so changing one result doesn't affect
        // earlier ones.
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AverageDepthQuery(context.getString(R.string.FIELDS), "FieldEntity.name", "NONE", "NONE", "NONE", 25.0d, false));
        if (chartType.equals("chart1") || chartType.equals("tablet")) {
            String string = context.getString(R.string.AREA);
            String field = "SummaryAnalysisEntity.areaSliceValue";
            String function = "SUM";
            String alias = "areaSliceValue";
            // The area column's numeric argument is highValue (20) for "tablet" and 15 for chart1.
            arrayList.add(new AverageDepthQuery(string, field, "SummaryAnalysisEntity.areaUnit", function, alias, chartType.equals("tablet") ? ChartConfig.highValue.doubleValue() : 15.0d, true));
            arrayList.add(new AverageDepthQuery(context.getString(R.string.APPLIED_AVERAGE_RATE), "SummaryAnalysisEntity.averageMaterialValue", "SummaryAnalysisEntity.averageMaterialUnit", function, "productTotalMaterial", ChartConfig.highValue.doubleValue(), true));
        }
        // Only "chart2" and "tablet" get date and speed, so "chart2" gives [fields, date, speed]
        // here.
        if (chartType.equals("chart2") || chartType.equals("tablet")) {
            arrayList.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", ChartConfig.highValue.doubleValue(), true));
            arrayList.add(new AverageDepthQuery(context.getString(R.string.speed), "SummaryAnalysisEntity.speedByProductArea", "SummaryAnalysisEntity.weightedSpeedUnit", "SUM", "weightedSpeed", ChartConfig.highValue.doubleValue(), true));
        }
        // chart3 adds a product-name column to the field grouping only.
        if (chartType.equals("chart3")) {
            arrayList.add(new AverageDepthQuery(context.getString(R.string.VARIETY_MAP), "SummaryAnalysisEntity.summaryProductName", "NONE", "NONE", "NONE", 25.0d, false));
        }
        // Any chartType other than the four named leaves each grouping with only its name column.
        hashMap.put("FieldOperationEntity.fieldId", arrayList);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new AverageDepthQuery(context.getString(R.string.VARIETY_MAP), "SummaryAnalysisEntity.summaryProductName", "NONE", "NONE", "NONE", 25.0d, false));
        if (chartType.equals("chart1") || chartType.equals("tablet")) {
            String string2 = context.getString(R.string.AREA);
            String productField = "SummaryAnalysisEntity.productAreaValue";
            String productFunction = "SUM";
            String productAlias = "productAreaValue";
            // The product area uses highValue (20) for "tablet" and lowValue (10) for chart1.
            arrayList2.add(new AverageDepthQuery(string2, productField, "SummaryAnalysisEntity.areaUnit", productFunction, productAlias, chartType.equals("tablet") ? ChartConfig.highValue.doubleValue() : ChartConfig.lowValue.doubleValue(), true));
            arrayList2.add(new AverageDepthQuery(context.getString(R.string.APPLIED_AVERAGE_RATE), "SummaryAnalysisEntity.productAverageMaterialValue", "SummaryAnalysisEntity.productAverageMaterialUnit", productFunction, "productTotalMaterial", ChartConfig.highValue.doubleValue(), true));
        }
        // The product grouping gets no speed column, so "chart2" gives [product name, date].
        if (chartType.equals("chart2") || chartType.equals("tablet")) {
            arrayList2.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", ChartConfig.highValue.doubleValue(), true));
        }
        hashMap.put("SummaryAnalysisEntity.summaryProductName", arrayList2);
        return hashMap;
    }
}
