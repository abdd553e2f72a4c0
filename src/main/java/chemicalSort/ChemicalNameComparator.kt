package chemicalSort

import app.dispatch4.FieldComparator
import app.viewmodel.mapping.ZalmeLorState
import org.apache.commons.lang3.StringUtils

/**
 * Orders guidance lines by name, ignoring case; a missing line sorts last when sortKey is positive.
 */
class ChemicalNameComparator(sortKey: Int) : FieldComparator<ZalmeLorState>(sortKey) {
    override fun compare(o1: ZalmeLorState?, o2: ZalmeLorState?): Int =
        StringUtils.compareIgnoreCase(o1?.zalmeLor?.name, o2?.zalmeLor?.name, false) * sortKey
}
