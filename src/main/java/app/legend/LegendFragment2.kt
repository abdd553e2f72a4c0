/*
 * Builds the legend as a vertical LinearLayout of TextViews, one per LegendItem, each with a
 * square colour swatch at its start. Items can arrive before or after the view exists.
 * setLegendItems stores them, and showItems draws into the container only while one is set.
 * onCreateView then draws whatever was stored.
 */
package app.legend

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The legend of a prescription shown on the map: one row per rate value with its colour. */
class LegendFragment2 : Fragment() {
    private var items: List<LegendItem> = emptyList()
    /**
     * Set in onCreateView and cleared in onDestroyView, so showItems does nothing while there is
     * no view.
     */
    private var container: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            this@LegendFragment2.container = this
            showItems()
        }

    override fun onDestroyView() {
        super.onDestroyView()
        container = null
    }

    fun setLegendItems(items: List<LegendItem>) {
        this.items = items
        showItems()
    }

    /** The same as setLegendItems; entries that are not LegendItems are skipped. */
    fun setInitialList(list: ArrayList<*>) {
        setLegendItems(list.filterIsInstance<LegendItem>())
    }

    private fun showItems() {
        val layout = container ?: return
        layout.removeAllViews()
        // The swatch side is 16 dp in pixels. At density 2.0 that is 32 px, and the text sits 16
        // px from the swatch.
        val size = (16 * layout.resources.displayMetrics.density).toInt()
        items.forEach { item ->
            val swatch = GradientDrawable().apply {
                setColor(Color.parseColor(item.color))
                setSize(size, size)
            }
            layout.addView(TextView(layout.context).apply {
                text = item.value.toString()
                compoundDrawablePadding = size / 2
                setCompoundDrawablesRelativeWithIntrinsicBounds(swatch, null, null, null)
            })
        }
    }
}
