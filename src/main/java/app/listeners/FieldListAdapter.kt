/*
 * Shows LabeledItem rows in list_item_field layouts, with the name in the title label and the
 * description in the date label.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class FieldListAdapter(private val context: Context) : 
        RecyclerView.Adapter<FieldViewHolder>() {
    
    /**
     * Assigning a new list does not notify the adapter. A notify call is needed before the rows
     * change on screen.
     */
    var items = emptyList<LabeledItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.list_item_field, parent, false)
        return FieldViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        holder.titleLabel.text = items[position].name
        holder.dateLabel.text = items[position].description
    }

    override fun getItemCount() = items.size
}
