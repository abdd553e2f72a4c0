/*
 * Sorts chemical entities into two groups keyed by string resource ids. FullListChemical instances
 * go under FULL_PRODUCT_LIST and all others under ORGANIZATION_PRODUCTS, and each group's title is
 * that resource's text read from the context. Every value must be a ChemicalEntity, or the casts
 * throw.
 */
package app.dalderix

import android.content.Context
import app.dispatch4.IntIndexComparator
import app.model.ChemicalEntity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FullListChemical
import com.wellatec.myoperations.utility.AbstractDecoder

class ChemicalGroupingHelper(val context: Context) : AbstractDecoder<Any>() {
    override fun getImageLoader()
        = IntIndexComparator(listOf(R.string.ORGANIZATION_PRODUCTS, R.string.FULL_PRODUCT_LIST))

    override fun getElementNameAt(groupType: Int): String {
        return context.getString(groupType)
    }

    override fun isValueAcceptable(value: Any): Boolean {
        value as ChemicalEntity
        return false
    }

    override fun convertValue(value: Any): Any {
        return value as ChemicalEntity
    }

    override fun getEnumIndex(value: Any): Int {
        val item = value as ChemicalEntity
        // The resource id doubles as the group key, so getElementNameAt can resolve it straight
        // back to a title.
        return if (item is FullListChemical) R.string.FULL_PRODUCT_LIST else R.string.ORGANIZATION_PRODUCTS
    }
}
