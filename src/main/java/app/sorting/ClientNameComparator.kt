package app.sorting

import app.flags.sort.OrderedComparator
import com.wellatec.myoperations.data.pojo.FieldListObject
import org.apache.commons.lang3.StringUtils

/**
 * Orders fields by client name, ignoring case; a missing name sorts last when sortKey is positive.
 */
class ClientNameComparator(sortKey: Int) : OrderedComparator<FieldListObject>(sortKey) {
    override fun compare(field1: FieldListObject?, field2: FieldListObject?): Int =
        StringUtils.compareIgnoreCase(field1?.field?.clientName, field2?.field?.clientName, false) * sortKey
}
