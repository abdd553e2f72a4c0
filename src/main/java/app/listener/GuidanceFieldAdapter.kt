/*
 * Binds each entry of `fields` to a FieldSummaryViewHolder. A row becomes clickable only when
 * guidanceByName holds a non-empty list under the field's serverId. The
 * AddPlannedWorkFieldGuidanceFragment fills that map on each guidance emission. guidanceEntries
 * supplies an optional subtitle matched by row position. fieldIdsWithAutoPath decides the autopath
 * text, and Coil loads the boundary image.
 */
package app.listener

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compose.helpers.ImageLoading
import app.fieldimage.FieldBoundaryImageModel
import coil.imageLoader
import coil.request.ImageRequest
import app.model.FieldEntity2
import app.stafflist.ViewInflater
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import machine.status.WorkType

class GuidanceFieldAdapter(
    val onFieldClick: (FieldListObject) -> Unit,
    val workType: String,
    val showAutoPath: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var fields: List<FieldListObject> = ArrayList()
    var guidanceEntries: List<Pair<String, Int>>? = null
    val selectedFields: ArrayList<FieldEntity2> = ArrayList()
    var fieldIdsWithAutoPath: List<String> = emptyList()

    /**
     * Keyed by field id. It is cleared and refilled by the fragment before notifyDataSetChanged,
     * and is never written here.
     */
    val guidanceByName: LinkedHashMap<String, List<Any?>> = LinkedHashMap()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate2(
            parent as RecyclerView,
            "parent",
            R.layout.list_item_create_planned_work_summary_field,
            parent,
            false
        )

        return FieldSummaryViewHolder(view, workType, showAutoPath)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds, and any other holder type
        // would throw ClassCastException.
        holder as FieldSummaryViewHolder
        val field = this.fields[position].field
        // A null serverId finds no list unless null was stored as a key, and so yields the
        // disabled state.
        val guidance =guidanceByName[field?.serverId]
        val fieldObject = this.fields[position]
        val activeBoundary = fieldObject.activeBoundary
        val ids = fieldIdsWithAutoPath
        // getOrNull gives null when the list is null or shorter than position, which leaves the
        // subtitle text unchanged.
        val guidanceEntry = guidanceEntries?.getOrNull(position)
        val clickListener = ItemClickListener(this, position)

        holder.fieldNameText.text = field?.name

        // Both branches set the listener, chevron and subtitle every time, because a recycled
        // holder still carries the state of the row it showed before.
        if (guidance?.isNotEmpty() == true) {

            // Enabled state
            holder.container.setOnClickListener(clickListener)
            holder.chevron.visibility = View.VISIBLE

            if (holder.showAutoPath) {
                holder.autoPathText.visibility = View.VISIBLE
                if (ids.contains(field?.serverId)) {
                    holder.autoPathText.text =
                        holder.itemView.context.getString(R.string.IWP_CREATE_AUTOPATH_AVAILABLE)
                } else {
                    holder.autoPathText.text =
                        holder.itemView.context.getString(R.string.IWP_CREATE_AUTOPATH_NOT_AVAILABLE)
                }
            }
            // A blank label hides the subtitle, yet the text and color below are still applied.
            // For example, ("", 3) is hidden but colored green.
            holder.subtitleText.visibility =
                if (guidanceEntry?.first.isNullOrBlank()) View.GONE else View.VISIBLE

            if (guidanceEntry != null) {
                holder.subtitleText.text = guidanceEntry.first
                // The second value picks the color: above 0 gives green, while 0 or less gives the
                // secondary text color.
                holder.subtitleText.setTextColor(
                    holder.itemView.context.getColor(
                        if (guidanceEntry.second > 0) R.color.john_wellatec_green else R.color.selector_text_secondary
                    )
                )
            }

        } else {

            // Disabled state
            holder.container.setOnClickListener(null)
            // Disabled rows lose the chevron and keep no click listener, so tapping them does
            // nothing.
            holder.chevron.visibility = View.GONE
            if (holder.showAutoPath) {
                holder.autoPathText.visibility = View.VISIBLE
                if (ids.contains(field?.serverId)) {
                    holder.autoPathText.text =
                        holder.itemView.context.getString(R.string.IWP_CREATE_AUTOPATH_AVAILABLE)
                } else {
                    holder.autoPathText.text =
                        holder.itemView.context.getString(R.string.IWP_CREATE_AUTOPATH_NOT_AVAILABLE)
                }
            }
            // The subtitle is always shown here, with a fixed message in the secondary color,
            // whatever guidanceEntries holds.
            holder.subtitleText.visibility = View.VISIBLE
            holder.subtitleText.text = holder.itemView.context.getString(R.string.IWP_NO_GUIDANCELINES_TO_SELECT)
            holder.subtitleText.setTextColor(holder.itemView.context.getColor(R.color.selector_text_secondary))

        }

        // Image loading
        if (holder.enabled) {
            // The request data is a FieldBoundaryImageModel, not a URL, so Coil must have a
            // fetcher or mapper for that type registered for the load to work.
            holder.boundaryImage.visibility = View.VISIBLE
            val imageRequest = FieldBoundaryImageModel(activeBoundary, WorkType.fromWorkName(holder.workType))
            val imageLoader = holder.boundaryImage.context.imageLoader
            val requestBuilder = ImageRequest.Builder(holder.boundaryImage.context)
            requestBuilder.data(imageRequest)
            ImageLoading.load(requestBuilder, holder.boundaryImage, imageLoader)
        } else {
            holder.boundaryImage.visibility = View.GONE
        }
    }

    /**
     * The row count comes only from fields. guidanceEntries and guidanceByName may hold more or
     * fewer entries without changing it.
     */
    override fun getItemCount(): Int = fields.size
}
