/*
 * Connects a SummaryAnalysisFooterView to its layout: the constructor finds eight child views by
 * resource id, checks each one's type and stores it in the footer's fields, and unbind later nulls
 * those same fields. The column and bar ids match the ones the row holder binds, so the footer and
 * the rows use the same column views.
 */
package com.wellatec.myoperations.summary.table;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatec.myoperations.R;

public class SummaryAnalysisFooterView_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private SummaryAnalysisFooterView target;

    public SummaryAnalysisFooterView_ViewBinding(SummaryAnalysisFooterView target, View view) {
        this.target = target;

        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the view, and castView throws likewise when the found view is not a TextView.
        target.yieldBarSumTotalsAvg = Utils.castView(Utils.findRequiredView(view, R.id.tv_totals_avg_yield_bar, "field 'yieldBarSumTotalsAvg'"), R.id.tv_totals_avg_yield_bar, "field 'yieldBarSumTotalsAvg'", TextView.class);
        target.sumTotalsAvg = Utils.castView(Utils.findRequiredView(view, R.id.tv_totals_avg, "field 'sumTotalsAvg'"), R.id.tv_totals_avg, "field 'sumTotalsAvg'", TextView.class);
        target.column1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col1, "field 'column1'"), R.id.tv_col1, "field 'column1'", TextView.class);
        target.column2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col2, "field 'column2'"), R.id.tv_col2, "field 'column2'", TextView.class);
        target.column3 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col3, "field 'column3'"), R.id.tv_col3, "field 'column3'", TextView.class);
        target.column4 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col4, "field 'column4'"), R.id.tv_col4, "field 'column4'", TextView.class);
        target.column5 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col5, "field 'column5'"), R.id.tv_col5, "field 'column5'", TextView.class);
        // The only binding typed as a ProgressBar rather than a TextView.
        target.yieldBar = Utils.castView(Utils.findRequiredView(view, R.id.fl_bar1, "field 'yieldBar'"), R.id.fl_bar1, "field 'yieldBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SummaryAnalysisFooterView target = this.target;
        // A second unbind call fails here, because the first call already nulled the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the footer's references to its views while the footer object itself stays alive.
        target.yieldBarSumTotalsAvg = null;
        target.sumTotalsAvg = null;
        target.column1 = null;
        target.column2 = null;
        target.column3 = null;
        target.column4 = null;
        target.column5 = null;
        target.yieldBar = null;
    }
}
