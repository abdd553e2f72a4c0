/*
 * Shows boundary display models in a RecyclerView, diffing each submitted list with
 * BoundaryDiffCallback and inflating one row layout per item. Each bind sets the icon, name and
 * status from values precomputed in the model.
 */
package app.fielddetails.boundaries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import coil.Coil
import coil.load
import com.wellatec.myoperations.R
import machine.status.WorkType
import app.fieldimage.FieldBoundaryImageModel

class BoundaryListAdapter :
    ListAdapter<FieldDetailsBoundaryUIModel, BoundaryViewHolder>(BoundaryDiffCallback()) {

    override fun onBindViewHolder(holder: BoundaryViewHolder, position: Int) {
        val item = getItem(position)

        
        holder.boundaryIcon.apply {
            val fieldBoundaryModel = FieldBoundaryImageModel(
                boundary = item.boundary,
                operationType = if (item.isBoundaryActive) {
                    WorkType.NONE
                } else {
                    WorkType.CONTRIBUTED
                }
            )
            
            // Coil's shared loader for this view's context loads the boundary model asynchronously
            // into the icon.
            load(fieldBoundaryModel, Coil.imageLoader(context))
        }
        holder.boundaryNameText.text = item.boundaryName
        holder.boundaryStatusText.text = item.boundaryActiveStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoundaryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.field_details_boundary_tab_list_item, parent, false)
        return BoundaryViewHolder(view)
    }
    
}
