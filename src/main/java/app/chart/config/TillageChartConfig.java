/*
 * Supplies the column layout for tillage operations, with one grouping by field id and one by last
 * operation date. The constructor builds the map for the given chart type and sets headers for
 * fields and last-tilled date. It also replaces the chart types with a single entry, "tablet" or
 * "chart1" depending on the device. buildColumns builds the date grouping from a copy of the field
 * grouping, so the two share their area and depth column objects.
 */
package app.chart.config;

import android.content.Context;

import app.chart.model.AverageDepthQuery;
import app.chart.model.TextCount;
import app.chart.model.ColumnQuery;
import device.DeviceUtils;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TillageChartConfig extends ChartConfig {
    public TillageChartConfig(Context context, String chartType) {
        super(context);
        this.columnsByKey = buildColumns(context, chartType);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ColumnQuery(context.getString(R.string.FIELDS), "FieldOperationEntity.fieldId", false, false));
        arrayList.add(new ColumnQuery(context.getString(R.string.LAST_TILLED), "SummaryAnalysisEntity.lastOperationDate", false, false));
        this.headers = arrayList;
        ArrayList arrayList2 = new ArrayList();
        if (DeviceUtils.isTablet(context)) {
            arrayList2.add(new TextCount("tablet", 0));
        } else {
            arrayList2.add(new TextCount("chart1", 0));
        }
        // Replaces the parent's list, so phones get only "chart1" instead of two types.
        this.chartTypes = arrayList2;
    }

    @Override
    public final Map buildColumns(Context context, String chartType) {
        HashMap hashMap = new HashMap();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AverageDepthQuery(context.getString(R.string.FIELDS), "FieldEntity.name", "NONE", "NONE", "NONE", 20.0d, false));
        // For "tablet", the area and depth columns get highValue (20); any other chartType gives
        // 12 and 17.
        arrayList.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", chartType.equals("tablet") ? ChartConfig.highValue.doubleValue() : 12.0d, true));
        arrayList.add(new AverageDepthQuery(context.getString(R.string.AVG_DEPTH), chartType.equals("tablet") ? ChartConfig.highValue.doubleValue() : 17.0d));
        arrayList.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 16.0d, true));
        hashMap.put("FieldOperationEntity.fieldId", arrayList);
        // Date grouping: same columns without the field name and trailing date, with the date first
        ArrayList arrayList2 = new ArrayList(arrayList);
        // Removing by index drops the trailing date column first.
        arrayList2.remove(arrayList2.size() - 1);
        // The argument is an object, so this calls remove(Object) and drops the name column by
        // equals, not by position.
        arrayList2.remove(arrayList.get(0));
        // The date grouping ends up as [date (18), area, depth], while the field grouping list
        // stays unchanged.
        arrayList2.add(0, new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 18.0d, true));
        hashMap.put("SummaryAnalysisEntity.lastOperationDate", arrayList2);
        return hashMap;
    }
}
