/*
 * Lays out a fixed overall-rate row at position 0 and a products header at position 1, followed by
 * one row per entry in solutionRates. Each view type gets its own holder: the overall row and the
 * solution rows inflate the same layout, and the adapter passes each holder its own click listener
 * and the shared rate-updated callback. onBindViewHolder picks the binding by casting the holder.
 * Assigning overallRate or solutionRates does not notify the RecyclerView here, so callers must
 * trigger a refresh themselves.
 */
package app.tankmixcreation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellatec.myoperations.R
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle

import app.dispatch4.ItemActionListener
import app.ui.actions.ActionClickListener

class SolutionRateAdapter(
    val context: Context,
    val clickListener: ItemActionListener<LorneTroCreationSolutionRateBundle>,
    val overallClickListener: View.OnClickListener,
    val rateUpdatedHandler: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var overallRate: LorneTroCreationSolutionRateBundle? = null

    @JvmField
    var solutionRates = emptyList<LorneTroCreationSolutionRateBundle>()
    /** Rate texts handed over by app/dispatch4/ChangeObserver kind 4 (no observer of that kind is wired yet). */
    var rates: List<String?> = emptyList()

    // 0: overall rate row, 1: products header, 2: solution rate rows
    override fun getItemViewType(position: Int): Int {
        // For example, position 0 gives type 0, position 1 gives type 1, and positions 2 and 5
        // both give type 2.
        return if (position > 1) 2 else position
    }

    override fun getItemCount(): Int {
        // An empty solutionRates list still shows the overall row and the header, so the count is
        // 2.
        return solutionRates.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val updateHandler = rateUpdatedHandler

        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.list_item_solution_rate, parent, false)

                // The overall row reuses the solution-rate layout but takes overallClickListener
                // instead of the item action listener.
                RateItemViewHolder(itemView, overallClickListener, updateHandler)
            }
            1 -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.list_item_generic_header, parent, false)

                SubgroupViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.list_item_solution_rate, parent, false)

                SolutionRateViewHolder(itemView, clickListener, updateHandler)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as? RateItemViewHolder)?.let {
            // When overallRate is null, binding stops here. A recycled row then keeps whatever it
            // showed before.
            val ovRate = overallRate ?: return@let
            it.bind(ovRate, it.rateUpdatedHandler)

            it.solutionName.text = it.itemView.context.getString(R.string.OVERALL_SOLUTION_RATE)
            // The listener was fixed when the holder was created, yet it is re-attached on every
            // bind.
            it.unitLabel.setOnClickListener(it.clickListener)
        }

        (holder as? SubgroupViewHolder)?.let {
            it.subgroupName.text = it.itemView.context.getString(R.string.PRODUCTS_RATE_OF_APPLICATION)
            it.subgroupCount.text = ""
        }

        (holder as? SolutionRateViewHolder)?.let {
            val rate = solutionRates.get(position - 2) // first two positions are not solution rates
            it.bind(rate, it.rateUpdatedHandler)

            it.nameText.text = rate.chemicalEntity?.name
            // A new listener is built on each bind, carrying the current rate, so a recycled row
            // acts on the item it now shows.
            it.unitText.setOnClickListener(ActionClickListener(it, rate, 2))
        }
    }
}
