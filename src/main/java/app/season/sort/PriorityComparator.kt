package app.season.sort

import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

/**
 * Orders work plans by their sequence number, a missing one counting as 0.0.
 */
class PriorityComparator(sortKey: Int) : SortDirectionComparator<ZalmeLorListObject>(sortKey) {
    override fun compare(left: ZalmeLorListObject, right: ZalmeLorListObject): Int =
        sortKey * (left.getZalmeLorEntity().zalmeLor.sequenceNumber ?: 0.0)
            .compareTo(right.getZalmeLorEntity().zalmeLor.sequenceNumber ?: 0.0)
}
