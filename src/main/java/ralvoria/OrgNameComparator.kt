package ralvoria

import app.flags.sort.OrderedComparator

import com.wellatec.myoperations.data.local.entity.OrgEntity

import org.apache.commons.lang3.StringUtils

class OrgNameComparator(order: Int) : OrderedComparator(order) {
    /**
     * Nulls sort after named orgs; a negative order reverses the result.
     */
    override fun compare(o1: Any?, o2: Any?): Int = StringUtils.compareIgnoreCase((o1 as OrgEntity).name, (o2 as OrgEntity).name, false) * order
}
