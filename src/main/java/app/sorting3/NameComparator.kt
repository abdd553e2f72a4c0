package app.sorting3

import app.model.MachineEntity
import app.sort.SortDirectionComparator
import java.util.Locale

class NameComparator(direction: Int) : SortDirectionComparator(direction) {

    override fun compare(o1: Any?, o2: Any?): Int {
        val e1 = o1 as MachineEntity
        val e2 = o2 as MachineEntity

        val name1 = e1.modelName
        val name2 = e2.modelName

        return when {
            name1 == null && name2 == null -> 0
            // Null names go last when direction is 1 but first when -1.
            name1 == null -> direction
            name2 == null -> -direction
            else -> {
                // Default-locale lowercasing makes order case-insensitive but device-locale
                // dependent.
                direction * name1.lowercase(Locale.getDefault()).compareTo(name2.lowercase(Locale.getDefault()))
            }
        }
    }
}
