/*
 * Org sorter for LAST_SELECTED whose primary ordering is OrgSelectionOrderComparator built with
 * the inherited sortKey.
 */
package app.orglistsort

import app.dispatch4.FieldComparator
import com.wellatec.myoperations.data.local.entity.OrgEntity

class LastSelectedOrgSorter : OrgSorter(SortType.LAST_SELECTED) {
    override fun primaryComparator(): FieldComparator<OrgEntity> = OrgSelectionOrderComparator(sortKey)
}
