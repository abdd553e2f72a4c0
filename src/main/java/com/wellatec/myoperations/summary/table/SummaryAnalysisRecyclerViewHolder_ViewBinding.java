/*
 * Fills the twelve annotated fields of a SummaryAnalysisRecyclerViewHolder from its item view and
 * clears them again on unbind. Each field is found by its resource id and checked against its
 * declared type. A layout that lacks one of these ids, or holds a different widget type there,
 * fails at construction instead of leaving a null field. The holder's constructor relies on this
 * binding being complete before it builds its column list.
 */
package com.wellatec.myoperations.summary.table;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellatec.myoperations.R;

public class SummaryAnalysisRecyclerViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private SummaryAnalysisRecyclerViewHolder target;

    public SummaryAnalysisRecyclerViewHolder_ViewBinding(SummaryAnalysisRecyclerViewHolder target, View view) {
        this.target = target;
        // The quoted text only labels the field in the exception thrown when the id is missing or
        // the view has another type; it plays no part in the lookup itself.
        target.fieldNameLayout = Utils.castView(Utils.findRequiredView(view, R.id.field_name_layout, "field 'fieldNameLayout'"), R.id.field_name_layout, "field 'fieldNameLayout'", LinearLayout.class);
        target.fieldName = Utils.castView(Utils.findRequiredView(view, R.id.tv_field_name, "field 'fieldName'"), R.id.tv_field_name, "field 'fieldName'", TextView.class);
        target.clientFarm = Utils.castView(Utils.findRequiredView(view, R.id.tv_cff, "field 'clientFarm'"), R.id.tv_cff, "field 'clientFarm'", TextView.class);
        target.chevron = Utils.castView(Utils.findRequiredView(view, R.id.iv_chevron, "field 'chevron'"), R.id.iv_chevron, "field 'chevron'", ImageView.class);
        target.mapButton = Utils.castView(Utils.findRequiredView(view, R.id.iv_map_button, "field 'mapButton'"), R.id.iv_map_button, "field 'mapButton'", ImageView.class);
        // The first six bindings cover the row's name area and icons; the next six reuse the same
        // column and bar ids as the footer binding.
        target.fieldBoundary = Utils.castView(Utils.findRequiredView(view, R.id.iv_field_boundary, "field 'fieldBoundary'"), R.id.iv_field_boundary, "field 'fieldBoundary'", ImageView.class);
        target.column1 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col1, "field 'column1'"), R.id.tv_col1, "field 'column1'", TextView.class);
        target.column2 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col2, "field 'column2'"), R.id.tv_col2, "field 'column2'", TextView.class);
        target.column3 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col3, "field 'column3'"), R.id.tv_col3, "field 'column3'", TextView.class);
        target.column4 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col4, "field 'column4'"), R.id.tv_col4, "field 'column4'", TextView.class);
        target.column5 = Utils.castView(Utils.findRequiredView(view, R.id.tv_col5, "field 'column5'"), R.id.tv_col5, "field 'column5'", TextView.class);
        // bar1 is the only ProgressBar here, and the holder makes it visible right after binding,
        // so it must be set by this point.
        target.bar1 = Utils.castView(Utils.findRequiredView(view, R.id.fl_bar1, "field 'bar1'"), R.id.fl_bar1, "field 'bar1'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SummaryAnalysisRecyclerViewHolder target = this.target;
        // Guards against a second unbind: the first call nulls the reference, so a repeat call
        // throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound fields are nulled; the holder's columnViews list keeps its own references
        // to the same views.
        target.fieldNameLayout = null;
        target.fieldName = null;
        target.clientFarm = null;
        target.chevron = null;
        target.mapButton = null;
        target.fieldBoundary = null;
        target.column1 = null;
        target.column2 = null;
        target.column3 = null;
        target.column4 = null;
        target.column5 = null;
        target.bar1 = null;
    }
}
