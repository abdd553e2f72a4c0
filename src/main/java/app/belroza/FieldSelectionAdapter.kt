/*
 * Shows group-by entries as checkable rows with a title, an optional subtitle and an image. Each
 * row reports its check changes to the SelectionHandler through its holder. The adapter only reads
 * operations and selectedKeys: callers assign them and notify the adapter so rows are bound again.
 */
package app.belroza

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.DataEditingGroupByFieldOperation

class FieldSelectionAdapter(
    private val context: Context,
    private val selectionHandler: SelectionHandler
) : RecyclerView.Adapter<FieldViewHolder>() {

    var operations: List<DataEditingGroupByFieldOperation?> = listOf()

    var selectedKeys: Collection<String> = emptyList()

    override fun getItemCount() = operations.size

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        operations[position]?.also { operation ->
            val operationKey = operation.key
            // Selection is looked up by key, so the same key in two rows shows the same state.
            val operationSelected = selectedKeys.contains(operation.key)
            holder.titleView.text = operation.title
            holder.subTitleView.apply {
                text = operation.subTitle
                visibility = if (operation.subTitle.isEmpty()) View.GONE else View.VISIBLE
            }
            // Loading null on a row without an image clears the image left over in a recycled
            // holder.
            operation.imageModel?.also { imageModel ->
                holder.imageView.load(imageModel)
            } ?: holder.imageView.load(null as Drawable?)
            // A tap on the row goes through the check box, so its listener reports the change.
            holder.itemView.setOnClickListener {
                holder.checkBox.toggle()
            }
            holder.checkBox.apply {
                // The listener is replaced first, so it carries this row's key. Setting isChecked
                // afterwards may call it, and it then reports the state already in selectedKeys.
                setOnCheckedChangeListener { _, isChecked ->
                    holder.selectionHandler.onSelectionChanged(operationKey, isChecked)
                }
                isChecked = operationSelected
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_editing_flow_field, parent, false)
        return FieldViewHolder(view, selectionHandler)
    }
}
