/*
 * Builds the span that fills the gap between two machine-state spans, with UNKNOWN status and the
 * left span's orgId and machineServerId. It returns null when either span is null, or when the
 * left span's end equals the right span's start.
 */
package app.machinestate

import com.wellatec.myoperations.data.pojo.MachineStateSpan
import machine.status.EquipmentStatus

object SpanJoiner: (MachineStateSpan?, MachineStateSpan?) -> MachineStateSpan? {
    override fun invoke(
        leftSpan: MachineStateSpan?,
        rightSpan: MachineStateSpan?
    ): MachineStateSpan? {
        return when {
            leftSpan == null || rightSpan == null -> {
                null
            }
            leftSpan.endDate == rightSpan.startDate -> {
                // no gap between the spans
                null
            }
            else -> {
                // For example, a left span ending at T1 and a right span starting at T2 give a new
                // span from T1 to T2.
                MachineStateSpan(
                    leftSpan.orgId,
                    leftSpan.machineServerId,
                    leftSpan.endDate,
                    rightSpan.startDate,
                    EquipmentStatus.UNKNOWN
                )
            }
        }
    }
}
