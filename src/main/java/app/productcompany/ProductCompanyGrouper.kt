/*
 * Splits product companies into two groups keyed by string resource ids. Companies whose dateTime
 * falls within the last 30 days go under RECENT_USED_BRANDS. All others, including those with no
 * date, go under ALL_BRANDS. The same id becomes the group's title through getElementNameAt, and
 * getImageLoader lists the recent group first.
 */
package app.productcompany

import android.content.Context
import app.dispatch4.IntIndexComparator as GroupOrder
import app.model.CompanyEntity as ProductCompanyEntity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.AbstractDecoder
import org.joda.time.DateTime

/**
 * Custom grouper for ProductCompanies.
 */
class ProductCompanyGrouper(private val context: android.content.Context) :
    AbstractDecoder<ProductCompanyEntity>() {
    override fun isValueAcceptable(value: ProductCompanyEntity): Boolean {
        return false
    }

    override fun convertValue(value: ProductCompanyEntity): ProductCompanyEntity {
        return ProductCompanyEntity()
    }

    override fun getEnumIndex(value: ProductCompanyEntity): Int {
        val date: DateTime? = value.dateTime
        // Example: on day 100 the cutoff is day 70, so a date on day 75 counts as recent. A date
        // exactly at the cutoff does not, because isAfter is strict.
        return if (date != null && date.isAfter(DateTime().minusDays(DAYS_OF_RECENT))) R.string.RECENT_USED_BRANDS else R.string.ALL_BRANDS
    }

    override fun getElementNameAt(groupType: Int): String {
        return context.getString(groupType)
    }

    override fun getImageLoader(): GroupOrder {
        return GroupOrder(
            listOf(
                R.string.RECENT_USED_BRANDS,
                R.string.ALL_BRANDS
            )
        )
    }

    companion object {
        private const val DAYS_OF_RECENT = 30
    }
}
