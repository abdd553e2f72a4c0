/*
 * Base BaseAdapter that shows each position as a Material chip. Subclasses give the count, the
 * items and a label for each position.
 */
package app.creatework

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.wellatec.myoperations.R
import com.google.android.material.chip.Chip

abstract class ChipBaseAdapter : BaseAdapter() {

    override fun getItemId(i: Int): Long = i.toLong()

    abstract fun getLabel(position: Int): String

    /**
     * A new custom_chip is inflated on every call, because the passed view is never reused.
     */
    override fun getView(i: Int, view: View?, group: ViewGroup?): Chip {
        val inflater = LayoutInflater.from(group?.context)
        return (inflater.inflate(R.layout.custom_chip, group, false) as Chip).apply {
            text = getLabel(i)
            // The chip id is its position, so a checked chip's id is also the adapter index, which
            // getItemId returns too.
            id = i
        }
    }
}
