/*
 * Caches the name, type, company and chevron views of one inflated chemical row, so binding does
 * not repeat view lookups.
 */
package setup_tab.products.chemical

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class ChemicalViewHolder constructor(view : View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup runs once, when the holder is built. An id that is missing from the row layout
     * makes these non-null properties throw.
     */
    val nameView: TextView = itemView.findViewById(R.id.setup_tab_product_chemical_item_name)
    val typeView: TextView = itemView.findViewById(R.id.setup_tab_product_chemical_list_type)
    val companyNameView: TextView =
        itemView.findViewById(R.id.setup_tab_product_chemical_list_company_name)
    val chevronView: ImageView = itemView.findViewById(R.id.setup_tab_product_chemical_list_chevron)


}
