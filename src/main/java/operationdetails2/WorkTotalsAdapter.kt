/*
 * RecyclerView adapter for labelled totals: each item pairs a string resource ID for the title
 * with an optional value whose text and units fill the card, and one shared background goes on
 * every card.
 */
package operationdetails2

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.SimpleUnitValue

class WorkTotalsAdapter : RecyclerView.Adapter<WorkTotalsViewHolder>() {

    private var items: List<Pair<Int, SimpleUnitValue?>>? = null
    private var background: Drawable? = null

    init {
        // Stable IDs are the title resource IDs, so each title is expected to appear only once in
        // a list.
        setHasStableIds(true)
    }

    fun setBackground(background: Drawable?) {
        notifyDataSetChanged()
        this.background = background
    }

    fun setItems(items: List<Pair<Int, SimpleUnitValue?>>?) {
        notifyDataSetChanged()
        this.items = items
    }

    override fun getItemCount() = items?.size ?: 0

    override fun getItemId(position: Int): Long = items?.get(position)?.first?.toLong() ?: -1

    override fun onBindViewHolder(holder: WorkTotalsViewHolder, position: Int) {
        items?.let { list ->
            val context = holder.itemView.context
            holder.titleView.text = context.getString(list[position].first)
            // A null value sets null text, which TextView shows as empty, for both the value and
            // the units.
            holder.valueView.text = list[position].second?.getValueAsString(false)
            holder.unitsView.text = list[position].second?.getUnitAsString()
        }
        holder.itemView.background = background
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkTotalsViewHolder {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.work_totals_card, parent, false)
        return WorkTotalsViewHolder(inflatedView)
    }
}
