/*
 * Sorts machine entities by equipmentTypeName, comparing lowercase forms in the default locale and
 * scaling the result by sortKey.
 */
package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator
import java.util.Locale

class RoleComparator(direction: Int) : SortDirectionComparator<MachineEntity>(direction) {

    override fun compare(o1: MachineEntity?, o2: MachineEntity?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val role1 = e1.equipmentTypeName
        val role2 = e2.equipmentTypeName

        return when {
            role1 == null && role2 == null -> 0
            // A null role returns sortKey, so it sorts after named roles when sortKey is positive
            // and before them when negative.
            role1 == null -> sortKey
            role2 == null -> -sortKey
            else -> {
                sortKey * role1.lowercase(Locale.getDefault()).compareTo(role2.lowercase(Locale.getDefault()))
            }
        }
    }
}
