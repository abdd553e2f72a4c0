/*
 * Shows the fields dialog list in a RecyclerView with two row kinds: field rows and a footer row
 * for hidden results. ListAdapter diffs each submitted list with FieldsDiffCallback.
 * getItemViewType picks a layout id as the view type, onCreateViewHolder builds the matching
 * holder wired to one of the two listeners, and onBindViewHolder hands the item to that holder.
 */
package app.globaltags.fields

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResultCallback
import app.callback2.SearchClearListener
import app.fields.holders.HiddenResultsViewHolder
import app.fields.holders.FieldItemViewHolder
import app.fields.holders.ItemViewHolder
import app.fieldtags.DisplayItem
import app.fieldtags.GlobalTagsFieldsFooterModel
import app.fieldtags.GlobalTagsFieldsModel
import com.wellatec.myoperations.R

class FieldsAdapter(private val resultCallback: ResultCallback,
                    private val searchClearListener: SearchClearListener,
) :
    ListAdapter<DisplayItem, RecyclerView.ViewHolder>(FieldsDiffCallback()) {

    /**
     * Layout ids double as view type keys; any item that is not a footer, including null
     * placeholder rows, gets the field row type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is GlobalTagsFieldsFooterModel -> R.layout.hidden_results_fields_view
            is GlobalTagsFieldsModel -> R.layout.global_tags_dialog_fields_list
            else -> R.layout.global_tags_dialog_fields_list
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder this adapter creates is an ItemViewHolder; otherwise it
        // throws ClassCastException.
        val itemViewHolder = holder as ItemViewHolder
        // Null or unrecognised items bind null, which is how the placeholder rows submitted while
        // loading reach the holder.
        when (val item = getItem(position)) {
            is GlobalTagsFieldsModel -> itemViewHolder.bindItem(item)
            is GlobalTagsFieldsFooterModel -> itemViewHolder.bindItem(item)
            else -> itemViewHolder.bindItem(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            // The field row type key is the list layout id, but the row itself is inflated from
            // the separate list item layout.
            R.layout.global_tags_dialog_fields_list -> {
                val globalTagsDialogFieldListItemView = inflater.inflate(
                    R.layout.global_tags_dialog_fields_list_item,
                    parent,
                    false,
                )
                FieldItemViewHolder(globalTagsDialogFieldListItemView, resultCallback)

            }

            R.layout.hidden_results_fields_view -> {
                val hiddenResultsView = inflater.inflate(
                    R.layout.hidden_results_fields_view,
                    parent,
                    false,
                )
                HiddenResultsViewHolder(hiddenResultsView, searchClearListener)
            }

            else -> throw RuntimeException("Unknown global filters fields type")
        }
    }
}
