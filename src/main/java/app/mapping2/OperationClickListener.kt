/*
 * One click listener class serves five unrelated screens. It picks its behaviour from kind and
 * casts target and extra to the types that kind expects, so a mismatched pair throws
 * ClassCastException only when clicked. Kinds 0 to 3 are handled explicitly; every other value is
 * the farm collapse case.
 */
package app.mapping2

import android.view.View
import app.click.FieldWorkItemViewHolder
import app.machine.monitor.FieldOperationCardModel
import app.machine.monitor.MachineDetailsRightNowFragment
import app.operations2.MapLayer
import app.setup.holders.FarmViewHolder
import app.setup.land.SetupTabLandFarmModel
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.map.field_details.FieldDetailsFragment
import ui.worklist.ListItem

class OperationClickListener(private val target: Any, private val extra : Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
            when (kind) {
                // SeasonEditHolder builds this kind with itself as target and the row's item as
                // extra, reaching the screen through its public handler.
                0 -> (target as SeasonEditHolder).handler.onFieldTapped(extra as BelroZaItem)

                1-> {
                    val sender = target as FieldWorkItemViewHolder
                    val item = extra as ListItem.WorkListItem
                    if (sender.expanded) {
                        sender.collapse()
                    } else {
                        sender.expand()
                    }
                    // State is read after the toggle, so the listener gets the new expansion
                    // state. A null id is passed as an empty string.
                    sender.expandedListener.setExpanded(item.fieldOpModel.id.orEmpty(), sender.expanded)
                }

                2 -> (target as FieldDetailsFragment).shareButtonTapped(extra as MapLayer)

                3 -> {
                    val model : FieldOperationCardModel = target as FieldOperationCardModel
                    val fragment : MachineDetailsRightNowFragment = extra as MachineDetailsRightNowFragment
                    val fieldServerId = model.fieldServerId
                    // Both ids are required; if either is null, the click does nothing.
                    if (fieldServerId != null) {
                        val fieldOperationId = model.fieldOperationId
                        if (fieldOperationId != null) {
                            (fragment.activity as MainActivity).showFieldOperationOnMap(fieldOperationId, fieldServerId)
                        }
                    }
                }

                else -> {
                    val viewModel = target as SetupTabLandFarmModel
                    val holder = extra as FarmViewHolder
                    // The icon follows isCollapsed as it stands before onFarmClick runs: 180
                    // degrees when collapsed, 0 otherwise.
                    if (viewModel.isCollapsed) {
                        holder.collapseIcon.setRotationX(180.0f)
                    } else {
                        holder.collapseIcon.setRotationX(0.0f)
                    }
                    holder.farmCollapseListener.onFarmClick(viewModel.farmId)
                }


            }
    }
}
