package app.calsalia

import app.model.FlagEntity
import app.sort.SortDirectionComparator
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import org.joda.time.DateTime

class FlagDateComparator(order: Int) : SortDirectionComparator(order) {

    override fun compare(obj1: Any?, obj2: Any?): Int {
        val flagEntity1: FlagEntity? = (obj1 as FlagWithEmbeds?)?.flagEntity
        val flagEntity2: FlagEntity? = (obj2 as FlagWithEmbeds?)?.flagEntity

        // These compare endDate despite the names. With order 1, flags with a date come before
        // undated ones and later dates come last. Order -1 reverses both, and two undated flags
        // compare equal.
        val start1: DateTime? = flagEntity1?.endDate
        val start2: DateTime? = flagEntity2?.endDate

        return if ((start1 != null) && (start2 == null)) {
            -order
        } else if ((start1 == null) && (start2 != null)) {
            order
        } else if ((start1 == null) && (start2 == null)) {
            0
        } else start1!!.compareTo(start2) * order
    }
}
