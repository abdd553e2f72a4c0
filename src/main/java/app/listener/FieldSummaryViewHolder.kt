/*
 * View holder for one field summary row. It looks up the name, autopath, subtitle, container,
 * boundary image and chevron views once, at creation. It also keeps the adapter's workType and
 * showAutoPath so that binding can read them from the holder.
 */
package app.listener

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class FieldSummaryViewHolder(
    view: View,
    val workType: String,
    val showAutoPath: Boolean
) : RecyclerView.ViewHolder(view) {
    val itemView = view
    /**
     * A constant true, so the adapter's image-loading branch always runs.
     */
    val enabled=true
    val fieldNameText: TextView = view.findViewById(R.id.iwp_summary_field_name)
    val autoPathText: TextView = view.findViewById(R.id.iwp_summary_field_autoPath)
    val subtitleText: TextView = view.findViewById(R.id.iwp_summary_field_subtitle)
    val container: ViewGroup = view.findViewById(R.id.container_layout)
    val boundaryImage: ImageView = view.findViewById(R.id.boundary_image)
    val chevron: ImageView = view.findViewById(R.id.iwp_summary_chevron)
}
