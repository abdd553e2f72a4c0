/*
 * Editable rate entry for planned work, with bounds, unit choices and links to server and local
 * entities.
 */
package app.viewmodel.mapping

import app.model.FileEntity
import com.wellatec.api.axiom.generated.v3.Resource
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import machine.status.WorkType
import java.util.UUID

data class PlannedWorkRateModel(
    var name: String,
    var min: Double,
    var max: Double,
    val workType: WorkType,
    val units: List<UnitOfMeasure>,
    var unit: UnitOfMeasure,
    var rate: Double?,
    var type: String?,
    var entityServerId: String?,
    val entityLocalId: String?,
    var file: FileEntity?,
    val v3Model: Resource?,
    val editable: Boolean
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and each copy gets a new UUID.
     */
    val uuid = UUID.randomUUID().toString()
}
