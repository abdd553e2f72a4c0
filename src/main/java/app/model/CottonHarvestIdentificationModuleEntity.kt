/*
 * Read-only local copy of one cotton module's harvest identification data, tied to a field
 * operation through fieldOperationId. Its secondary constructor copies each value from the
 * generated v3 module. The only values it adds itself are the fieldOperationId passed in and a new
 * localId. Because this is a data class, equality and copy() cover localId too, so two copies of
 * the same server module are not equal unless localId is passed along.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.CottonHarvestIdentificationModule
import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.api.axiom.generated.v3.Point
import org.joda.time.DateTime
import java.util.UUID

data class CottonHarvestIdentificationModuleEntity(
        @JvmField val localId: String = UUID.randomUUID().toString(),
        @JvmField val moduleServerId: String? = "",
        @JvmField val fieldOperationId: String = "",
        @JvmField val moduleSerialNumber: String? = null,
        @JvmField val wrapLocation: Point? = null,
        @JvmField val wrapDateTime: DateTime? = null,
        @JvmField val localWrapDateTime: DateTime? = null,
        @JvmField val dataIngestionDate: DateTime? = null,
        @JvmField val tagCount: Int = 0,
        @JvmField val varietyName: String? = null,
        @JvmField val machinePin: String? = null,
        @JvmField val operator: String? = null,
        @JvmField val ginName: String? = null,
        @JvmField val producerName: String? = null,
        @JvmField val moisture: EventMeasurement? = null,
        @JvmField val diameter: EventMeasurement? = null,
        @JvmField val weight: EventMeasurement? = null,
        @JvmField val dropLocation: Point? = null,
        @JvmField val incrementalArea: EventMeasurement? = null,
        @JvmField val comment: String? = null
) {

    /**
     * localId is not passed, so it takes the random default. Converting the same module twice
     * therefore gives two different local ids.
     */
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
