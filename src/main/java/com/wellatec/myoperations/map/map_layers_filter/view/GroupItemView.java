/*
 * Layer filter group row that binds its title, details, progress bar and chevron views by id once
 * inflated and hands them out through getters; it sets no listeners and keeps no other state.
 */
package com.wellatec.myoperations.map.map_layers_filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatec.myoperations.R;

import layeritems.LayerItemView;

public class GroupItemView
        extends RelativeLayout
        implements LayerItemView<GroupItemView> {
    /**
     * Null until onFinishInflate, which is final here so subclasses cannot change the binding.
     */
    public TextView titleView;
    public TextView detailsView;
    public ProgressBar progressBar;
    public ImageView chevronView;

    public GroupItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ImageView getChevron() {
        return chevronView;
    }

    @Override
    public TextView getDetails() {
        return detailsView;
    }

    @Override
    public TextView getTitle() {
        return titleView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public GroupItemView getItemView() {
        return this;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        detailsView = findViewById(R.id.details);
        progressBar = findViewById(R.id.progress_bar);
        // The chevron is the view with id arrow_right.
        chevronView = findViewById(R.id.arrow_right);
    }
}
