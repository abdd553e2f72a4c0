/*
 * Builds the variety list rows: header rows use the generic header layout, and item rows use
 * VarietyViewHolder. After the base binding, each item row shows the variety's name and company.
 * Its radio button is checked when the variety matches the view model's selected id. Taps on the
 * row and on the button go to the shared click listener.
 */
package ui.click

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.SubgroupViewHolder
import app.dispatch4.ValueBox
import app.model.VarietyEntity
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.R

class VarietyListAdapter(dispatcher: CallbackDispatcher, val viewModel: VarietyListViewModel) :
    GenericListAdapter<VarietyEntity>() {

    /**
     * The dispatcher passed in must also implement ItemActionListener, otherwise this cast throws
     * when the adapter is built.
     */
    val clickListener: ItemActionListener<VarietyEntity> = dispatcher as ItemActionListener<VarietyEntity>

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_generic_header, parent, false)
        return SubgroupViewHolder(view)
    }

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_variety, parent, false)
        return VarietyViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is VarietyViewHolder) {
            // Item rows hold the variety wrapped in a ValueBox; header rows are not
            // VarietyViewHolder, so they skip this block.
            val box = items[position] as ValueBox<*>
            val variety = box.value as VarietyEntity
            val selectedVarietyId = viewModel.selectedVarietyId
            // The button is checked only when a preselected id exists and equals the variety's
            // serverId; with no selection every row is unchecked.
            val isSelected = if (selectedVarietyId != null) {
                selectedVarietyId == variety.serverId
            } else {
                false
            }

            holder.bind(variety)
            holder.nameView.text = variety.name
            holder.companyNameView.text = variety.companyName
            holder.selectedIndicator.isChecked = isSelected

            // The row and the radio button share one action: tapping either logs the event and
            // hands the variety to the list's click listener, as ItemViewHolder.bind's listener does.
            val rowClickHandler = View.OnClickListener { holder.bindItem(variety); clickListener.onItemClick(variety) }
            holder.view.setOnClickListener(rowClickHandler)
            holder.selectedIndicator.setOnClickListener(rowClickHandler)
        }
    }
}
