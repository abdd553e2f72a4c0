/*
 * Binds the footer row that says how many results are hidden, and gives it a button that clears
 * the filters through SearchClearListener. Items that are not a GlobalTagsFieldsFooterModel leave
 * the row untouched.
 */
package app.fields.holders

import android.view.View
import android.widget.TextView
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import app.callback2.SearchClearListener
import app.fieldtags.DisplayItem
import app.fieldtags.GlobalTagsFieldsFooterModel

class HiddenResultsViewHolder(itemView: View, internal val listener: SearchClearListener)
    : ItemViewHolder(itemView) {
    private val hiddenResultsTitle = itemView.findViewById<TextView>(R.id.hidden_results_fields_title)
    private val clearFiltersButton = itemView.findViewById<MaterialButton>(R.id.clear_filters_button_fields)

    companion object {
        const val viewType = 0
    }

    override fun bindItem(item: DisplayItem?) {
        if (item is GlobalTagsFieldsFooterModel) {
            clearFiltersButton.setOnClickListener { listener.clear() }
            itemView.context.getString(R.string.HIDDEN_RESULTS).let {
                // numTagsNotShowing replaces the {0} placeholder in the HIDDEN_RESULTS text.
                val text = it.replace("{0}", item.numTagsNotShowing)
                hiddenResultsTitle.text = text
            }
        }
    }
}
