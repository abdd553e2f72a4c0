/*
 * Orders machines by name; compareValues puts a null name first.
 */
package app.tags.equipment

import app.model.MachineEntity

class EquipmentComparator : Comparator<MachineEntity> {
	override fun compare(a: MachineEntity, b: MachineEntity): Int =
		compareValues(a.name, b.name)
}
