/*
 * Layer filter row with a title, two details texts and a switch, bound by id after inflation. The
 * switch's checked changes go to a SwitchCheckedListener created for this view, and setEnabled
 * forwards the state to the title, details and switch.
 */
package com.wellatec.myoperations.map.map_layers_filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatec.myoperations.R;

import layeritems.LayerItemView;

public class SwitchItemView
        extends ConstraintLayout
        implements LayerItemView<SwitchItemView> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until onFinishInflate runs, so getters and setEnabled are only usable after inflation.
     */
    public TextView detailsView;
    public TextView secondaryDetailsView;
    public TextView titleView;
    public Switch switchView;

    public SwitchItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Switch getSwitch() {
        return switchView;
    }

    @Override
    public TextView getDetails() {
        return detailsView;
    }

    public TextView getSecondaryDetails() {
        return secondaryDetailsView;
    }

    @Override
    public TextView getTitle() {
        return titleView;
    }

    @Override
    public SwitchItemView getItemView() {
        return this;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        detailsView = findViewById(R.id.details);
        secondaryDetailsView = findViewById(R.id.secondary_details);
        switchView = findViewById(R.id.a_switch);

        // The listener is attached only after the switch is looked up, since the switch field is
        // null before that.
        switchView.setOnCheckedChangeListener(new layeritems.SwitchCheckedListener(this));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The secondary details text is not included, so it keeps its own enabled state.
        titleView.setEnabled(enabled);
        detailsView.setEnabled(enabled);
        switchView.setEnabled(enabled);
    }

    public void setListener(SwitchListener listener) {

    }

    public SwitchListener getListener() {
        return null;
    }

    public interface SwitchListener {
    }
}
