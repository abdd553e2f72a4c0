/*
 * Org sorter for ALPHABETICAL whose primary ordering is OrgNameComparator built with the inherited
 * sortKey.
 */
package app.orglistsort

import app.dispatch4.FieldComparator
import com.wellatec.myoperations.data.local.entity.OrgEntity

class AlphabeticalOrgSorter : OrgSorter(SortType.ALPHABETICAL) {
    override fun primaryComparator(): FieldComparator<OrgEntity> = OrgNameComparator(sortKey)
}
