/*
 * Caches the icon, name and status views of one boundary row, looking them up once at creation so
 * that binds skip findViewById.
 */
package app.fielddetails.boundaries

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class BoundaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val boundaryIcon: ImageView = itemView.findViewById(R.id.boundary_image)
    val boundaryNameText: TextView = itemView.findViewById(R.id.boundary_name)
    val boundaryStatusText: TextView = itemView.findViewById(R.id.boundary_active_status)
}
