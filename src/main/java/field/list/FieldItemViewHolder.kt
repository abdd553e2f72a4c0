/*
 * Holds one field row's views, found by id once at construction, and loads the field's boundary
 * picture into the row asynchronously with Coil, using an image model built from the boundary and
 * work type.
 */
package field.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fieldimage.FieldBoundaryImageModel
import app.model.BoundaryEntity
import app.tabs.FieldClickListener
import coil.imageLoader
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import machine.status.WorkType

class FieldItemViewHolder(
    view: View,
    @JvmField val fieldLaunchListener: FieldClickListener,
) : RecyclerView.ViewHolder(view) {

    private val boundaryImage = view.findViewById<ImageView>(R.id.boundary_image)
    val fieldNameText = view.findViewById<TextView>(R.id.setup_tab_land_dialog_field_item_name)
    val farmNameText = view.findViewById<TextView>(R.id.setup_tab_land_fields_list_client_farm_name)
    val archivedText = view.findViewById<TextView>(R.id.setup_tab_land_field_archived_text)

    /**
     * Loads the boundary image of the given boundary
     */
    fun bind(
        boundary: BoundaryEntity?,
        operationType: WorkType,
    ) {
        // The boundary may be null, and it is handed to the image model as given.
        val fieldBoundaryImageModel = FieldBoundaryImageModel(boundary, operationType)
        val imageLoader = boundaryImage.context.imageLoader
        val request = ImageRequest.Builder(boundaryImage.context)
            .data(fieldBoundaryImageModel)
            .target(boundaryImage)
            .build()
        // enqueue returns at once, and Coil loads the image in the background and sets it on
        // boundaryImage.
        imageLoader.enqueue(request)
    }
}
