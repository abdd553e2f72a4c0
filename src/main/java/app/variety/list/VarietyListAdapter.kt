/*
 * Builds the rows of the variety list. Header rows use the generic header layout. Item rows reuse
 * the radio-button string layout as plain navigable entries. Each item row gets the fragment's
 * listener and shows the variety name taken from the item's boxed value.
 */
package app.variety.list

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import com.wellatec.myoperations.R
import app.dispatch4.ValueBox as GenericListItem

class VarietyListAdapter(listener: CallbackDispatcher) : GenericListAdapter<String?>() {
    val listener: ItemActionListener<String?> = listener

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.list_item_generic_header, parent, false
        )
        return HeaderViewHolder(view)
    }

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.list_item_string_with_radiobutton, parent, false
        )
        val radioButton = view.findViewById<RadioButton>(R.id.radio_button)
        val rightChevron = view.findViewById<ImageView>(R.id.right_chevron)
        // The radio button is hidden and the chevron shown, so each variety row reads as a link to
        // follow rather than a choice to tick.
        radioButton.visibility = View.GONE
        rightChevron.visibility = View.VISIBLE
        return VarietyViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows are left unbound here; their holder's bind does nothing anyway.
        if (holder is VarietyViewHolder) {
            val varietyViewHolder = holder
            val item = (items[position] as GenericListItem<*>).value as String?
            varietyViewHolder.bindItem(item)
            // The name is written here because the holder's bindItem does not set contentText.
            varietyViewHolder.contentText.text = item
        }
    }
}
