/*
 * Holds a numeric value with its unit and value-representation id. It can be built empty, from a
 * MeasurementAsDouble, or from a PrescriptionLayer's value representation, and it can be turned
 * into a SimpleUnitValue.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.api.axiom.generated.v3.PrescriptionLayer

class TargetValue {

    var value: Double? = null
    var uom: String? = null
    var valueRepresentationId: String? = null

    constructor()

    constructor(targetValue: MeasurementAsDouble) {
        this.value = targetValue.valueAsDouble
        this.uom = targetValue.unit
        this.valueRepresentationId = targetValue.vrDomainId
    }

    /**
     * Copies only the unit and representation id. The value stays null, so toSimpleUnitValue
     * reports 0.0 until value is set.
     */
    constructor(prescriptionLayer: PrescriptionLayer) {
        this.uom = prescriptionLayer.valueRepresentation.unit
        this.valueRepresentationId = prescriptionLayer.valueRepresentation.vrDomainId
    }

    /**
     * A null value becomes 0.0 here, so a missing number and a real zero look the same to the
     * caller.
     */
    fun toSimpleUnitValue(): SimpleUnitValue = SimpleUnitValue(value ?: 0.0, uom)

    companion object {
        const val REP_ID_YIELD_MASS = "vrYieldMass"
        const val REP_ID_TILLAGE_DEPTH = "vrTillageDepthTarget"
        const val REP_ID_IDLE_TIME = "vrIdleTime"
        const val REP_ID_CHEMICAL_RATE_MASS = "vrAppRateMassTarget"
        const val REP_ID_CHEMICAL_RATE_VOLUME = "vrAppRateVolumeTarget"
        const val REP_ID_SEED_RATE_MASS = "vrSeedRateMassTarget"
        const val REP_ID_SEED_RATE_SEEDS = "vrSeedRateSeedsTarget"
        const val REP_ID_TASK_AREA = "vrTaskArea"
        const val REP_ID_VEHICLE_SPEED = "vrVehicleSpeed"
        const val REP_ID_SOLUTION_RATE_LIQUID = "vrSolutionRateLiquid"
    }
}
