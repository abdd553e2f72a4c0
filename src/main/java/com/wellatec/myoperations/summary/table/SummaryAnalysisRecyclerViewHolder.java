/*
 * Holds the views of one summary table row. Binding fills the annotated fields from the item view.
 * The constructor then gathers the five text columns and the bar into columnViews and makes the
 * bar visible. setLayoutWeight lets callers resize a column through its ConstraintLayout
 * parameters.
 */
package com.wellatec.myoperations.summary.table;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.app.ui.callbacks.HolderCallbacks;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellatec.myoperations.R;

import java.util.ArrayList;

/***
 * Description - RecyclerView ViewHolder class to hold the recyclerView itemview objects.
 *
 */
public class SummaryAnalysisRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.field_name_layout)
    public LinearLayout fieldNameLayout;
    @BindView(R.id.tv_field_name)
    public TextView fieldName;
    @BindView(R.id.tv_cff)
    public TextView clientFarm;
    @BindView(R.id.iv_chevron)
    public ImageView chevron;
    @BindView(R.id.iv_map_button)
    public ImageView mapButton;
    @BindView(R.id.iv_field_boundary)
    public ImageView fieldBoundary;
    @BindView(R.id.tv_col1)
    public TextView column1;
    @BindView(R.id.tv_col2)
    public TextView column2;
    @BindView(R.id.tv_col3)
    public TextView column3;
    @BindView(R.id.tv_col4)
    public TextView column4;
    @BindView(R.id.tv_col5)
    public TextView column5;
    @BindView(R.id.fl_bar1)
    public ProgressBar bar1;

    public HolderCallbacks callbacks;
    public ArrayList<View> columnViews;

    /*  ViewHolder constructor */
    public SummaryAnalysisRecyclerViewHolder(View itemView, HolderCallbacks callbacks) {
        super(itemView);
        this.callbacks = callbacks;
        // Must run before collectViews and setVisibility, otherwise the list would hold nulls and
        // bar1.setVisibility would throw a NullPointerException.
        ButterKnife.bind(this, itemView);
        collectViews();
        bar1.setVisibility(View.VISIBLE);
    }

    public void collectViews() {
        // A fresh list is built on each call, so calling collectViews again does not duplicate
        // entries.
        columnViews = new ArrayList<>();
        columnViews.add(column1);
        columnViews.add(column2);
        columnViews.add(column3);
        columnViews.add(column4);
        columnViews.add(column5);
        // The order is fixed: indexes 0 to 4 are column1 to column5, and index 5 is the bar.
        columnViews.add(bar1);
    }

    // Writes the value into the view's ConstraintLayout parameters, if it has any
    public final void setLayoutWeight(View view, double weight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // When the view has no layout parameters nothing happens. Parameters of any type other
        // than ConstraintLayout's fail the cast with a ClassCastException. The double is narrowed
        // to float, so 0.3 becomes 0.3f.
        if (params != null) {
            ((ConstraintLayout.LayoutParams) params).D = (float) weight;
        }
    }
}
