/*
 * Binds chemical rows for a list that shows either checkboxes (multi-select) or radio buttons
 * (single-select), and checks a row when its serverId is in selectedKeys. The superclass builds
 * the other view types; this adapter adds the chemical row holder and fills it after the
 * superclass bind.
 */
package app.chemical

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import app.model.ChemicalEntity
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

class DaldeRixAdapter(
    clickListener: ItemActionListener<ChemicalEntity>,
    multiSelect: Boolean
) : GenericListAdapter<ChemicalEntity>() {

    val clickListener: ItemActionListener<ChemicalEntity>
    val multiSelect: Boolean
    /**
     * Keys are compared with item.serverId. Callers replace the whole set and call
     * notifyDataSetChanged to redraw the checks. An empty set checks nothing.
     */
    var selectedKeys: Set<String> = LinkedHashSet()

    init {
        this.clickListener = clickListener
        this.multiSelect = multiSelect
    }


    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.chemical_list_item, parent, false)
        return ChemicalViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ChemicalViewHolder) {
            // Only the holder type is checked, so a chemical row's item must be a box wrapping a
            // ChemicalEntity, or these casts throw.
            val box = items[position] as GenericListItem<*>
            val item = box.value as ChemicalEntity
            holder.bind(item)
            holder.nameLabel.text = item.name
            holder.companyLabel.text = item.companyName

            val isSelected = selectedKeys.contains(item.serverId)

            // Both branches set visibility and checked state on every bind, because a recycled
            // holder keeps the previous row's state.
            if (multiSelect) {
                val radioButton = holder.radioButton

                holder.checkBox.visibility = View.VISIBLE

                if (null != radioButton) {
                    radioButton.visibility = View.GONE
                }
                holder.checkBox.isChecked = isSelected
            } else {
                holder.checkBox.visibility = View.GONE

                val radioButton = holder.radioButton
                if (null != radioButton) {
                    radioButton.visibility = View.VISIBLE
                }
                radioButton?.isChecked = isSelected
            }
        }
    }
}
