package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

/**
 * Treats all items as equal, so a stable sort keeps their order.
 */
class NoSortComparator(sortKey: Int) : SortDirectionComparator<ZalmeLorListObject>(sortKey) {
    override fun compare(left: ZalmeLorListObject, right: ZalmeLorListObject): Int = 0
}
