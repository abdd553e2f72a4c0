/*
 * Shows each DataEditingType as a row labelled from its string resource, and reports a tap on a
 * row to the supplied OnItemClickListener with that row's position.
 */
package app.editing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingType

class EditTypeAdapter(
    private val context: Context?,
    private val data: List<DataEditingType>,
    private val itemClickListener: AdapterView.OnItemClickListener,
) : RecyclerView.Adapter<EditTypeViewHolder>() {
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: EditTypeViewHolder, position: Int) {
        val editType = data[position]
        val v = itemClickListener
        holder.nameView.text = editType.stringResourceId.run {
            holder.itemView.context.getText(this)
        }
        holder.container.setOnClickListener {
            // The AdapterView is passed as null and the id as 0, so only the position carries
            // meaning; adapterPosition is read at click time, not captured at bind time.
            v.onItemClick(null, holder.itemView, holder.adapterPosition, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(context).inflate(
            R.layout.list_item_edit_type,
            parent,
            false
        ).run(::EditTypeViewHolder)
}
