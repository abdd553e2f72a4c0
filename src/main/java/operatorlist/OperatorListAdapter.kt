/*
 * Builds the operator list rows. Header rows use the generic header layout. Operator rows use the
 * operator row layout and show the name and serverId. A row's radio button is checked when its
 * description equals selectedOperatorId.
 */
package operatorlist

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ValueBox
import app.model.EntityDraft
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

class OperatorListAdapter(operatorClickListener: CallbackDispatcher): GenericListAdapter<EntityDraft>() {
    /**
     * Set by the fragment. Every bind compares it with the item's description.
     */
    var selectedOperatorId: String? = null
    /**
     * Each operator row holder created below gets this same dispatcher as its click listener.
     */
    private val operatorClickListener: ItemActionListener<EntityDraft> = operatorClickListener as ItemActionListener<EntityDraft>

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.list_item_generic_header, parent, false)
        return HeaderViewHolder(inflate)
    }

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val inflate = inflater.inflate(R.layout.operator_list_item, parent, false)
        return OperatorViewHolder(inflate, operatorClickListener)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        if(holder is OperatorViewHolder){
            // Items are wrapped in ValueBox, so an operator row must hold an EntityDraft inside
            // the box at this position.
            val item = (items[position] as ValueBox<*>).value as EntityDraft
            val isChecked = selectedOperatorId == item.description
            holder.bind(item)
            val text = item.name
            holder.operatorNameText.text = text
            val id = item.serverId
            holder.operatorLicenseText.text = id
            // The radio button is looked up as optional, so rows without one skip this step.
            holder.radioButton?.isChecked = isChecked
        }
    }
}
