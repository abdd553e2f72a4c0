/*
 * Header row of the season dropdown. It shows only the view model's label for the season in one
 * TextView, passes the click listener on to the base holder, and ignores currentSeason.
 */
package app.seasondropdown

import android.view.View
import android.widget.TextView
import app.season.SeasonSummary
import app.observers.SeasonSummaryViewModel
import app.observers.SeasonItemViewHolder as SeasonViewHolder
import com.wellatec.myoperations.R

class SeasonHeaderViewHolder(itemView: View, listener: SeasonClickListener) : SeasonViewHolder(itemView, listener) {
    /**
     * Looked up once, so each bind reuses the view.
     */
    private val seasonTextView: TextView = itemView.findViewById(R.id.tv_crop_season)
    override fun bindSeason(model: SeasonSummary, viewModel: SeasonSummaryViewModel, currentSeason: String) {
        val seasonLabelText = viewModel.getSeasonLabel(model)
        seasonTextView.text = seasonLabelText
    }
}
