/*
 * Orders filters by their display text with the default-locale Collator, so the order follows
 * locale rules rather than raw character codes.
 */
package app.filter5

import com.wellatec.myoperations.generic_list.filter.Filter
import java.text.Collator

class FilterDisplayComparator : Comparator<Filter?> {
    private val collator = Collator.getInstance()

    override fun compare(o1: Filter?, o2: Filter?): Int {
        val s1 = o1?.displayString
        val s2 = o2?.displayString
        return collator.compare(s1, s2)
    }
}
