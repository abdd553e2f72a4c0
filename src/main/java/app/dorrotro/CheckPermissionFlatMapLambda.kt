package app.dorrotro

import app.model.UserBusinessActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.l2_2

// Emits whether a business activity is present for the user.
internal class CheckPermissionFlatMapLambda() :
    suspend (FlowCollector<Boolean>, UserBusinessActivity?) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        userBusinessActivity: UserBusinessActivity?,
    ) {
        l2_2.n(collector)
        // Emits true for any non-null activity and false for null, once per upstream value.
        return collector.emit(userBusinessActivity != null)
    }
}
