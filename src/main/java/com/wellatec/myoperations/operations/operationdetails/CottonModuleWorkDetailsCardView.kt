/*
 * Inflates its card layout into itself and exposes the bottom label and checkmark, so callers set
 * the subtitle text and checked state directly.
 */
package com.wellatec.myoperations.operations.operationdetails

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.wellatec.myoperations.R

class CottonModuleWorkDetailsCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    val subTitle: TextView
    val checkBox: CheckBox
    init {
        // Must come first, because the lookups below search this card's children.
        inflate(context, R.layout.layout_cotton_module_work_details_card, this)
        subTitle = this.findViewById(R.id.bottom_label)
        checkBox = this.findViewById(R.id.checkmark)
    }
}
