/*
 * Binds a field row. Without a SetupTabLandFieldModel it starts a skeleton over the archived label
 * and returns; otherwise it stops the skeleton, then sets the archived label, boundary image and
 * field name. Clicking the row passes a bundle holding the field id to the selection listener.
 */
package app.setup.holders

import android.view.View
import androidx.core.os.bundleOf
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.fieldimage.FieldBoundaryImageModel
import app.tabs.FieldClickListener
import app.ui.lists.SkeletonHost
import coil.load
import com.wellatec.myoperations.R
import app.setup.land.LandListItemModel
import app.setup.land.SetupTabLandFieldModel

class FieldViewHolder(
    itemView: View,
    private val fieldSelectionListener: FieldClickListener
) : BaseViewHolder(itemView) {
    // Read by app/mapping2/ClickActionListener (Java) case 5.
    @JvmField val selectionListener: FieldClickListener = fieldSelectionListener

    private val fieldNameView: TextView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_field_name)
    private val boundaryImage: ImageView = itemView.findViewById(R.id.boundary_image)
    private val archivedLabel: TextView = itemView.findViewById(R.id.setup_tab_land_clients_and_farms_field_archived)

    /**
     * This method binds a [LandListItemModel] to this view holder.
     */
    override fun bind(item: LandListItemModel?) {
        // Null or any other item type keeps the row in skeleton state and skips all binding.
        val viewModel = item as? SetupTabLandFieldModel ?: run {
            SkeletonHost.SkeletonController.startSkeleton(this) { getSkeletonViews() }
            return
        }
        // Unlike farm rows, the skeleton stops before the views are filled.
        SkeletonHost.SkeletonController.stopSkeleton(this) {}
        // Show archived label if necessary.
        if (viewModel.isArchived) {
            archivedLabel.visibility = View.VISIBLE
        } else {
            archivedLabel.visibility = View.GONE
        }
        // Bind boundary image.
        boundaryImage.load(FieldBoundaryImageModel(viewModel.boundary, viewModel.lastWorkType))
        fieldNameView.text = viewModel.fieldName
        // Set the field click listener.
        itemView.setOnClickListener { fieldSelectionListener.onFieldClick(bundleOf("fieldId" to viewModel.fieldId)) }
    }

    override fun getSkeletonContainer(): ViewGroup {
        // Requires the row root to be a ViewGroup.
        return itemView as ViewGroup
    }

    override fun getSkeletonViews(): List<View> {
        // Only the archived label is covered by the skeleton for field rows.
        return listOf(archivedLabel)
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
