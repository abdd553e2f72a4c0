/*
 * Holds the name text and checkbox of one brand row, both looked up once at creation. It acts as a
 * skeleton host whose placeholder covers the whole item view, with no separate skeleton views.
 */
package fertilizerbrandfilter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.lists.SkeletonHost
import com.wellatec.myoperations.R

class FertilizerBrandViewHolder(fertilizersItemView: View,
                                val itemSelectionListener: (String, Boolean) -> Unit) :
        RecyclerView.ViewHolder(fertilizersItemView), SkeletonHost {

    val nameView: TextView = fertilizersItemView.findViewById(R.id.filter_fertilizers_brand_item_name)
    val checkBox: CheckBox = fertilizersItemView.findViewById(R.id.filter_fertilizers_brand_item_checkbox)

    /**
     * This cast requires the root of the inflated row layout to be a ViewGroup.
     */
    override fun getSkeletonContainer(): ViewGroup
        = itemView as ViewGroup

    override fun getSkeletonViews(): List<View>
        = listOf()
}
