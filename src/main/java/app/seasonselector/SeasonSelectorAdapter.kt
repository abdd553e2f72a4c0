/*
 * Lists season summaries. A row with an empty type is a section header showing its crop season.
 * Every other row shows its type, a tinted indicator and a radio button that is checked only at
 * selectedPosition. The layout resource id doubles as the view type, so getItemViewType and
 * onCreateViewHolder agree without a separate constant. A tap on a row's content view reports that
 * row's SeasonSummary to seasonSelectorListener. The adapter keeps no selection of its own,
 * because selectedPosition is fixed at construction.
 */
package app.seasonselector

import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.season.SeasonSummary
import app.seasondropdown.SeasonClickListener
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors

class SeasonSelectorAdapter(
    @JvmField val seasonItems: List<SeasonSummary>,
    private val selectedPosition: Int,
    private val utilityHelper: OperationColors,
    @JvmField val seasonSelectorListener: SeasonClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return seasonItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact empty string marks a header; a blank type such as " " is laid out as an
        // item.
        return if (seasonItems[position].type == "") R.layout.season_selector_dropdown_header else R.layout.season_selector_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.season_selector_dropdown_header -> {
                val headerViewHolder = holder as SeasonSelectorAdapter.HeaderViewHolder
                headerViewHolder.seasonTextView.text = seasonItems[position].cropSeason
            }
            R.layout.season_selector_item -> {
                val itemViewHolder = holder as SeasonSelectorAdapter.ItemViewHolder
                // Format the work type with the first of the device's default locales
                val localeList = LocaleList.getDefault()
                val locales = ArrayList<java.util.Locale>()
                for (i in 0 until localeList.size()) {
                    locales.add(localeList[i])
                }
                // Only the first character is changed, so a type of "harvest" shows as "Harvest".
                itemViewHolder.seasonTextView.text =
                    seasonItems[position].type.replaceFirstChar { it.titlecase(locales[0]) }
                itemViewHolder.operationTypeIndicator.background =
                    utilityHelper.createTintedBackground(
                        itemViewHolder.operationTypeIndicator.context,
                        seasonItems[position].type
                    )
                // Set on every bind so a recycled holder does not keep the check of the row it
                // showed before.
                itemViewHolder.radioButton.isChecked = position == selectedPosition
                // The listener goes on the content view, not the whole item view, and a new one
                // replaces the previous listener each time the holder is rebound.
                itemViewHolder.contentView.setOnClickListener(
                    ItemClickListener(
                        position,
                        itemViewHolder
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the header layout id builds an item holder.
        return when (viewType) {
            R.layout.season_selector_dropdown_header -> {
                val view =
                    inflater.inflate(R.layout.season_selector_dropdown_header, parent, false)
                SeasonSelectorAdapter.HeaderViewHolder(
                    view
                )
            }
            else -> {
                val view = inflater.inflate(R.layout.season_selector_item, parent, false)
                SeasonSelectorAdapter.ItemViewHolder(
                    view
                )
            }
        }
    }

    private inner class ItemClickListener internal constructor(
        private val position: Int,
        private val holderRef: SeasonSelectorAdapter.ItemViewHolder?
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Reads the season at the position captured when the row was bound.
            seasonSelectorListener.onSeasonSelected(seasonItems[position])
        }
    }

    class HeaderViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Both holder layouts must contain a view with id tv_crop_season; the lookups run once per
         * holder, when it is created.
         */
        val seasonTextView: TextView = itemView.findViewById(R.id.tv_crop_season)
    }

    class ItemViewHolder internal constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        val seasonTextView: TextView = itemView.findViewById(R.id.tv_crop_season)
        val operationTypeIndicator: View =
            itemView.findViewById(R.id.operation_type_indicator)
        @JvmField val radioButton: RadioButton = itemView.findViewById(R.id.radio_button)
        val contentView: View = itemView.findViewById(R.id.content)
    }
}
