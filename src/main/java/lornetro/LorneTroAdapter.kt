/*
 * Binds a submitted list of name and rate pairs to rows that show a product name and a rate.
 * ListAdapter diffs each new list against the old one through RowDiff, so only the changed rows
 * are rebound.
 */
package lornetro

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.wellatec.myoperations.R

/**
 * Rows of a tank mix's details: each pair is (product name, rate text).
 */
class LorneTroAdapter(private val context: Context) :
    ListAdapter<Pair<String, String>, LorneTroViewHolder>(RowDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LorneTroViewHolder(
        LayoutInflater.from(context).inflate(R.layout.list_item_tank_mix_detail, parent, false))

    /**
     * Destructures the pair, so the first value goes to the name view and the second to the rate
     * view.
     */
    override fun onBindViewHolder(holder: LorneTroViewHolder, position: Int) {
        val (name, rate) = getItem(position)
        holder.productName.text = name
        holder.productRate.text = rate
    }

    private object RowDiff : DiffUtil.ItemCallback<Pair<String, String>>() {
        /**
         * Rows count as the same item when their product names match. For example, a rate change
         * from "1.5" to "2" for the same product rebinds that row in place instead of removing it
         * and inserting a new one.
         */
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
    }
}
