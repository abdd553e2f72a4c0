/*
 * Layer filter row with a title, details text, a check box and an icon, whose child views are
 * looked up by id after inflation and exposed through getters. Enabling or disabling the row
 * passes the state on to the title, details and check box.
 */
package com.wellatec.myoperations.map.map_layers_filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatec.myoperations.R;

import layeritems.LayerItemView;

public class CheckBoxItemView
        extends ConstraintLayout
        implements LayerItemView<CheckBoxItemView> {
    public static final int DEFAULT_INDEX = 0;
    // No listener is ever set, so checked changes are not forwarded
    public final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, checked) -> {
    };
    /**
     * These view fields stay null until onFinishInflate runs, so the getters and setEnabled are
     * only usable after inflation.
     */
    public TextView detailsView;
    public AppCompatCheckBox checkBox;
    public TextView titleView;
    public ImageView iconView;

    public CheckBoxItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ImageView getIcon() {
        return iconView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    public TextView getDetails() {
        return detailsView;
    }

    @Override
    public TextView getTitle() {
        return titleView;
    }

    @Override
    public CheckBoxItemView getItemView() {
        return this;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        detailsView = findViewById(R.id.details);
        checkBox = findViewById(R.id.checkbox);
        iconView = findViewById(R.id.icon);

        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The icon is left out, so it keeps its own enabled state when the row is disabled.
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        detailsView.setEnabled(enabled);
        checkBox.setEnabled(enabled);
    }

    public void setListener(CheckBoxListener listener) {

    }

    public CheckBoxListener getListener() {
        return null;
    }

    public interface CheckBoxListener {
    }
}
