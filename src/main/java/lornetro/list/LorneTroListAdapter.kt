/*
 * Binds tank mix rows for the list fragment. Each row shows the mix name, a description built from
 * the carrier name and the component chemical names, and a radio button that is checked when the
 * row's materialClassification equals selectedType. Clicks on the label area and on the radio
 * button go to the holder's click listener. The details button calls the DetailsSelectedListener
 * that the fragment passes in.
 */
package lornetro.list

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.model.LorneTroWithChemicals
import com.wellatec.myoperations.R

/**
 * Adapter for [LorneTroViewHolder].
 */
class LorneTroListAdapter(
    private val lorneTroClickListener: ItemActionListener<LorneTroWithChemicals>,
    private val detailsListener: LorneTroListFragment.DetailsSelectedListener
) : GenericListAdapter<LorneTroWithChemicals>() {

    /**
     * The fragment sets this when the selection changes; a null value also checks rows whose
     * materialClassification is null.
     */
    var selectedType: String? = null
    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.tank_mix_list_item, parent, false)
        return LorneTroViewHolder(view, lorneTroClickListener, detailsListener)
    }
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        // Other holders that the base adapter creates get only the base binding.
        if (viewHolder !is LorneTroViewHolder) return
        val lorneTroWithChemicals = (items[position] as app.dispatch4.ValueBox<LorneTroWithChemicals>).value
        // Matches on lorneTro.type, not uid, so every row with that type shows as checked.
        val isSelected = selectedType == lorneTroWithChemicals.lorneTro.materialClassification

        val lorneTroGroupName =  lorneTroWithChemicals.lorneTro.name
        viewHolder.nameLabel.text = lorneTroGroupName
        var lorneTroGroupDescription = lorneTroWithChemicals.carrier?.name ?: ""
        // The guard is needed because reduce throws on an empty list. Example: carrier "Water"
        // with chemicals "A" and "B" gives "Water, A, B"; with no carrier it gives ", A, B".
        if (lorneTroWithChemicals.components.isNotEmpty()) {
            val componentsLabel = lorneTroWithChemicals.components.map {
                it.chemical.name
            }.reduce { acc, s ->
                acc + ", " + s
            }
            lorneTroGroupDescription += ", " + componentsLabel
        }
        viewHolder.layoutForLabels.setOnClickListener(viewHolder.createClickListener(lorneTroWithChemicals))
        viewHolder.componentsLabel.text = lorneTroGroupDescription

        viewHolder.radioButton?.setOnClickListener(viewHolder.createClickListener(lorneTroWithChemicals))
        viewHolder.radioButton?.isChecked = isSelected

        viewHolder.detailsButton.setOnClickListener {
            viewHolder.onLorneTroDetailsSelected.onDetailsSelected(lorneTroWithChemicals)
        }
    }
}
