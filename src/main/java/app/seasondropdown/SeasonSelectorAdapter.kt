/*
 * Season dropdown list that adds an optional "download more seasons" row after the seasons and
 * pins the selected season as a sticky header. Row kinds come from the view type: 2 for the extra
 * row at index seasons.size, 1 for a selected season, and 0 for the rest. bindHeader and
 * getHeaderPosition serve the sticky header from the same seasons list.
 */
package app.seasondropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.observers.SeasonDropdownAdapter
import app.observers.SeasonItemViewHolder as SeasonViewHolder
import app.ui2.StickyHeaderAdapter
import com.wellatec.myoperations.R

class SeasonSelectorAdapter :
    SeasonDropdownAdapter(), StickyHeaderAdapter {
    var hasDownloadMoreItem = false
    /**
     * Must be assigned before a row of view type 2 is created, or reading this lateinit property
     * throws.
     */
    lateinit var downloadMoreSeasonsListener: DownloadMoreSeasonsListener
    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        // The extra row has no season of its own, so it is bound with the first season.
        if (hasDownloadMoreItem && position == seasons.size && seasons.isNotEmpty()) {
            holder.bindSeason(seasons[0], seasonSummaryViewModel, seasons[0].cropSeason)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2 -> {
                val view = inflater.inflate(
                    R.layout.season_selector_download_more_seasons,
                    parent,
                    false
                )
                DownloadMoreSeasonsViewHolder(
                    view,
                    listener,
                    downloadMoreSeasonsListener
                )
            }

            1 -> {
                val view = inflater.inflate(R.layout.season_selector_dropdown_header, parent, false)
                SeasonHeaderViewHolder(view, listener)
            }

            else -> {
                val view = inflater.inflate(R.layout.season_selector_dropdown_item, parent, false)
                SeasonItemViewHolder(view, helper, listener)
            }
        }
    }

    override fun isHeaderPosition(position: Int): Boolean {
        // The extra row is never a header, so the walk in getHeaderPosition steps past it.
        if (hasDownloadMoreItem && position == seasons.size) {
            return false
        }
        return seasons[position].selected
    }

    override fun invalidateHeaders() {}
    override fun getHeaderPosition(itemPosition: Int): Int {
        // Walks back to the nearest selected season. With seasons [A selected, B, C] and
        // itemPosition 2 it checks 2, then 1, and stops at 0. When no season is selected the loop
        // ends at -1, which is clamped to 0.
        var headerPosition = itemPosition
        do {
            if (isHeaderPosition(headerPosition)) {
                break
            }
            headerPosition--
        } while (headerPosition >= 0)
        if (headerPosition < 0) headerPosition = 0
        return headerPosition
    }

    override fun bindHeader(headerPosition: Int, view: View) {
        // A new header holder wraps the given view on each bind, so no holder is kept for the
        // sticky view.
        val holder: SeasonViewHolder =
            SeasonHeaderViewHolder(view, listener)
        holder.bindSeason(
            seasons[headerPosition],
            seasonSummaryViewModel,
            seasons[0].cropSeason
        )
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.season_selector_dropdown_header
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasDownloadMoreItem) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (hasDownloadMoreItem && position == seasons.size) {
            return 2
        }
        return if (seasons[position].selected) {
            1
        } else {
            0
        }
    }
}
