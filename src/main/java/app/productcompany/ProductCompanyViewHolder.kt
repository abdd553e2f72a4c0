/*
 * Holds the name text and the radio button for one company row. bindItem logs an analytics event
 * for the bound company.
 */
package app.productcompany

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.dispatch4.ItemActionListener
import app.dispatch4.ItemViewHolder
import app.model.CompanyEntity as ProductCompanyEntity
import com.wellatec.myoperations.R

internal class ProductCompanyViewHolder(
    view: View,
    productCompanyListItemClickListener: ItemActionListener<ProductCompanyEntity>
) : ItemViewHolder<ProductCompanyEntity>(view, productCompanyListItemClickListener) {
    /**
     * Looked up as nullable, so the adapter reaches it only through safe calls.
     */
    val radioButton: RadioButton? = view.findViewById(R.id.radio_button)
    val contentText: TextView = itemView.findViewById(R.id.content_text)

    override fun bindItem(data: ProductCompanyEntity?) {
        val bundle = Bundle()
        if (data != null) {
            // The company name is logged under PRODUCT_COMPANY_ID. A null item still logs the
            // event, with an empty bundle.
            bundle.putString("PRODUCT_COMPANY_ID", data.companyName)
        }
        appComponent.logEvent(bundle, "CLICK_PRODUCT_COMPANY_IN_PRODUCT_COMPANY_LIST")
    }
}
