/*
 * Binds product company rows that carry a radio button, checking the row whose company name
 * matches selectedItem. Rows come from the generic adapter's items as wrapped values. This class
 * creates its own view holder type and fills it in after the base binding has run.
 */
package app.productcompany

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox as GenericListItem
import app.dispatch4.ItemActionListener
import app.model.CompanyEntity as ProductCompanyEntity
import com.wellatec.myoperations.R

class ProductCompanyListAdapter(private val clickListener: ItemActionListener<ProductCompanyEntity>) :
    GenericListAdapter<ProductCompanyEntity>() {
    /**
     * Matching is by companyName, so entries that share a name are all checked. When this is null,
     * only rows whose companyName is also null are checked.
     */
    var selectedItem: ProductCompanyEntity? = null
    private val showRadioButtons = true
    override fun createExtraViewHolder(inflater: LayoutInflater, parent: RecyclerView): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_string_with_radiobutton, parent, false)
        return ProductCompanyViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ProductCompanyViewHolder) {
            // Assumes every ProductCompanyViewHolder position holds a ValueBox wrapping a company.
            val item = items[position] as GenericListItem<*>
            val productCompany = item.value as ProductCompanyEntity
            val companyName = productCompany.companyName
            val selected = companyName == selectedItem?.companyName
            holder.bind(productCompany)
            holder.contentText.setText(companyName)
            val radioButton = holder.radioButton
            if (showRadioButtons) {
                radioButton?.visibility = View.VISIBLE
                radioButton?.setChecked(selected)
                // Radio taps are routed through the holder's click listener built for this row's
                // company.
                radioButton?.setOnClickListener(holder.createClickListener(productCompany))
            } else {
                radioButton?.visibility = View.GONE
            }
        }
    }
}
