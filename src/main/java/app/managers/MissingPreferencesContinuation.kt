/*
 * Holds the suspended state of NotificationsRepository's postMissingUserNotificationPreferences
 * between suspension points. Its fields keep that function's working values, and each resume
 * stores the result and re-enters the function with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.managers

import com.wellatec.api.axiom.generated.v3.UserNotificationPreferences
import com.wellatec.myoperations.utility.NotificationCategory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class MissingPreferencesContinuation(
    val repositoryRef: NotificationsRepository,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {

    /**
     * These fields carry the function's values across suspensions; the function, not this class,
     * fills and reads them.
     */
    var repository: NotificationsRepository? = null
    var name: String? = null
    var missingTypes: List<NotificationCategory>? = null
    var iterator: Iterator<NotificationCategory>? = null
    var preferences: UserNotificationPreferences? = null
    var collection: Collection<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // The sign bit is set on every resume while the low bits keep the step reached.
        label = label or Integer.MIN_VALUE
        // Re-enters the repository's state machine; the real arguments are kept in the fields above.
        @Suppress("UNCHECKED_CAST")
        val resume = NotificationsRepository::postMissingUserNotificationPreferences
            as (NotificationsRepository, String?, List<NotificationCategory>?, Continuation<Any?>) -> Any?
        return resume(repositoryRef, null, null, this)
    }
}
