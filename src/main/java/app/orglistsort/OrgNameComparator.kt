/*
 * Compares organizations by name, ignoring case, with null names sorting last, and multiplies the
 * result by the inherited sortKey.
 */
package app.orglistsort

import app.flags.sort.OrderedComparator

import com.wellatec.myoperations.data.local.entity.OrgEntity

import org.apache.commons.lang3.StringUtils

class OrgNameComparator(order: Int) : OrderedComparator<OrgEntity>(order) {
    override fun compare(o1: OrgEntity?, o2: OrgEntity?): Int = StringUtils.compareIgnoreCase(o1!!.name, o2!!.name, false) * sortKey
}
