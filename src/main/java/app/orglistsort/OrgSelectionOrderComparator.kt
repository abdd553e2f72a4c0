package app.orglistsort

import app.flags.sort.OrderedComparator

import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.utility.LastSelectedOrgs

import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.math.NumberUtils

class OrgSelectionOrderComparator(order: Int) : OrderedComparator<OrgEntity>(order) {
    override fun compare(o1: OrgEntity?, o2: OrgEntity?): Int {
        val orgA = o1 as OrgEntity
        val orgB = o2 as OrgEntity

        // The list is fetched again on every comparison.
        val lastSelectedOrgs = LastSelectedOrgs.getLastSelectedOrgs()
        val orgA_Index = lastSelectedOrgs.indexOf(orgA.id)
        val orgB_Index = lastSelectedOrgs.indexOf(orgB.id)

        // Recently selected orgs stay first, in selection order, whatever the order value. Only
        // the name fallback is flipped by order.
        return if (orgA_Index >= 0 && orgB_Index >= 0) NumberUtils.compare(orgA_Index, orgB_Index)
        else if (orgA_Index >= 0) -1 // Org A is preferred if is 'selected' while org B not
        else if (orgB_Index >= 0) 1 // Org B is preferred if is 'selected' while org A not
        else StringUtils.compareIgnoreCase(orgA.name, orgB.name, false) * sortKey
    }
}
