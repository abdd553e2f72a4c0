/*
 * Holds one variety row's views. The three text views are looked up once here, so each bind sets
 * text without searching the layout again.
 */
package app.setup.variety

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.myoperations.R

class ProductsVarietyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val nameView = v.findViewById<TextView>(R.id.setup_tab_product_variety_item_name)
    val cropNameView = v.findViewById<TextView>(R.id.setup_tab_product_variety_list_crop_name)
    val companyNameView = v.findViewById<TextView>(R.id.setup_tab_product_variety_list_company_name)

    init {
        // The chevron is looked up but not kept.
        v.findViewById<ImageView>(R.id.setup_tab_product_variety_list_chevron)
    }
}
