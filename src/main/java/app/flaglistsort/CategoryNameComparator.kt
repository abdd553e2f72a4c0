/*
 * Orders flags by category name, ignoring case. Passing false for nullIsLess makes a null name
 * compare greater than any text, and the result is multiplied by the inherited sortKey.
 */
package app.flaglistsort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import org.apache.commons.lang3.StringUtils

class CategoryNameComparator(order: Int) : SortDirectionComparator<FlagWithEmbeds>(order) {

    override fun compare(obj1: FlagWithEmbeds?, obj2: FlagWithEmbeds?): Int {
        val flagEntity1 = obj1 as FlagWithEmbeds?
        val flagEntity2 = obj2 as FlagWithEmbeds?
        return StringUtils.compareIgnoreCase(flagEntity1?.categoryName, flagEntity2?.categoryName, false) * sortKey
    }
}
