/*
 * Joins two implement lists, a first, and sorts the result by name with ImplementOrderComparator.
 * sortedWith is stable, so items with equal names keep those from a ahead of those from d.
 */
package setuptab.equipment

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel

/**
 * Combines two lists of implements and returns one list sorted by name.
 */
object MergeSortedImplements {

    fun merge(a: List<EquipmentImplementsUiModel>, d: List<EquipmentImplementsUiModel>):
            List<EquipmentImplementsUiModel> = (a + d).sortedWith(ImplementOrderComparator())

    class ImplementOrderComparator : Comparator<EquipmentImplementsUiModel> {
        override fun compare(
            o1: EquipmentImplementsUiModel,
            o2: EquipmentImplementsUiModel
        ) = compareValues(o1.name, o2.name)
    }
}
