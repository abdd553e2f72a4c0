/*
 * A three-segment horizontal bar whose widths, colors and percent labels all come from one
 * UtilizationBarData property. Assigning utilizationData runs the observable callback, which posts
 * the update to the view's message queue. The posted block rewrites the segment widths through a
 * ConstraintSet, recolors the segments, and shows or hides each label. init must bind all six
 * child views first, because the callback reaches them through binding.
 */
package com.wellatec.myoperations.map.machine_details

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.wellatec.myoperations.R
import kotlin.properties.Delegates
import app.machine.monitor.UtilizationBarData
import app.ui.UtilizationBarBinding
import views.ViewBindingUtils

class UtilizationBarView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding: UtilizationBarBinding

    /**
     * The gray, all-zero default is only the starting stored value, and Delegates.observable does
     * not call the callback for it. The views therefore keep their inflated look until the first
     * assignment. Every later assignment queues a new update, even one equal to the current value.
     */
    var utilizationData: UtilizationBarData by Delegates.observable(
        UtilizationBarData(
            leftSegmentPercent = 0,
            leftSegmentColorResId = R.color.gray50,
            middleSegmentPercent = 0,
            middleSegmentColorResId = R.color.gray50,
            rightSegmentPercent = 0,
            rightSegmentColorResId = R.color.gray50
        )
    ) { _, _, newValue ->
        post {
            // Cloning copies this layout's current constraints, so applyTo changes only the three
            // percent widths and keeps every other constraint as inflated.
            ConstraintSet().apply {
                clone(this@UtilizationBarView)
                constrainPercentWidth(binding.leftSegment.id, newValue.leftSegmentPercent / 100f)
                // The middle width is reduced by two percentage points before it becomes a
                // fraction. Left 40, middle 30 and right 30 become 0.40, 0.28 and 0.30 of the
                // parent.
                constrainPercentWidth(binding.middleSegment.id, (newValue.middleSegmentPercent - 2) / 100f)
                constrainPercentWidth(binding.rightSegment.id, newValue.rightSegmentPercent / 100f)
                applyTo(this@UtilizationBarView)
            }
            // The left and right segments are tinted, which keeps their background drawable and
            // recolors it. The middle segment's background is replaced by a flat color. All three
            // colors are resource IDs resolved with ContextCompat.getColor.
            binding.leftSegment.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, newValue.leftSegmentColorResId)
            )
            binding.middleSegment.setBackgroundColor(
                ContextCompat.getColor(context, newValue.middleSegmentColorResId)
            )
            binding.rightSegment.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, newValue.rightSegmentColorResId)
            )

            // A label appears only above 10 percent, so 10 hides it and 11 shows "11" followed by
            // the UOM_PRCNT string. INVISIBLE rather than GONE keeps the hidden label's space in
            // the layout.
            if (newValue.leftSegmentPercent > 10) {
                binding.leftSegmentLabel.visibility = View.VISIBLE
                binding.leftSegmentLabel.text =
                    "${newValue.leftSegmentPercent}${context.getString(R.string.UOM_PRCNT)}"
            } else {
                binding.leftSegmentLabel.visibility = View.INVISIBLE
            }

            if (newValue.middleSegmentPercent > 10) {
                binding.middleSegmentLabel.visibility = View.VISIBLE
                binding.middleSegmentLabel.text =
                    "${newValue.middleSegmentPercent}${context.getString(R.string.UOM_PRCNT)}"
            } else {
                binding.middleSegmentLabel.visibility = View.INVISIBLE
            }

            if (newValue.rightSegmentPercent > 10) {
                binding.rightSegmentLabel.visibility = View.VISIBLE
                binding.rightSegmentLabel.text =
                    "${newValue.rightSegmentPercent}${context.getString(R.string.UOM_PRCNT)}"
            } else {
                binding.rightSegmentLabel.visibility = View.INVISIBLE
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.utilization_bar_view, this)

        // Bind the child views, remembering the ID of the first one that is missing
        var missingId = R.id.left_segment
        var boundViews: UtilizationBarBinding? = null
        // The six lookups run in the order left, label, middle, label, right, label, and each one
        // runs only if the previous view was found. The first null leaves missingId on that ID for
        // the exception below.
        val leftSegment = ViewBindingUtils.findChildViewById(R.id.left_segment, this) as ConstraintLayout?
        if (leftSegment != null) {
            missingId = R.id.left_segment_label
            val leftSegmentLabel = ViewBindingUtils.findChildViewById(R.id.left_segment_label, this) as TextView?
            if (leftSegmentLabel != null) {
                missingId = R.id.middle_segment
                val middleSegment = ViewBindingUtils.findChildViewById(R.id.middle_segment, this) as ConstraintLayout?
                if (middleSegment != null) {
                    missingId = R.id.middle_segment_label
                    val middleSegmentLabel =
                        ViewBindingUtils.findChildViewById(R.id.middle_segment_label, this) as TextView?
                    if (middleSegmentLabel != null) {
                        missingId = R.id.right_segment
                        val rightSegment =
                            ViewBindingUtils.findChildViewById(R.id.right_segment, this) as ConstraintLayout?
                        if (rightSegment != null) {
                            missingId = R.id.right_segment_label
                            val rightSegmentLabel =
                                ViewBindingUtils.findChildViewById(R.id.right_segment_label, this) as TextView?
                            if (rightSegmentLabel != null) {
                                boundViews = UtilizationBarBinding(
                                    leftSegment,
                                    leftSegmentLabel,
                                    middleSegment,
                                    middleSegmentLabel,
                                    rightSegment,
                                    rightSegmentLabel
                                )
                            }
                        }
                    }
                }
            }
        }
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }
}
