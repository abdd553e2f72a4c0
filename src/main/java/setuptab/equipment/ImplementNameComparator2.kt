package setuptab.equipment

import app.equipment.implement.SetupTabEquipmentImplementsUIModel as EquipmentImplementsUiModel

/**
 * Orders implement UI models by their name using compareValues natural ordering.
 */
internal class ImplementNameComparator2<T> : Comparator<EquipmentImplementsUiModel> {

    override fun compare(lhs: EquipmentImplementsUiModel, rhs: EquipmentImplementsUiModel): Int =
            compareValues(lhs.name, rhs.name)

}
