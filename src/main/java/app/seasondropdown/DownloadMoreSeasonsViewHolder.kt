/*
 * A dropdown row that ignores season data and only attaches a click listener built from the
 * download-more callback. The listener is set at construction and again on each bind, so the row
 * is clickable before any bind happens.
 */
package app.seasondropdown

import android.view.View
import app.dispatch4.ViewClickListener2
import app.season.SeasonSummary
import app.observers.SeasonSummaryViewModel
import app.observers.SeasonItemViewHolder as SeasonViewHolder

class DownloadMoreSeasonsViewHolder(
    itemView: View,
    listener: SeasonClickListener,
    private val downloadMoreListener: DownloadMoreSeasonsListener
) : SeasonViewHolder(itemView, listener) {

    // The row is shown before any season is listed, when nothing binds it yet.
    init {
        itemView.setOnClickListener(ViewClickListener2(downloadMoreListener, 18))
    }

    override fun bindSeason(
        model: SeasonSummary,
        viewModel: SeasonSummaryViewModel,
        currentSeason: String
    ) {
        // Replaces the listener with an equivalent one; model, viewModel and currentSeason are
        // unused.
        itemView.setOnClickListener(ViewClickListener2(downloadMoreListener, 18))
    }

    companion object {
        const val TYPE_DOWNLOAD_MORE = 0
    }
}
