/*
 * Converts an API v3 OperationInput into a mutable holder of input type, input reference,
 * prescription file id and target value. The constructor first reads link-based values, then
 * applies prescriptionLayer, targetValue, operationProduct and operationPrescription in that
 * order, so a later block overwrites an earlier one whenever both are present.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import app.links.LinkUtils

class OperationInput {
    var inputType: String? = null
    var inputRef: String? = null
    var prescriptionFileServerId: String? = null
    var targetValue: TargetValue? = null

    constructor() {}

    constructor(apiOperationInput: com.wellatec.api.axiom.generated.v3.OperationInput, linkUtils: LinkUtils) {
        // The type is the rel of the first link, or null when there are no links.
        inputType = apiOperationInput.links.firstOrNull()?.rel.also { inputType = it }
        // The reference is the last path segment of the link whose rel equals that type.
        inputType?.let {
            inputRef = LinkUtils.findLinkLastSegment(it, apiOperationInput.links)
        }

        apiOperationInput.prescriptionLayer?.also {

            prescriptionFileServerId = LinkUtils.findLinkLastSegment("file", it.links)

            targetValue = TargetValue(it)
        }

        // A direct target value replaces any value built from the prescription layer.
        apiOperationInput.targetValue?.also {
            targetValue = TargetValue(it)
        }

        // The product block replaces both link-derived values.
        apiOperationInput.operationProduct?.also {
            inputType = it.inputType
            inputRef = LinkUtils.getLastPathSegment(it.inputUri)
        }

        // prescriptionUse carries only a unit and a domain id, so they are wrapped in a
        // MeasurementAsDouble with no amount set.
        apiOperationInput.operationPrescription?.prescriptionUse?.also {
            prescriptionFileServerId = LinkUtils.getLastPathSegment(it.fileUri)

            val measurementAsDouble = MeasurementAsDouble()
            measurementAsDouble.unit = it.unit
            measurementAsDouble.vrDomainId = it.vrDomainId
            targetValue = TargetValue(measurementAsDouble)
        }

        // The fixed rate is applied last, so it wins over every earlier target value.
        apiOperationInput.operationPrescription?.fixedRate?.also {
            targetValue = TargetValue(it)
        }
    }

    companion object {
        const val INPUT_TYPE_TILLAGE = "tillage"

        const val INPUT_TYPE_CHEMICAL = "CHEMICAL"

        const val INPUT_TYPE_TANK_MIX = "TANK_MIX"

        const val INPUT_TYPE_FERTILIZER = "FERTILIZER"

        const val INPUT_TYPE_CROP = "CROP"

        const val INPUT_TYPE_VARIETY = "VARIETY"
    }
}
