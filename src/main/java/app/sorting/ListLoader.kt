package app.sorting

import app.flags.sort.OrderedComparator
import com.wellatec.myoperations.data.pojo.FieldListObject
import org.apache.commons.lang3.StringUtils

/**
 * Orders fields by name, ignoring case; a missing name sorts last when sortKey is positive.
 */
class ListLoader(sortKey: Int) : OrderedComparator<FieldListObject>(sortKey) {
    override fun compare(field1: FieldListObject?, field2: FieldListObject?): Int =
        StringUtils.compareIgnoreCase(field1?.field?.name, field2?.field?.name, false) * sortKey
}
