/*
 * A row view that inflates its own layout and checks that four child views exist. Callers then set
 * an indicator tint, a title and a value through three properties. Each setter stores the value
 * and pushes it into the bound views at once, so init must finish binding before any setter runs.
 * Assigning a property is the only way this class changes those views.
 */
package com.wellatec.myoperations.map.machine_details

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.text.ValueUnitSpans
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.wellatec.myoperations.R
import app.ui.ImageTextBinding
import views.ViewBindingUtils

class MachineUtilizationItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ImageTextBinding

    /**
     * Holds a color resource ID, not an ARGB value, and the setter resolves it with
     * ContextCompat.getColor before tinting the image background. The initial 0 is never resolved,
     * because a property's default does not run its setter.
     */
    var indicatorColor: Int = 0
        set(value) {
            field = value
            binding.imageView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, value))
        }

    var titleText: String = ""
        set(value) {
            field = value
            binding.primaryText.text = value
        }

    /**
     * The string is passed through ValueUnitSpans.boldValues, so the secondary text gets the
     * styled result rather than the raw string.
     */
    var valueText: String = ""
        set(value) {
            field = value
            binding.secondaryText.text = ValueUnitSpans.boldValues(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.machine_utilization_item_view, this)

        // Bind the child views, remembering the ID of the first one that is missing
        var missingId = R.id.indicator_label
        var boundViews: ImageTextBinding? = null
        // The indicator_label container is only checked for presence and is not passed into
        // ImageTextBinding. A view of the wrong type at any of these IDs fails in the cast with a
        // ClassCastException, not with the missing-view error.
        if ((ViewBindingUtils.findChildViewById(R.id.indicator_label, this) as ConstraintLayout?) != null) {
            missingId = R.id.iv_indicator_color
            val ivIndicatorColor = ViewBindingUtils.findChildViewById(R.id.iv_indicator_color, this) as ImageView?
            if (ivIndicatorColor != null) {
                missingId = R.id.label
                val label = ViewBindingUtils.findChildViewById(R.id.label, this) as TextView?
                if (label != null) {
                    missingId = R.id.value
                    val value = ViewBindingUtils.findChildViewById(R.id.value, this) as TextView?
                    if (value != null) {
                        boundViews = ImageTextBinding(ivIndicatorColor, label, value)
                    }
                }
            }
        }
        // missingId is moved forward just before each lookup, so it names the first view that was
        // not found. For example, if R.id.label is absent, the message carries that resource name.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
