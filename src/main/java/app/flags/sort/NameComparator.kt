package app.flags.sort

import app.model.CompanyEntity

class NameComparator(sortKey: Int) : OrderedComparator(sortKey) {
    /**
     * Names compare case-insensitively; a missing name sorts after a present one when sortKey is
     * positive.
     */
    override fun compare(lhs: CompanyEntity?, rhs: CompanyEntity?): Int = if (lhs?.companyName != null && rhs?.companyName != null) {
        lhs.companyName!!.compareTo(rhs.companyName!!, true) * sortKey
    } else if (lhs?.companyName == null) {
        if (rhs?.companyName == null) 0 else sortKey
    } else {
        -sortKey
    }
}
