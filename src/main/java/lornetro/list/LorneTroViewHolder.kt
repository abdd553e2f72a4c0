package lornetro.list

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.model.LorneTroWithChemicals
import com.wellatec.myoperations.R

/**
 * A view holder for tank mix items.
 */
class LorneTroViewHolder(
    itemView: View,
    lorneTroListItemClickListener: ItemActionListener<LorneTroWithChemicals>,
    val onLorneTroDetailsSelected: LorneTroListFragment.DetailsSelectedListener
) : ItemViewHolder<LorneTroWithChemicals>(itemView, lorneTroListItemClickListener) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    val layoutForLabels: ConstraintLayout = itemView.findViewById(R.id.layout_for_labels)
    val nameLabel: TextView = itemView.findViewById(R.id.name_label)
    val componentsLabel: TextView = itemView.findViewById(R.id.components_label)
    /**
     * Nullable because findViewById returns null when the inflated layout has no radio_button, so
     * callers use safe calls.
     */
    val radioButton: RadioButton? = itemView.findViewById(R.id.radio_button)
    val detailsButton: ImageButton = itemView.findViewById(R.id.details)

    /**
     * Binding here only logs an analytics event. Labels, the radio state and listeners are set in
     * LorneTroListAdapter.onBindViewHolder. A null item logs the event without TANK_MIX_ID.
     */
    override fun bindItem(item: LorneTroWithChemicals?) {
        val bundle = Bundle()
        item?.let { bundle.putString("TANK_MIX_ID", item.lorneTro.uuid) }
        getAppComponent().logEvent(bundle, "CLICK_TANK_MIX_IN_TANK_MIX_LIST")
    }
}
