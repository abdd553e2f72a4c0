/*
 * Binds rows of a generic list of flags, where header rows use GenericHeaderViewHolder and flag
 * rows use FlagViewHolder. For a flag row, onBindViewHolder lets the base class bind first. It
 * then unwraps the flag from its list item, has Coil load a colour marker into the row's image,
 * and sets the category, field, client/farm and last-updated texts. Clicks reach itemListener,
 * which is the dispatcher passed in and cast to a flag listener.
 */
package app.callback

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import app.map.FilterStatus
import app.model.FieldEntity
import app.ui.dispatch.CallbackDispatcher
import coil.Coil
import coil.request.ImageRequest
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.utility.DurationFormatter
import com.wellatec.myoperations.utility.FlagConverter

class FlagListAdapter(
    itemListener: CallbackDispatcher,
    val fieldIdToFieldEntity: Map<String, FieldEntity>,
    val categoryIdToName: Map<String, String>
) : GenericListAdapter<FlagWithEmbeds?>() {

    /**
     * The dispatcher must also implement ItemActionListener, or this cast throws
     * ClassCastException when the adapter is built; the generic argument is not checked at
     * runtime.
     */
    val itemListener: ItemActionListener<FlagWithEmbeds> = itemListener as ItemActionListener<FlagWithEmbeds>

    override fun createHeaderViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder =
        GenericHeaderViewHolder(
            inflater.inflate(
                R.layout.list_item_generic_header,
                parent,
                false
            )
        )

    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder =
        FlagViewHolder(
            inflater.inflate(R.layout.flag_list_item, parent, false), itemListener
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, itemIndex: Int) {
        // The base binding runs first, so any value set below on the same views replaces what it
        // set.
        super.onBindViewHolder(holder, itemIndex)
        if (holder is FlagViewHolder) {
            // Assumes every position held by a FlagViewHolder contains a ValueBox whose value is a
            // FlagWithEmbeds; any other item makes one of these casts throw.
            val flagWithEmbeds = (items[itemIndex] as GenericListItem<*>).value as FlagWithEmbeds
            holder.bind(flagWithEmbeds)
            // Loads list marker from flag entity passed in
            val markerDrawable =
                    FlagViewHolder.markerIconFactory.createMarker(
                        holder.itemView.context,
                        flagWithEmbeds.hexColor ?: "#FFFFFF",
                        FilterStatus.FILTER_STATUS_DEFAULT
                    )
            val imageView = holder.markerImage
            val imageLoader = Coil.imageLoader(imageView.context)
            // The marker drawable is the request data and is enqueued, not executed, so the image
            // view gets its marker asynchronously after this bind returns.
            val request = ImageRequest.Builder(imageView.context)
                .data(markerDrawable)
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
            // Sets flag category text field
            holder.categoryName.text =
                    FlagConverter.toLocalizedName(holder.itemView.context, flagWithEmbeds.categoryName
                            ?: "")
            // Sets field name, or a placeholder if the flag has no field
            val fieldName = flagWithEmbeds.fieldName ?: holder.itemView.context.getString(R.string.no_field)
            holder.fieldName.text = fieldName
            // Sets client and farm name if the flag connected to field, else no data
            val clientAndFarm =
                if (flagWithEmbeds.fieldName != null) {
                    // The client and farm names fill the format arguments of the client_and_farm
                    // string only when the flag has a field name.
                    holder.itemView.context.resources.getString(
                        R.string.client_and_farm,
                        flagWithEmbeds.clientName,
                        flagWithEmbeds.farmName
                    )
                } else {
                    holder.itemView.context.resources.getString(R.string.no_value)
                }
            holder.clientAndFarmName.text = clientAndFarm
            // A null end date gives an empty string instead of leaving the view unchanged, so a
            // recycled row does not keep the time of the flag it showed before.
            val lastUpdated = flagWithEmbeds.flagEntity?.endDate?.let {
                DurationFormatter.formatTimeAgo(holder.itemView.context, it)
            } ?: ""
            holder.lastUpdated.text = lastUpdated
        }
    }
}
