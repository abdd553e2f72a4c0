/*
 * Suspending function object that takes a Boolean collector and an optional activity, usable as a
 * flow transform step that emits one value per call.
 */
package app.clientsandfarms

import app.model.UserBusinessActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

// Emits whether a business activity is present for the user.
internal class CheckPermissionFlatMapLambda() :
    suspend (FlowCollector<Boolean>, UserBusinessActivity?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        userBusinessActivity: UserBusinessActivity?,
    ) {
        // A cancelled caller gets a CancellationException here instead of an emission.
        currentCoroutineContext().ensureActive()
        return collector.emit(userBusinessActivity != null)
    }
}
