/*
 * Turns a possibly null business activity into a one-value flow: true when an activity is present,
 * false when it is null.
 */
package setuptab.landfields

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.model.UserBusinessActivity

class PermissionFlatMapLatest {

    suspend operator fun invoke(emit: FlowCollector<Boolean>, activity: UserBusinessActivity?) {
        val hasModificationPermission = activity != null
        emit.emitAll(flowOf(hasModificationPermission))
    }
}
