/*
 * Orders implement UI models by name through compareValues, and ImplementListFlow uses it to sort
 * each emitted list.
 */
package setuptab.equipment

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel

class ImplementNameComparator : Comparator<EquipmentImplementsUiModel> {
    override fun compare(a: EquipmentImplementsUiModel, b: EquipmentImplementsUiModel): Int {
        return compareValues(a.name, b.name)
    }
}
