/*
 * Holds the suspended state of clearPushNotifications on MainViewModel: result keeps the value it
 * resumes with and label tracks its step. When resumed, invokeSuspend stores that result and calls
 * clearPushNotifications again, passing this same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    f = "MainViewModel.kt",
    l = [502,504],
    i = [],
    s = [],
    n = [],
    m = "clearPushNotifications",
    c = "com.wellatec.myoperations.MainViewModel"
)
class ClearPushNotificationsContinuation (
    val mainViewModel: MainViewModel,
    continuation: Continuation<in ClearPushNotificationsContinuation>
) : ContinuationImpl(continuation as Continuation<Any?>) {
    var result: Any? = null
    var label = 0
    var savedViewModel:  MainViewModel? = null

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        result = p0;
        // The sign bit of label is set before clearPushNotifications is re-entered with this
        // object.
        label=label or Integer.MIN_VALUE
        return mainViewModel.clearPushNotifications(this)
    }
}
