/*
 * Splits varieties into two display groups: a FullListVariety goes under the full-list heading,
 * and every other variety goes under the organization heading. The group key is the string
 * resource id itself, so getElementNameAt turns it straight into the heading text. The comparator
 * lists organization varieties first.
 */
package ui.click

import android.content.Context
import app.dispatch4.IntIndexComparator
import app.model.VarietyEntity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FullListVariety
import com.wellatec.myoperations.utility.AbstractDecoder

class VarietyGroupingHelper(val context: Context) : AbstractDecoder<VarietyEntity>() {

    override fun getEnumIndex(item: VarietyEntity): Int {
        return if (item is FullListVariety) {
            R.string.FULL_VARIETY_LIST
        } else {
            R.string.ORGANIZATION_VARIETIES
        }
    }

    override fun convertValue(item: VarietyEntity) = item

    override fun getElementNameAt(groupType: Int) = context.getString(groupType)

    override fun getImageLoader(): IntIndexComparator {
        return IntIndexComparator(listOf(R.string.ORGANIZATION_VARIETIES, R.string.FULL_VARIETY_LIST))
    }

    override fun isValueAcceptable(item: VarietyEntity): Boolean {
        return false
    }
}
