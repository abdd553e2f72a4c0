/*
 * Binds a farm row of the land list, falling back to a skeleton state when the item is missing or
 * not a farm. With a SetupTabLandFarmModel, bind sets the archived label, collapse icon, farm icon
 * and name, wires clicks, then stops the skeleton. Row clicks send a bundle with the farm id to
 * the selection listener; the collapse section sends the bare id to the collapse listener.
 */
package app.setup.holders

import android.view.View
import androidx.core.os.bundleOf
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listeners.FarmCheckListener
import listeners.FarmClickListener
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R
import app.setup.land.LandListItemModel
import app.setup.land.SetupTabLandFarmModel

class FarmViewHolder(
    itemView: View,
    internal val farmCollapseListener: FarmClickListener,
    private val farmSelectionListener: FarmCheckListener
) : BaseViewHolder(itemView) {

    // Read by app/click/ClickHandler (Java) too.
    @JvmField val selectionListener: FarmCheckListener = farmSelectionListener

    private val collapseSection: ConstraintLayout = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_farm_collapse_section)
    internal val collapseIcon: ImageView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_farm_collapse_icon)
    private val farmNameView: TextView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_farm_name)
    private val farmIcon: ImageView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_farm_icon)
    private val chevronIcon: ImageView =
        itemView.findViewById(R.id.setup_tab_land_clients_and_farms_farm_item_chevron)
    private val archivedLabel: TextView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_farm_archived)

    /**
     * This method binds a [LandListItemModel] to this view holder.
     */
    override fun bind(item: LandListItemModel?) {
        // Null or a non-farm item starts the skeleton over the chevron and archived label and
        // returns, leaving earlier text and listeners on the recycled row untouched.
        val viewModel = item as? SetupTabLandFarmModel ?: run {
            SkeletonHost.SkeletonController.startSkeleton(this) { getSkeletonViews() }
            return
        }
        // Show archived label if necessary.
        if (viewModel.isArchived) {
            archivedLabel.visibility = View.VISIBLE
        } else {
            archivedLabel.visibility = View.GONE
        }
        // Set either collapse or open icon.
        if (viewModel.isCollapsed) {
            // Collapsed farms show the icon flipped 180 degrees about the X axis.
            collapseIcon.rotationX = 180f
        } else {
            collapseIcon.rotationX = 0f
        }
        // Show icon.
        farmIcon.setImageResource(R.drawable.icon_farm_avg)
        // Bind farm name.
        farmNameView.text = viewModel.farmName
        // Set the list item click listener.
        itemView.setOnClickListener { farmSelectionListener.onFarmCheckboxClick(bundleOf("farmId" to viewModel.farmId)) }
        // Collapse section click listener.
        collapseSection.setOnClickListener { farmCollapseListener.onFarmClick(viewModel.farmId) }
        // Stopping the skeleton comes last, after every view holds the new farm's data.
        SkeletonHost.SkeletonController.stopSkeleton(this) {}
    }

    override fun getSkeletonContainer(): ViewGroup {
        return itemView as ViewGroup
    }

    override fun getSkeletonViews(): List<View> {
        // Only these two views are handed to the skeleton effect for farm rows.
        return listOf(chevronIcon, archivedLabel)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
