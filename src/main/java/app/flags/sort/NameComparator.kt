/*
 * Orders companies by name, ignoring case, with sortKey multiplying the result. When sortKey is
 * positive, missing names sort last, and a negative sortKey reverses every order.
 */
package app.flags.sort

import app.model.CompanyEntity

class NameComparator(sortKey: Int) : OrderedComparator<CompanyEntity>(sortKey) {
    override fun compare(lhs: CompanyEntity?, rhs: CompanyEntity?): Int = if (lhs?.getCompanyName() != null && rhs?.getCompanyName() != null) {
        lhs.getCompanyName().compareTo(rhs.getCompanyName(), true) * sortKey
    } else if (lhs?.getCompanyName() == null) {
        if (rhs?.getCompanyName() == null) 0 else sortKey
    } else {
        -sortKey
    }
}
