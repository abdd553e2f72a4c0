/*
 * A span of one machine's time in one equipment state. The secondary constructor builds it from an
 * HoursOfOperation record. It first looks for an EquipmentStatus whose hoursOfOperationEngineState
 * equals the record's non-null engine state.
 */
package com.wellatec.myoperations.data.pojo

import com.wellatec.api.axiom.generated.v3.HoursOfOperation
import machine.status.EquipmentStatus
import machine.status.StatusParser.Resolver as StatusParser
import org.joda.time.DateTime

data class MachineStateSpan(
    val orgId: String, val machineServerId: String, val startDate: DateTime, val endDate: DateTime, val state: EquipmentStatus
) {
    constructor(orgId: String, machineServerId: String, hoursOfOperation: HoursOfOperation)
    : this(
        orgId, machineServerId, hoursOfOperation.startDate, hoursOfOperation.endDate,
        // The engine state wins; otherwise the machine state string is parsed
        EquipmentStatus.values().firstOrNull {
            val engineState = hoursOfOperation.engineState
            engineState != null && it.hoursOfOperationEngineState == engineState
        } ?: StatusParser.parseState(hoursOfOperation.machineState)
    )

    /**
     * Length in milliseconds, negative when endDate precedes startDate; e.g. 10:00 to 10:30 gives
     * 1800000.
     */
    fun durationMillis() = endDate.millis - startDate.millis
}
