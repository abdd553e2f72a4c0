/*
 * Draft of plan tab choices: an optional definition, a selected machine entity and machine info
 * items, with a random UUID for each instance.
 */
package app.viewmodel.mapping

import app.model.EntityDraft
import app.model.MachineEntity
import app.model.MachineInfo
import java.util.UUID

class PlanTabDraft(selectedDefinition: EntityDraft? = null) {
    val uuid = UUID.randomUUID().toString()
    var selectedDefinition: EntityDraft? = selectedDefinition
    var selectedField: MachineEntity? = null
    var items: List<MachineInfo> = emptyList()
}
