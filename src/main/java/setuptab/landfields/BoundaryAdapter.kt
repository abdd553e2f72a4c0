/*
 * Shows each BoundaryEntity as a row with a preview image, its name and a radio button. A row is
 * checked only when its serverId equals selectedBoundaryId. Tapping a row passes that serverId to
 * onBoundarySelected. The adapter never changes selectedBoundaryId itself, so the caller must
 * update it and rebind for the check to move.
 */
package setuptab.landfields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fieldimage.FieldBoundaryImageModel
import coil.load
import com.wellatec.myoperations.R
import app.model.BoundaryEntity
import machine.status.WorkType

class BoundaryAdapter(var selectedBoundaryId: String, val onBoundarySelected: (String) -> Unit): RecyclerView.Adapter<BoundaryAdapter.BoundaryViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView; the caller must call a notify method
     * afterwards.
     */
    var boundaries: List<BoundaryEntity> = listOf()

    override fun getItemCount(): Int {
        return boundaries.count()
    }

    override fun onBindViewHolder(holder: BoundaryViewHolder, position: Int) {
        val boundary = boundaries[position]
        // Active boundaries are drawn with WorkType.NONE and inactive ones with
        // WorkType.CONTRIBUTED.
        val imagemodel = FieldBoundaryImageModel(boundary, if (boundary.isActive) {
            WorkType.NONE
        } else {
            WorkType.CONTRIBUTED
        })
        holder.image.load(imagemodel)
        holder.name.text = boundary.name
        holder.radioButton.isChecked = selectedBoundaryId == boundary.serverId

        // The listener is set again on every bind, so a recycled row always reports the boundary
        // it currently shows.
        holder.itemView.setOnClickListener { onBoundarySelected(boundary.serverId) }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BoundaryViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.select_boundary_row, viewGroup, false)
        return BoundaryViewHolder(view)
    }

    class BoundaryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.select_boundary_image)
        val name: TextView = view.findViewById(R.id.select_boundary_name)
        val radioButton: RadioButton = view.findViewById(R.id.select_boundary_radio_button)
    }
}
