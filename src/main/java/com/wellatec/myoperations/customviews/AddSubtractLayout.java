/*
 * Compound view that inflates a layout holding a value text, a status image and add and subtract
 * buttons, and keeps an integer value with bounds, a step size and an initial value. setValue is
 * the one place that refreshes the text and both button states, while the bound and step setters
 * only store numbers. The value text is enabled only while the value differs from the initial
 * value. Both buttons share one ClickRouter built with this view.
 */
package com.wellatec.myoperations.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatec.myoperations.R;

import app.handlers.ClickRouter;

public class AddSubtractLayout extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public ImageButton addButton;
    public ImageButton subtractButton;
    public ImageView statusImage;
    public TextView displayedValue;

    public ValueChangedListener valueChangedListener;

    /**
     * Stored exactly as setValue receives it; the bounds are not applied to it and only decide
     * which buttons are enabled.
     */
    public int value;
    public int stepSize = 1;
    public int minValue = Integer.MIN_VALUE;
    public int maxValue = Integer.MAX_VALUE;
    public int initialValue;


    public AddSubtractLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = R.layout.layout_add_substract;
        LayoutInflater.from(context).inflate(layoutId, this, true);

        // get view references
        displayedValue = findViewById(R.id.tv_displayed_value);
        statusImage = findViewById(R.id.iv_setting_status);
        addButton = findViewById(R.id.btn_add);
        subtractButton = findViewById(R.id.btn_subtract);



        // set on click listeners
        OnClickListener clickListener = new ClickRouter(this, 1);
        findViewById(R.id.btn_add).setOnClickListener(clickListener);
        findViewById(R.id.btn_subtract).setOnClickListener(clickListener);
    }


    public int getInitialValue(){
        return initialValue;
    }

    public int getValue() {
        return value;
    }


    /**
     * Only the value text's enabled state is refreshed here; the button states wait for the next
     * setValue.
     */
    public void setInitialValue(int initialValue ){
        this.initialValue = initialValue;
        displayedValue.setEnabled( this.initialValue != this.value );
    }

    /**
     * A new bound does not change the buttons until setValue runs again.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Example: with min 0 and max 10, setValue(10) shows 10, disables add and leaves subtract
     * enabled; if the initial value is also 10 the text is disabled too.
     */
    public void setValue(int value) {
        this.value = value;
        displayedValue.setText(String.valueOf(value));
        displayedValue.setEnabled( this.initialValue != this.value );
        addButton.setEnabled((value < maxValue));
        subtractButton.setEnabled((value > minValue));

    }

    public void setValueChangedListener(ValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public interface ValueChangedListener {
        void onValueChanged();
    }
}
