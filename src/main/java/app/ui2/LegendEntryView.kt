/*
 * A legend row made of a colored swatch, a label and two spacers, inflated from legend_entry.
 * setColorAndPosition shapes and tints the swatch according to its place in a stack, and hides the
 * spacers for the bottom or single entry. setText sets the label and hides it when blank.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.wellatec.myoperations.R

class LegendEntryView
@JvmOverloads
constructor(
    context: Context
) : ConstraintLayout(context, null, 0) {
    private val swatchView: View
    val labelView: TextView
    private val matchingBackgroundSpacer: View
    private val ruleLineSpacer: View

    init {
        val root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.legend_entry, this, true)

        swatchView = root.findViewById(R.id.legend_entry_view)
        labelView = root.findViewById(R.id.legend_entry_text_view)
        matchingBackgroundSpacer = root.findViewById(R.id.legend_spacer_matching_background)
        ruleLineSpacer = root.findViewById(R.id.legend_spacer_rule_line)
    }

    private fun setColor(color: String?) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as
        // null or an unknown name.
        swatchView.setBackgroundColor(Color.parseColor(color))
    }

    fun setColorAndPosition(color: String, type: SegmentPosition) {
        val background = when (type) {
            SegmentPosition.TOP -> ResourcesCompat.getDrawable(resources, R.drawable.rounded_top_left, null)
            SegmentPosition.BOTTOM -> ResourcesCompat.getDrawable(resources, R.drawable.rounded_bottom_left_corner, null)
            SegmentPosition.MIDDLE -> ResourcesCompat.getDrawable(resources, R.drawable.generic_white_rectangle_shape, null)
            SegmentPosition.SINGLE -> ResourcesCompat.getDrawable(resources, R.drawable.rounded_left_corners, null)
        }
        if (background != null) {
            // SRC mode fills the drawable's shape with the given color, so the rounded corners
            // stay while the fill is replaced.
            background.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC)
            swatchView.setBackground(background)
        } else {
            // Without a drawable, the swatch falls back to a plain rectangle in the same color.
            setColor(color)
        }

        when (type) {
            // Only a bottom or single entry drops both spacers, and this method never sets them
            // back to visible.
            SegmentPosition.SINGLE, SegmentPosition.BOTTOM -> {
                matchingBackgroundSpacer.visibility = GONE
                ruleLineSpacer.visibility = GONE
            }

            else -> { /* No behavior change */ }
        }
    }

    fun setText(value: String) {
        // Blank means empty or whitespace only. For example, "  " hides the label, yet the text is
        // still stored.
        labelView.visibility = if (value.isBlank()) {
            GONE
        } else {
            VISIBLE
        }
        labelView.text = value
    }
}
