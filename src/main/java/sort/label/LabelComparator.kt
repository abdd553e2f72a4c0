/*
 * Orders MachineInfo items by name, ignoring case, with the result multiplied by sortKey.
 */
package sort.label

import app.flags.sort.OrderedComparator
import app.model.MachineInfo
import org.apache.commons.lang3.StringUtils

@Suppress("UNUSED")
class LabelComparator(sortDirection: Int) : OrderedComparator<MachineInfo>(sortDirection) {
    override fun compare(o1: MachineInfo?, o2: MachineInfo?): Int {
        val label1 = o1 as MachineInfo; val label2 = o2 as MachineInfo
        // false puts null names after non-null ones; null arguments fail the casts above.
        val direction = StringUtils.compareIgnoreCase(label1.name, label2.name, false)
        return direction * sortKey
    }
}
