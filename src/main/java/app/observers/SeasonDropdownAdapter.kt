/*
 * Shows season summaries as RecyclerView dropdown rows, inflating each with the click listener and
 * binding it with the view model. Both lateinit fields must be set before rows are created or
 * bound.
 */
package app.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.season.SeasonSummary
import app.seasondropdown.SeasonClickListener
import app.ui.listeners2.SeasonViewHolder
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.OperationColors

/**
 * SeasonAdapter for SeasonSelection dropdown
 */
open class SeasonDropdownAdapter : RecyclerView.Adapter<SeasonItemViewHolder>() {

    lateinit var seasonSummaryViewModel: SeasonSummaryViewModel
    lateinit var listener: SeasonClickListener
    /**
     * Reassigning this list does not refresh the RecyclerView by itself.
     */
    var seasons = listOf<SeasonSummary>()

    val helper = OperationColors

    override fun onBindViewHolder(holder: SeasonItemViewHolder, position: Int) {
        if (seasons.size > position) {
            val season = seasons[position]
            // Every row receives the first season's cropSeason, and seasons[0] exists here because
            // size exceeds position.
            holder.bindSeason(season, seasonSummaryViewModel, seasons[0].cropSeason)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonItemViewHolder {
        val inflater = LayoutInflater.from(parent!!.context)
        val view = inflater.inflate(R.layout.season_summary_dropdown_item, parent, false)
        return SeasonViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return seasons.count()
    }
}
