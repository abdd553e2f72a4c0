/*
 * Holds the column layout for an operation summary chart. That layout is a map from grouping key
 * to ordered column queries, plus headers, the selected grouping, aggregate queries and a list of
 * chart types. create picks a subclass by operation type, and GeneralChartConfig and
 * TillageChartConfig fill columnsByKey in their constructors from their own buildColumns. The view
 * helpers read the columns of selectedKey, so selectedKey must be a key of columnsByKey before
 * isVisible, getCurrentColumns or getColumnValue is called. copy makes a second config that shares
 * all this state.
 */
package app.chart.config;

import android.content.Context;

import app.chart.model.AverageDepthQuery;
import app.chart.model.TextCount;
import app.chart.model.AnalysisQuery;
import app.chart.model.ColumnQuery;
import app.lazylist.LayoutUtils;
import device.DeviceUtils;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChartConfig {

    /**
     * Shared result that resolveFilter returns for every key it does not exclude.
     */
    public static final LayoutUtils defaultResult = LayoutUtils.INSTANCE;
    /**
     * Numeric column arguments used by the subclasses: every tablet variant of their area and
     * depth columns gets highValue, and the phone product-area column gets lowValue.
     */
    public static final Double highValue = 20.0;
    public static final Double lowValue = 10.0;

    /**
     * Maps a grouping key such as FieldOperationEntity.fieldId to the ordered columns shown for
     * that grouping.
     */
    public Map<String, List<AverageDepthQuery>> columnsByKey;
    public List<ColumnQuery> headers;
    public String selectedKey;
    public List<AnalysisQuery> aggregates = new ArrayList();
    public HashMap cache = new HashMap();
    /**
     * Chart type names that getAllColumns passes to buildColumns; subclass constructors may
     * replace the list built here.
     */
    public List<TextCount> chartTypes = new ArrayList();

    /**
     * getAllColumns calls values() on this result, so it needs a subclass that returns a map.
     */
    public Map buildColumns(Context context, String chartType) {
        return null;
    }

    /**
     * Tablets get the single type "tablet", and phones get two types.
     */
    public ChartConfig(Context context) {
        if (DeviceUtils.isTablet(context)) {
            this.chartTypes.add(new TextCount("tablet", 0));
        } else {
            this.chartTypes.add(new TextCount("chart1", 0));
            this.chartTypes.add(new TextCount("chart2", 0));
        }
    }

    /** The filter sets a query's copy carries (a filter map or the drill-in entries); not read here. */
    public Object filterSets;

    /**
     * Used only by copy, which then assigns every field; the field initializers still run first
     * and are overwritten.
     */
    private ChartConfig() {
    }

    /**
     * A copy sharing this config's columns, headers, selected key, aggregates and chart types, so one
     * query can carry its own filterSets; buildColumns still goes to this config.
     */
    public ChartConfig copy() {
        final ChartConfig source = this;
        // The anonymous subclass forwards buildColumns to the source, so a copy of a subclass
        // config still builds that subclass's columns.
        ChartConfig copy = new ChartConfig() {
            @Override
            public Map buildColumns(Context context, String chartType) {
                return source.buildColumns(context, chartType);
            }
        };
        // Fields are assigned by reference. Adding to the copy's lists, map or cache changes the
        // source too, but reassigning a field on the copy does not.
        copy.columnsByKey = columnsByKey;
        copy.headers = headers;
        copy.selectedKey = selectedKey;
        copy.aggregates = aggregates;
        copy.cache = cache;
        copy.chartTypes = chartTypes;
        copy.filterSets = filterSets;
        return copy;
    }

    // Dates and product names get no shared result
    public static LayoutUtils resolveFilter(String key) {
        // Matches by substring, so any key containing either name gets null; a null key throws
        // NullPointerException.
        if (key.contains("SummaryAnalysisEntity.lastOperationDate") || key.contains("SummaryAnalysisEntity.summaryProductName")) {
            return null;
        }
        return defaultResult;
    }

    public static ChartConfig create(Context context, String operationType, String chartType) {
        // contentEquals compares exact characters, so any type not matched here, including one
        // with different case, gets GeneralChartConfig. A null operationType throws.
        if (operationType.contentEquals("harvest")) {
            return new HarvestChartConfig(context, chartType);
        }
        if (operationType.contentEquals("application")) {
            return new FieldChartConfig(context, chartType);
        }
        if (operationType.contentEquals("tillage")) {
            return new TillageChartConfig(context, chartType);
        }
        return new GeneralChartConfig(context, chartType);
    }

    // Whether the view with the given id has a column of the current grouping to show
    public final boolean isVisible(int id) {
        // Each tv_colN shows when the current grouping has more than N columns. With three
        // columns, tv_col1 and tv_col2 show, tv_col3 to tv_col5 don't, and any other id is hidden.
        if (id != R.id.fl_bar1) {
            switch (id) {
                case R.id.tv_col1:
                    if (getCurrentColumns().size() > 1) {
                        return true;
                    }
                    return false;
                case R.id.tv_col2:
                    if (getCurrentColumns().size() > 2) {
                        return true;
                    }
                    return false;
                case R.id.tv_col3:
                    if (getCurrentColumns().size() > 3) {
                        return true;
                    }
                    return false;
                case R.id.tv_col4:
                    if (getCurrentColumns().size() > 4) {
                        return true;
                    }
                    return false;
                case R.id.tv_col5:
                    if (getCurrentColumns().size() > 5) {
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        } else {
            for (AverageDepthQuery column : getCurrentColumns()) {
                if (column.field.contains("-Chart")) {
                    return true;
                }
            }
        }
        return false;
    }

    public final List<AverageDepthQuery> getCurrentColumns() {
        return getColumnsFor(this.selectedKey);
    }

    /**
     * A key absent from columnsByKey gives null, so isVisible and getColumnValue need selectedKey
     * to be present.
     */
    public final List<AverageDepthQuery> getColumnsFor(String key) {
        return this.columnsByKey.get(key);
    }

    /**
     * With three columns, index 3 or more gives 0; a negative index throws.
     */
    public final float getColumnValue(int index) {
        List<AverageDepthQuery> currentColumns = getCurrentColumns();
        if (currentColumns.size() > index) {
            return (float) currentColumns.get(index).scale;
        }
        return 0.0f;
    }

    /**
     * Calls buildColumns once per chart type and merges every grouping's columns into a HashSet.
     * Duplicates, as AverageDepthQuery.equals defines them, collapse, and the order of the result
     * is unspecified.
     */
    public final ArrayList getAllColumns(Context context) {
        HashSet hashSet = new HashSet();
        for (TextCount layout : this.chartTypes) {
            for (List columns : (Collection<List>) buildColumns(context, layout.text).values()) {
                hashSet.addAll(columns);
            }
        }
        return new ArrayList(hashSet);
    }

    /**
     * StringUtils.equals is null-safe, so a null title matches a header with a null columnName.
     * Returns the first match, or null when none matches.
     */
    public final ColumnQuery findHeader(String title) {
        for (ColumnQuery next : this.headers) {
            if (StringUtils.equals(next.columnName, title)) {
                return next;
            }
        }
        return null;
    }
}
