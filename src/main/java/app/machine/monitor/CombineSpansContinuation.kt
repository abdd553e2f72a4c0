/*
 * Suspending function that joins two span lists: every span of the first, then every span of the
 * second, in order.
 */
package app.machine.monitor

import com.wellatec.myoperations.data.pojo.MachineStateSpan

class CombineSpansContinuation : suspend (List<MachineStateSpan>, List<MachineStateSpan>) -> List<MachineStateSpan> {
    override suspend fun invoke(
        a: List<MachineStateSpan>,
        b: List<MachineStateSpan>
    ): List<MachineStateSpan> {
        return a + b
    }
}
