package app.model

import com.wellatec.api.axiom.generated.v3.CottonHarvestIdentificationModule
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.Point
import org.joda.time.DateTime
import java.util.UUID

data class CottonHarvestIdentificationModuleEntity(
        val localId: String = UUID.randomUUID().toString(),
        val moduleServerId: String? = "",
        val fieldOperationId: String = "",
        val moduleSerialNumber: String? = null,
        val wrapLocation: Point? = null,
        val wrapDateTime: DateTime? = null,
        val localWrapDateTime: DateTime? = null,
        val dataIngestionDate: DateTime? = null,
        val tagCount: Int = 0,
        val varietyName: String? = null,
        val machinePin: String? = null,
        val operator: String? = null,
        val ginName: String? = null,
        val producerName: String? = null,
        val moisture: EventMeasurement? = null,
        val diameter: EventMeasurement? = null,
        val weight: EventMeasurement? = null,
        val dropLocation: Point? = null,
        val incrementalArea: EventMeasurement? = null,
        val comment: String? = null
) {

    constructor(v3CottonModule: CottonHarvestIdentificationModule, fieldOperationId: String)
            : this(moduleServerId = v3CottonModule.getModuleId(),
            fieldOperationId = fieldOperationId,
            moduleSerialNumber = v3CottonModule.getModuleSerialNumber(),
            wrapLocation = v3CottonModule.getWrapLocation(),
            wrapDateTime = v3CottonModule.getWrapDateTime(),
            localWrapDateTime = v3CottonModule.getLocalWrapDateTime(),
            dataIngestionDate = v3CottonModule.getDataIngestionDate(),
            tagCount = v3CottonModule.getTagCount(),
            varietyName = v3CottonModule.getVarietyName(),
            machinePin = v3CottonModule.getMachinePin(),
            operator = v3CottonModule.getOperator(),
            ginName = v3CottonModule.getGinName(),
            producerName = v3CottonModule.getProducerName(),
            moisture = v3CottonModule.getMoisture(),
            diameter = v3CottonModule.getDiameter(),
            weight = v3CottonModule.getWeight(),
            dropLocation = v3CottonModule.getDropLocation(),
            incrementalArea = v3CottonModule.getIncrementalArea(),
            comment = v3CottonModule.getComment())
}
