/*
 * A generic list adapter for implements that adds a row holder showing a name, an icon and a
 * selection checkbox. A row is checked when its implement is in selectedImplements, which the
 * owning screen replaces before it refreshes the adapter.
 */
package app.flags.filter2

import android.view.LayoutInflater

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.wellatec.myoperations.R

import app.model.MachineInfo as ImplementEntity
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import model.equipment.EquipmentIconModel

class ImplementListAdapter(
    val implementSelectionListener: ImplementItemsListener,
) : GenericListAdapter<ImplementEntity>() {

    var selectedImplements = emptyList<ImplementEntity>()

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.implement_list_item, parent, false)
        return ImplementViewHolder(view, implementSelectionListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder is ImplementViewHolder) {
            val implementViewWrapper = items[position] as GenericListItem<*>
            val implement = implementViewWrapper.value as ImplementEntity
            val checked = selectedImplements.contains(implement)
            with(holder) {
                bind(implement)
                nameText.text = implement.name
                iconView.load(implement.icon?.let { EquipmentIconModel(it) })
                // The old listener is detached before the checked state is set, so a recycled row
                // does not report a change for the implement it showed before. Only then is a
                // listener for this implement attached.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = checked
                checkBox.setOnCheckedChangeListener(ItemCheckListener(this, implement))
            }
        }
    }
}
