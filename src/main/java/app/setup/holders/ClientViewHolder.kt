/*
 * Binds a client row of the land list. bind reads a SetupTabLandClientModel, shows or hides the
 * archived label, flips the collapse icon, and sets the name and a fixed person icon. Row clicks
 * pass a bundle with the client id to the selection listener, while taps on the collapse section
 * pass the bare id to the collapse listener. Both listeners are also exposed as JVM fields so Java
 * code can reach them.
 */
package app.setup.holders

import android.view.View
import androidx.core.os.bundleOf
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listeners.ClientCheckListener
import listeners.ClientClickListener
import com.wellatec.myoperations.R
import app.setup.land.LandListItemModel
import app.setup.land.SetupTabLandClientModel

class ClientViewHolder(
    itemView: View,
    private val clientCollapseListener: ClientClickListener,
    private val clientSelectionListener: ClientCheckListener
) : BaseViewHolder(itemView) {

    private val clientNameView: TextView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_client_name)
    private val collapseSection: ConstraintLayout =
        itemView.findViewById(R.id.setup_tab_land_clients_and_farms_client_collapse_section)
    // Read by ui/click/ClickHandler (Java) too.
    @JvmField val collapseListener: ClientClickListener = clientCollapseListener
    /**
     * Same object as the constructor's selection listener, exposed as a JVM field.
     */
    @JvmField val selectionListener: ClientCheckListener = clientSelectionListener
    @JvmField val collapseIcon: ImageView =
        itemView.findViewById(R.id.setup_tab_land_clients_and_farms_client_collapse_icon)
    private val clientIcon: ImageView =
        itemView.findViewById(R.id.setup_tab_land_clients_and_farms_client_icon)
    private val archivedLabel: TextView =
        itemView.findViewById(R.id.setup_tab_land_clients_and_farms_client_archived)

    /**
     * This method binds a [LandListItemModel] to this view holder.
     */
    override fun bind(item: LandListItemModel?) {
        // Hard cast: any item other than a SetupTabLandClientModel, null included, throws here.
        val viewModel = item as SetupTabLandClientModel
        // Show archived label if necessary.
        if (viewModel.isArchived) {
            archivedLabel.visibility = View.VISIBLE
        } else {
            archivedLabel.visibility = View.GONE
        }
        // Set either collapse or open icon.
        if (viewModel.isCollapsed) {
            // A 180-degree turn about the X axis shows the icon upside down for collapsed clients.
            collapseIcon.rotationX = 180f
        } else {
            collapseIcon.rotationX = 0f
        }
        // Bind client name.
        clientNameView.text = viewModel.clientName
        // Show icon.
        clientIcon.setImageResource(R.drawable.icon_person_avg)
        // Set the list item click listener.
        itemView.setOnClickListener { clientSelectionListener.onClientCheckboxClick(bundleOf("clientId" to viewModel.clientId)) }
        // Collapse section click listener.
        collapseSection.setOnClickListener { clientCollapseListener.onClientClick(viewModel.clientId) }
    }

    override fun getSkeletonContainer(): ViewGroup {
        // Assumes the row's root view is a ViewGroup; otherwise this cast throws.
        return itemView as ViewGroup
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
