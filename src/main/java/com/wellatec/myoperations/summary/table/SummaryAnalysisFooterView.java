/*
 * Inflates a summary-table footer row and fills its five value columns, their unit labels and an
 * optional progress bar from a SliceSummaryModel, following the rules of a ChartConfig. The
 * constructor binds every required child view or throws. bindSummary first calls
 * updateColumnVisibility, which rebuilds columnViews for the current column count. It then walks
 * the configured columns to set text, units, bar progress and horizontal weights.
 * getAverageYieldPixelXValue reads the position of the bar's filled edge once layout has run.
 */
package com.wellatec.myoperations.summary.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.chart.config.ChartConfig;
import app.chart.config.HarvestChartConfig;
import app.chart.model.AverageDepthQuery;
import app.lazylist.LayoutUtils;
import app.season.SliceSummaryModel;
import views.ViewBindingUtils;
import app.dispatch4.ConsumeTouchListener;
import app.ui.SummaryFooterViews;
import app.map.UnitLabels;

import com.wellatec.myoperations.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SummaryAnalysisFooterView extends ConstraintLayout {
    /**
     * Index of the totals column in the config; its value becomes the weight of the averages text,
     * and the column loop starts after it.
     */
    public static final int ZERO_INDEX = 0;
    public SummaryFooterViews views;
    /**
     * Unit label views in column order, rebuilt on each bindSummary; entry i - 1 is the unit view
     * for query i.
     */
    public ArrayList yieldViews;
    /**
     * Value views for the visible columns, rebuilt by updateColumnVisibility; for harvest configs
     * the progress bar is appended last.
     */
    public ArrayList columnViews;

    public SummaryAnalysisFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.summary_analysis_footer_view, this);

        // Looks up every required child view; the first one that is missing is reported below
        int missingId = R.id.end_spacer;
        bind:
        {
            if (ViewBindingUtils.findChildViewById(R.id.end_spacer, this) == null) {
                break bind;
            }
            missingId = R.id.fl_bar1;
            ProgressBar flBar1 = (ProgressBar) ViewBindingUtils.findChildViewById(R.id.fl_bar1, this);
            if (flBar1 == null) {
                break bind;
            }
            missingId = R.id.guide_end;
            if ((Guideline) ViewBindingUtils.findChildViewById(R.id.guide_end, this) == null) {
                break bind;
            }
            missingId = R.id.guide_end_yield_bar;
            if ((Guideline) ViewBindingUtils.findChildViewById(R.id.guide_end_yield_bar, this) == null) {
                break bind;
            }
            missingId = R.id.guide_start;
            if ((Guideline) ViewBindingUtils.findChildViewById(R.id.guide_start, this) == null) {
                break bind;
            }
            missingId = R.id.guide_start_yield_bar;
            if ((Guideline) ViewBindingUtils.findChildViewById(R.id.guide_start_yield_bar, this) == null) {
                break bind;
            }
            missingId = R.id.separator_view;
            if (ViewBindingUtils.findChildViewById(R.id.separator_view, this) == null) {
                break bind;
            }
            missingId = R.id.tv_col1;
            TextView tvCol1 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_col1, this);
            if (tvCol1 == null) {
                break bind;
            }
            missingId = R.id.tv_col2;
            TextView tvCol2 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_col2, this);
            if (tvCol2 == null) {
                break bind;
            }
            missingId = R.id.tv_col3;
            TextView tvCol3 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_col3, this);
            if (tvCol3 == null) {
                break bind;
            }
            missingId = R.id.tv_col4;
            TextView tvCol4 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_col4, this);
            if (tvCol4 == null) {
                break bind;
            }
            missingId = R.id.tv_col5;
            TextView tvCol5 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_col5, this);
            if (tvCol5 == null) {
                break bind;
            }
            missingId = R.id.tv_totals_avg;
            TextView tvTotalsAvg = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_totals_avg, this);
            if (tvTotalsAvg == null) {
                break bind;
            }
            missingId = R.id.tv_totals_avg_yield_bar;
            TextView tvTotalsAvgYieldBar = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_totals_avg_yield_bar, this);
            if (tvTotalsAvgYieldBar == null) {
                break bind;
            }
            missingId = R.id.tv_unit1;
            TextView tvUnit1 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_unit1, this);
            if (tvUnit1 == null) {
                break bind;
            }
            missingId = R.id.tv_unit2;
            TextView tvUnit2 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_unit2, this);
            if (tvUnit2 == null) {
                break bind;
            }
            missingId = R.id.tv_unit3;
            TextView tvUnit3 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_unit3, this);
            if (tvUnit3 == null) {
                break bind;
            }
            missingId = R.id.tv_unit4;
            TextView tvUnit4 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_unit4, this);
            if (tvUnit4 == null) {
                break bind;
            }
            missingId = R.id.tv_unit5;
            TextView tvUnit5 = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_unit5, this);
            if (tvUnit5 == null) {
                break bind;
            }
            // The guidelines, spacer and separator are only checked for presence; only the views
            // passed here are kept.
            views = new SummaryFooterViews(flBar1, tvCol1, tvCol2, tvCol3, tvCol4, tvCol5, tvTotalsAvg,
                    tvTotalsAvgYieldBar, tvUnit1, tvUnit2, tvUnit3, tvUnit4, tvUnit5);

            setOnTouchListener(new ConsumeTouchListener(1));
            return;
        }
        // Reached only through a break, so missingId names the first absent view, which is turned
        // into its resource name for the message.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Progress as a fraction of the bar's width, plus the bar's left edge in its parent: progress
     * 40, width 500 and x 20 give 0.4 * 500 + 20 = 220. The value is only meaningful after layout,
     * once the width is known.
     */
    public float getAverageYieldPixelXValue() {
        return (views.flBar1.getProgress() / 100F * views.flBar1.getWidth()) + views.flBar1.getX();
    }

    public final void bindSummary(final SliceSummaryModel summary, final ChartConfig config,
                               final double maxValue) {
        // A null summary leaves all views as they were.
        if (summary == null) {
            return;
        }
        // Must run before the loop, which reads columnViews and relies on the visibility set here.
        updateColumnVisibility(config);
        yieldViews = new ArrayList();
        yieldViews.add(views.tvUnit1);
        yieldViews.add(views.tvUnit2);
        yieldViews.add(views.tvUnit3);
        yieldViews.add(views.tvUnit4);
        yieldViews.add(views.tvUnit5);

        View total = views.tvTotalsAvg;
        float totalValue = config.getColumnValue(ZERO_INDEX);

        ViewGroup.LayoutParams totalLayoutParams = total.getLayoutParams();
        // The weight is set only for ConstraintLayout params, because other params have no
        // horizontalWeight.
        if (totalLayoutParams instanceof LayoutParams) {
            ((LayoutParams)totalLayoutParams).horizontalWeight = totalValue;
        }

        List<AverageDepthQuery> summaryQueries = config.getCurrentColumns();
        // Query i goes to columnViews entry i - 1, and the loop stops when either list runs out.
        // With four configured columns, tvCol1 to tvCol3 are kept, indexes 1 to 3 fill them, and a
        // bar appended for a harvest config is not reached as a column.
        for(int index = 1; index-1 < columnViews.size() && index < summaryQueries.size(); index++) {
            AverageDepthQuery query = summaryQueries.get(index);
            View column = (View) columnViews.get(index-1);
            // Null once index passes the five unit views; in that case the unit goes into the
            // value text instead.
            View yieldbar = yieldViews.size() > index - 1 ? (View) yieldViews.get(index - 1) : null;
            if (config.getCurrentColumns().get(index).visible) {
                String unit = UnitLabels.getUnitSymbol(getContext(),
                        summary.getStringValueForPath(query.unitField, getContext()));
                // A "-Chart" suffix marks a field that also drives the progress bar; the suffix is
                // stripped to get the data path.
                String path = query.field.contains("-Chart")? query.field.replace("-Chart", "") : query.field;
                LayoutUtils filter = ChartConfig.resolveFilter(path);

                String value = summary.getStringValueForPath(path, getContext());
                // Values with no filter, and empty values, are shown as read; otherwise the unit
                // is appended only when there is no separate unit view.
                if(null != filter && !value.equals("")) {
                    value = LayoutUtils.formatValueWithUnit(value, null != yieldbar ? "" : unit);
                }
                // Moisture gets a percent sign: it is appended to the value when there is no unit
                // view, and otherwise shown as the unit.
                if(StringUtils.equals(path, "SummaryAnalysisEntity.averageMoisture")){
                    value = new StringBuilder(value).append(null != yieldbar ? "" : "%").toString();
                    if (null != yieldbar) {
                        unit = "%";
                    }
                }


                if (column instanceof TextView) {
                    ((TextView)column).setText(value);
                }

                if(yieldbar instanceof TextView){
                    ((TextView)yieldbar).setText(unit);
                    // A null unit hides the unit view rather than showing empty text.
                    yieldbar.setVisibility(null != unit ? View.VISIBLE : View.GONE);
                }

                // The bar is hidden on every visible column and shown again only by a "-Chart"
                // column, so its final state follows the last column processed.
                views.flBar1.setVisibility(View.GONE);
                if (query.field.contains("-Chart")) {
                    // The chart value goes to the last entry in columnViews, and only when an
                    // entry exists after the current column.
                    if (columnViews.size() > index){
                        View chartColumn = (View) columnViews.get(columnViews.size()-1);
                        Object columnValue = summary.getObjectValueForPath(path);
                        if (chartColumn instanceof ProgressBar) {
                            // Progress is the value as a truncated percentage of maxValue, so 7.5
                            // against 10 gives 75; a value that is not a Double leaves progress
                            // unchanged.
                            if(columnValue instanceof Double) {
                                ((ProgressBar) chartColumn).setProgress((int)((double)columnValue/maxValue*100));
                            }
                            // Draws the value text above its siblings, including the bar.
                            column.bringToFront();
                            views.flBar1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                ((TextView) column).setText("---");
                // A hidden column shows "---" and hides both the bar and its unit view.
                views.flBar1.setVisibility(View.GONE);
                if(yieldbar instanceof TextView){
                    yieldbar.setVisibility(View.GONE);
                }
            }

            // Each column's weight comes from the config at the same index as its query.
            float columnValue = config.getColumnValue(index);
            ViewGroup.LayoutParams columnLayoutParams = column.getLayoutParams();
            if (columnLayoutParams instanceof LayoutParams) {
                ((LayoutParams)columnLayoutParams).horizontalWeight = columnValue;
            }
        }

        // Weight and visibility changes take effect only on the next layout pass.
        requestLayout();
    }

    /**
     * Value column k, for k from 2 to 5, is shown with its unit label only when the config has
     * more than k columns, because entry 0 is the totals column. Three columns, for example, keep
     * tvCol1 and tvCol2 and hide the rest. tvCol1 is always kept, and tvUnit1 is not touched here.
     */
    public final void updateColumnVisibility(ChartConfig config) {
        columnViews = new ArrayList();
        columnViews.add(views.tvCol1);
        if (config.getCurrentColumns().size() > 2) {
            columnViews.add(views.tvCol2);
            views.tvCol2.setVisibility(View.VISIBLE);
            views.tvUnit2.setVisibility(View.VISIBLE);
        } else {
            views.tvCol2.setVisibility(View.GONE);
            views.tvUnit2.setVisibility(View.GONE);
        }
        if (config.getCurrentColumns().size() > 3) {
            columnViews.add(views.tvCol3);
            views.tvCol3.setVisibility(View.VISIBLE);
            views.tvUnit3.setVisibility(View.VISIBLE);
        } else {
            views.tvCol3.setVisibility(View.GONE);
            views.tvUnit3.setVisibility(View.GONE);
        }
        if (config.getCurrentColumns().size() > 4) {
            columnViews.add(views.tvCol4);
            views.tvCol4.setVisibility(View.VISIBLE);
            views.tvUnit4.setVisibility(View.VISIBLE);
        } else {
            views.tvCol4.setVisibility(View.GONE);
            views.tvUnit4.setVisibility(View.GONE);
        }
        if (config.getCurrentColumns().size() > 5) {
            columnViews.add(views.tvCol5);
            views.tvCol5.setVisibility(View.VISIBLE);
            views.tvUnit5.setVisibility(View.VISIBLE);
        } else {
            views.tvCol5.setVisibility(View.GONE);
            views.tvUnit5.setVisibility(View.GONE);
        }

        // The non-harvest defaults are restored first, so switching away from a harvest config
        // brings the plain average back.
        views.tvTotalsAvgYieldBar.setVisibility(View.GONE);
        views.tvTotalsAvg.setVisibility(View.VISIBLE);
        // A harvest config adds the bar as the last column and swaps the averages text for its
        // yield-bar version; INVISIBLE keeps the space of the hidden text in the layout.
        if(config instanceof HarvestChartConfig) {
            columnViews.add(views.flBar1);
            views.flBar1.setVisibility(View.VISIBLE);
            views.tvTotalsAvgYieldBar.setVisibility(View.VISIBLE);
            views.tvTotalsAvg.setVisibility(View.INVISIBLE);
        }
    }
}
