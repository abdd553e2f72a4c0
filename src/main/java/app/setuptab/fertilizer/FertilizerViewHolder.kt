/*
 * Looks up the text views of one fertilizer list row once, so the adapter can bind name, type and
 * company name without searching the layout again.
 */
package app.setuptab.fertilizer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class FertilizerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * These fields have non-null types, so a layout lacking any of these ids fails when the holder
     * is built.
     */
    val nameView: TextView = itemView.findViewById(R.id.setup_tab_product_fertilizer_item_name)
    val typeView: TextView = itemView.findViewById(R.id.setup_tab_product_fertilizer_list_type)
    val companyNameView: TextView = itemView.findViewById(R.id.setup_tab_product_fertilizer_list_company_name)

    init {
        val chevronView: ImageView = itemView.findViewById(R.id.setup_tab_product_fertilizer_list_chevron)
    }
}
