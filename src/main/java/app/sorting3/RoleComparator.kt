package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator
import java.util.Locale

class RoleComparator(direction: Int) : SortDirectionComparator(direction) {

    override fun compare(o1: Any?, o2: Any?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val role1 = e1.equipmentTypeName
        val role2 = e2.equipmentTypeName

        return when {
            role1 == null && role2 == null -> 0
            // Null roles go last when direction is 1 but first when -1.
            role1 == null -> direction
            role2 == null -> -direction
            else -> {
                // Default-locale lowercasing makes order case-insensitive but device-locale
                // dependent.
                direction * role1.lowercase(Locale.getDefault()).compareTo(role2.lowercase(Locale.getDefault()))
            }
        }
    }
}
