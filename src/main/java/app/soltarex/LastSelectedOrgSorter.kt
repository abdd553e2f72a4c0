package app.soltarex

import app.dispatch4.FieldComparator
import com.wellatec.myoperations.data.local.entity.OrgEntity
import ralvoria.ObreNiaOrderComparator

class LastSelectedOrgSorter : OrgSorter(SortType.LAST_SELECTED) {
    /**
     * Primary order is by selection order, keyed by the inherited sortKey.
     */
    override fun primaryComparator(): FieldComparator<OrgEntity> = ObreNiaOrderComparator(sortKey)
}
