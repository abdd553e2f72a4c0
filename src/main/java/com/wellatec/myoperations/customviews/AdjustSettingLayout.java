/*
 * Setting row that wraps an inner AddSubtractLayout beside an icon, a unit label and a value text,
 * and fills the icon, icon padding and unit from styled XML attributes. The bound, step, value and
 * listener setters pass straight through to the inner layout. setSetting and applyInitialValue
 * take a Double, truncate it to int, store it as the inner initial value and show it in the value
 * text. setSetting also moves the adjustable value when the user has not changed it. showStatus
 * reveals the inner status image with a check or alert icon.
 */
package com.wellatec.myoperations.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatec.myoperations.R;

import app.resources.ResourceLookup;


/**
 * Represents a single setting with an add/subtract button
 * layout and the value
 */

public class AdjustSettingLayout extends ConstraintLayout {

    public AddSubtractLayout addSubtractLayout;

    public AdjustSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        int layoutId = R.layout.layout_adjust_setting;
        LayoutInflater.from(context).inflate(layoutId, this, true);
        this.addSubtractLayout = findViewById(R.id.layout_add_subtract);

        // Without XML attributes, the icon, padding and unit keep the inflated layout's defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdjustSettingLayout, 0, 0);

            // get views
            ImageView settingIconView = findViewById(R.id.iv_setting);
            TextView unitOfMeasureTextView = findViewById(R.id.tv_uom);

            // attribute indices: 0 = padding, 1 = icon, 2 = unit of measure
            Drawable icon = typedArray.getDrawable(1);
            if (icon != null) {
                settingIconView.setImageDrawable(icon);
            }

            // getDimension returns pixels as a float and the cast truncates, so 12.7 becomes 12; a
            // missing attribute gives 0.
            int padding = (int) typedArray.getDimension(0, 0);
            settingIconView.setPadding(padding, padding, padding, padding);

            unitOfMeasureTextView.setText(typedArray.getString(2));


            typedArray.recycle();
        }
    }

    public int getAdjustValue() {
        return addSubtractLayout.getValue();
    }

    public double getInitialValue() {
        return addSubtractLayout.getInitialValue();
    }

    /**
     * Passing true cannot re-enable a button that sits at its bound: with value 10 and max 10, add
     * stays disabled.
     */
    public final void setButtonsEnabled(boolean enabled) {
        addSubtractLayout.addButton.setEnabled(enabled && addSubtractLayout.getValue() < addSubtractLayout.maxValue);
        addSubtractLayout.subtractButton.setEnabled(enabled && addSubtractLayout.getValue() > addSubtractLayout.minValue);
    }
    /**
     * Unlike setSetting, this never moves the adjustable value, so the value text's enabled state
     * is recomputed against the current value; 7.9 is stored and shown as 7.
     */
    public final void applyInitialValue(Double initialValue) {
        addSubtractLayout.setInitialValue(initialValue.intValue());
        TextView valueTextView = findViewById(R.id.tv_value);
        valueTextView.setText(String.valueOf(initialValue.intValue()));
    }

    public final void showStatus(boolean currentSettingMatchesMappedSetting) {
        int statusIcon = currentSettingMatchesMappedSetting ? R.drawable.icon_check_green_avg : R.drawable.icon_alert_red_avg;
        addSubtractLayout.statusImage.setImageResource(statusIcon);
        addSubtractLayout.statusImage.setVisibility(VISIBLE);
    }

    public void setAdjustMaxValue(int maxValue) {
        addSubtractLayout.setMaxValue(maxValue);
    }

    public void setAdjustMinValue(int minValue) {
        addSubtractLayout.setMinValue(minValue);
    }

    public void setAdjustStepSize(int stepSize) {
        addSubtractLayout.setStepSize(stepSize);
    }

    public void setRequestedValue(int value) {
        addSubtractLayout.setValue(value);
    }

    public void setSetting(Double initialValue) {

        // This must be read before setInitialValue below, which would otherwise erase the
        // difference. Example: initial 5, value 5 and new 8 moves the value to 8, but value 6
        // stays 6 and its text stays enabled.
        boolean displayedValueSetByUser = addSubtractLayout.getInitialValue() != addSubtractLayout.getValue();

        if ( displayedValueSetByUser == false ) {
            addSubtractLayout.setValue(initialValue.intValue());
        }

        addSubtractLayout.setInitialValue(initialValue.intValue());
        TextView valueTextView = findViewById(R.id.tv_value);
        valueTextView.setText(String.valueOf(initialValue.intValue()));
    }

    public void setSettingUOM(String uom) {
        TextView unitOfMeasureTextView = findViewById(R.id.tv_uom);
        String title = ResourceLookup.findString(getContext(), uom);
        unitOfMeasureTextView.setText(title);
    }

    public void setValueChangeListener(AddSubtractLayout.ValueChangedListener valueChangedListener) {
        addSubtractLayout.setValueChangedListener(valueChangedListener);
    }

}
