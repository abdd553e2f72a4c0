/*
 * Returns a machine's model name, or an empty string when it is null.
 */
package machinelist

import app.model.MachineEntity

internal object MachineNameGetter : Function1<MachineEntity, String> {
	override fun invoke(machineEntity: MachineEntity): String {
		return machineEntity.modelName ?: ""
	}
}
