/*
 * Sets a machine's latest breadcrumb to the unknown state when that breadcrumb is more than a
 * minute old. It returns the same machine instance, changed in place.
 */
package app.repository

import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb
import machine.status.EquipmentStatus
import org.joda.time.DateTime

internal class MachineLocationMapper(private var machine: MachineWithBreadcrumb?) {

    operator fun invoke(): MachineWithBreadcrumb? {
        machine?.apply {
            val oneMinuteAgo = DateTime.now().minusMinutes(1)
            // A missing breadcrumb or timestamp gives null here, so the breadcrumb is kept. One
            // exactly a minute old is not before the cutoff and also stays.
            if (mostRecentBreadcrumb?.eventTimestamp?.isBefore(oneMinuteAgo) == true) {
                mostRecentBreadcrumb = mostRecentBreadcrumb?.copy(machineState = EquipmentStatus.UNKNOWN.state)
            }
        }
        return machine
    }
}
