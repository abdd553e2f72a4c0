/*
 * Builds the table and chart setup for a harvest summary view grouped either by field or by
 * variety. The constructor fills columnsByKey from buildColumns for its chart key, sets two
 * headers, and starts on the field grouping. It sets four aggregate queries inline and lists the
 * chart keys for the device: three on a tablet, six on a phone. buildColumns tests each chart key
 * separately, so one key can collect columns from several branches. The two groupings get the same
 * value columns for every key except chart5.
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
import java.util.Map;

public final class HarvestChartConfig extends ChartConfig {
    public HarvestChartConfig(Context context, String chartKey) {
        super(context);
        // chartKey must be non-null because buildColumns calls equals on it.
        columnsByKey = buildColumns(context, chartKey);
        ArrayList<ColumnQuery> headers = new ArrayList<>();
        headers.add(new ColumnQuery(context.getString(R.string.FIELDS)));
        headers.add(new ColumnQuery(context.getString(R.string.VARIETY_MAP), 0));
        this.headers = headers;
        selectedKey = "FieldOperationEntity.fieldId";
        // These aggregates sum area and totalMoisture, take the latest operation date with MAX and
        // count product names; only the COUNT query passes true as its last argument.
        ArrayList<AnalysisQuery> aggregates = new ArrayList<>();
        aggregates.add(new AnalysisQuery("SummaryAnalysisEntity.lastOperationDate", "MAX", "lastOperationDate", false));
        aggregates.add(new AnalysisQuery("SummaryAnalysisEntity.areaValue", "SUM", "areaValue", false));
        aggregates.add(new AnalysisQuery("totalMoisture", "SUM", "totalMoisture", false));
        aggregates.add(new AnalysisQuery("SummaryAnalysisEntity.summaryProductName", "COUNT", "summaryProductName", true));
        this.aggregates = aggregates;
        ArrayList<TextCount> chartType = new ArrayList<>();
        // On a tablet the list is tabletBarCharts, tablet and tablet2; on a phone it is barCharts
        // followed by chart1 to chart5. Each name is a key buildColumns recognises. The second
        // TextCount argument differs per entry: 2, 3 and 0 on a tablet, and 1, 3 and then 0 on a
        // phone.
        if (DeviceUtils.isTablet(context)) {
            chartType.add(new TextCount("tabletBarCharts", 2));
            chartType.add(new TextCount("tablet", 3));
            chartType.add(new TextCount("tablet2", 0));
        } else {
            chartType.add(new TextCount("barCharts", 1));
            chartType.add(new TextCount("chart1", 3));
            chartType.add(new TextCount("chart2", 0));
            chartType.add(new TextCount("chart3", 0));
            chartType.add(new TextCount("chart4", 0));
            chartType.add(new TextCount("chart5", 0));
        }
        chartTypes = chartType;
    }

    @Override
    public final Map buildColumns(Context context, String chartKey) {
        Map columns = new HashMap();
        ArrayList fieldColumns = new ArrayList();
        fieldColumns.add(new AverageDepthQuery(context.getString(R.string.FIELDS), "FieldEntity.name", "NONE", "NONE", "NONE", 25.0d, false));
        if (chartKey.equals("chart1")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", 17.0d, true));
            // Moisture has no unit expression ("NONE") yet sums into totalMoisture, the same alias
            // the constructor's aggregate list sums.
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.MOISTURE), "SummaryAnalysisEntity.averageMoisture", "NONE", "SUM", "totalMoisture", 22.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 19.0d, true));
        }
        // tablet repeats chart1's area, moisture and yield columns with the same arguments and
        // appends date as a fourth value column, which chart1 lacks.
        if (chartKey.equals("tablet")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", 17.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.MOISTURE), "SummaryAnalysisEntity.averageMoisture", "NONE", "SUM", "totalMoisture", 22.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 19.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 23.0d, true));
        }
        if (chartKey.equals("chart2")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.totalYield", "SummaryAnalysisEntity.totalYieldUnit", "SUM", "totalYield", 20.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 23.0d, true));
        }
        // tablet2 takes only the total column here, without chart2's date; with the two branches
        // below it also gathers chart3's and chart4's columns.
        if (chartKey.equals("tablet2")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.totalYield", "SummaryAnalysisEntity.totalYieldUnit", "SUM", "totalYield", 20.0d, true));
        }
        if (chartKey.equals("chart3") || chartKey.equals("tablet2")) {
            // The wet-mass result and total wet weight columns read different expressions,
            // averageWetYield and wetMass, but both aggregate into the alias wetMass.
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.HarvestWetMassResult), "SummaryAnalysisEntity.averageWetYield", "SummaryAnalysisEntity.averageWetMassUnit", "SUM", "wetMass", 20.0d, true));
        }
        if (chartKey.equals("chart4") || chartKey.equals("tablet2")) {
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL_WET_WEIGHT), "SummaryAnalysisEntity.wetMass", "SummaryAnalysisEntity.wetMassUnit", "SUM", "wetMass", 20.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.speed), "SummaryAnalysisEntity.speedByArea", "SummaryAnalysisEntity.weightedSpeedUnit", "SUM", "weightedSpeed", 20.0d, true));
        }
        if (chartKey.equals("chart5")) {
            // chart5 adds a variety-name column to the field grouping only; the variety grouping
            // has no chart5 branch, so for chart5 it holds its label column alone.
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.VARIETY_MAP), "SummaryAnalysisEntity.summaryProductName", "NONE", "NONE", "NONE", 25.0d, false));
        }
        if (chartKey.equals("barCharts")) {
            // The bar-chart keys read averageYield-Chart instead of averageYield, which the table
            // keys use for yield, while keeping the same unit and totalYield alias.
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield-Chart", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 10.0d, true));
        }
        if (chartKey.equals("tabletBarCharts")) {
            // tabletBarCharts adds area before yield, so its field list is label, area, yield.
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", 17.0d, true));
            fieldColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield-Chart", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 10.0d, true));
        }
        columns.put("FieldOperationEntity.fieldId", fieldColumns);
        // The variety grouping mirrors every field branch above except chart5, with the same
        // expressions, units, aliases and order.
        ArrayList varietyColumns = new ArrayList();
        varietyColumns.add(new AverageDepthQuery(context.getString(R.string.VARIETY_MAP), "SummaryAnalysisEntity.summaryProductName", "NONE", "NONE", "NONE", 25.0d, false));
        if (chartKey.equals("chart1")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", 17.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.MOISTURE), "SummaryAnalysisEntity.averageMoisture", "NONE", "SUM", "totalMoisture", 22.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 19.0d, true));
        }
        if (chartKey.equals("tablet")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", 17.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.MOISTURE), "SummaryAnalysisEntity.averageMoisture", "NONE", "SUM", "totalMoisture", 22.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 19.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 23.0d, true));
        }
        if (chartKey.equals("chart2")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.totalYield", "SummaryAnalysisEntity.totalYieldUnit", "SUM", "totalYield", 20.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.DATE), "SummaryAnalysisEntity.lastOperationDate", "NONE", "MAX", "lastOperationDate", 23.0d, true));
        }
        if (chartKey.equals("tablet2")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL), "SummaryAnalysisEntity.totalYield", "SummaryAnalysisEntity.totalYieldUnit", "SUM", "totalYield", 20.0d, true));
        }
        if (chartKey.equals("chart3") || chartKey.equals("tablet2")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.HarvestWetMassResult), "SummaryAnalysisEntity.averageWetYield", "SummaryAnalysisEntity.averageWetMassUnit", "SUM", "wetMass", 20.0d, true));
        }
        if (chartKey.equals("chart4") || chartKey.equals("tablet2")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.TOTAL_WET_WEIGHT), "SummaryAnalysisEntity.wetMass", "SummaryAnalysisEntity.wetMassUnit", "SUM", "wetMass", 20.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.speed), "SummaryAnalysisEntity.speedByArea", "SummaryAnalysisEntity.weightedSpeedUnit", "SUM", "weightedSpeed", 20.0d, true));
        }
        if (chartKey.equals("barCharts")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield-Chart", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 10.0d, true));
        }
        if (chartKey.equals("tabletBarCharts")) {
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.AREA), "SummaryAnalysisEntity.areaValue", "SummaryAnalysisEntity.areaUnit", "SUM", "areaValue", 17.0d, true));
            varietyColumns.add(new AverageDepthQuery(context.getString(R.string.YIELD), "SummaryAnalysisEntity.averageYield-Chart", "SummaryAnalysisEntity.averageYieldUnit", "SUM", "totalYield", 10.0d, true));
        }
        columns.put("SummaryAnalysisEntity.summaryProductName", varietyColumns);
        return columns;
    }
}
