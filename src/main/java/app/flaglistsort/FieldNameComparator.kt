/*
 * Orders flags by field name, ignoring case. Passing false for nullIsLess makes a null name
 * compare greater than any text, and the result is multiplied by the inherited sortKey.
 */
package app.flaglistsort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import org.apache.commons.lang3.StringUtils

class FieldNameComparator(order: Int) : SortDirectionComparator<FlagWithEmbeds>(order) {

    override fun compare(obj1: FlagWithEmbeds?, obj2: FlagWithEmbeds?): Int {
        val flagEntityOne = obj1 as FlagWithEmbeds?
        val flagEntityTwo = obj2 as FlagWithEmbeds?

        return StringUtils.compareIgnoreCase(flagEntityOne?.fieldName, flagEntityTwo?.fieldName, false) * sortKey
    }

}
