/*
 * Outlined Material button that shows its checked state through type weight: checking it switches
 * to bold sans-serif, and unchecking returns it to normal weight.
 */
package com.wellatec.myoperations.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton

class ToggleButton : MaterialButton {

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        if (checked)
            setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
        else
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    /**
     * A style of 0, as passed by the two-argument constructor, falls back to the outlined button
     * style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?, styleResId: Int) : super(
        context,
        attributeSet,
        if (styleResId != 0) styleResId else R.attr.materialButtonOutlinedStyle
    )
}
