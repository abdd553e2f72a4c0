/*
 * Base row holder for the season dropdown that keeps the click listener given at construction and
 * leaves drawing a season to subclasses through bindSeason.
 */
package app.observers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.season.SeasonSummary
import app.seasondropdown.SeasonClickListener

abstract class SeasonItemViewHolder: RecyclerView.ViewHolder {

    val listener: SeasonClickListener

    constructor(view: View, listener: SeasonClickListener) : super(view) {
        this.listener = listener
    }

    abstract fun bindSeason(season: SeasonSummary, seasonSummaryViewModel: SeasonSummaryViewModel, firstSeasonName: String)
}
