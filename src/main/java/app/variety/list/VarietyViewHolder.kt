/*
 * Holds the views of one variety row, found once when the holder is created. Binding an item
 * leaves these views unchanged, so the adapter writes the name into contentText itself.
 */
package app.variety.list

import android.view.View
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import com.wellatec.myoperations.R
import com.google.android.material.radiobutton.MaterialRadioButton

class VarietyViewHolder(itemView: View, listener: ItemActionListener<String?>) : ItemViewHolder<String?>(itemView, listener) {

    val view: View
    val contentText: TextView
    val radioButton: MaterialRadioButton

    override fun bindItem(item: String?) {
        val name = item as String?
    }

    init {
        this.view = itemView
        this.contentText = itemView.findViewById(R.id.content_text)
        // radio_button is the same view the adapter hides before this holder is built.
        this.radioButton = itemView.findViewById(R.id.radio_button)
    }
}
