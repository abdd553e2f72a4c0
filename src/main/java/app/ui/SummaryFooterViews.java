/*
 * Holds the thirteen child views of the summary table footer so they are looked up once and then
 * reached as fields: a progress bar, five column texts, five unit texts and two totals texts.
 */
package app.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The child views of the summary table footer (layout summary_analysis_footer_view), looked up once
 * by SummaryAnalysisFooterView.
 */
public final class SummaryFooterViews {
    public final ProgressBar flBar1;
    public final TextView tvCol1;
    public final TextView tvCol2;
    public final TextView tvCol3;
    public final TextView tvCol4;
    public final TextView tvCol5;
    public final TextView tvTotalsAvg;
    public final TextView tvTotalsAvgYieldBar;
    public final TextView tvUnit1;
    public final TextView tvUnit2;
    public final TextView tvUnit3;
    public final TextView tvUnit4;
    public final TextView tvUnit5;

    /**
     * Twelve of the thirteen parameters are TextViews, so the compiler cannot catch a swapped
     * argument. Callers must pass columns 1 to 5, then the two totals texts, then units 1 to 5, in
     * that order.
     */
    public SummaryFooterViews(ProgressBar flBar1, TextView tvCol1, TextView tvCol2, TextView tvCol3, TextView tvCol4,
                              TextView tvCol5, TextView tvTotalsAvg, TextView tvTotalsAvgYieldBar, TextView tvUnit1,
                              TextView tvUnit2, TextView tvUnit3, TextView tvUnit4, TextView tvUnit5) {
        this.flBar1 = flBar1;
        this.tvCol1 = tvCol1;
        this.tvCol2 = tvCol2;
        this.tvCol3 = tvCol3;
        this.tvCol4 = tvCol4;
        this.tvCol5 = tvCol5;
        this.tvTotalsAvg = tvTotalsAvg;
        this.tvTotalsAvgYieldBar = tvTotalsAvgYieldBar;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvUnit4 = tvUnit4;
        this.tvUnit5 = tvUnit5;
    }
}
