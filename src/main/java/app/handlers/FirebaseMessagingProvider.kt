/*
 * Returns the library's shared FirebaseMessaging instance, typed as Any, per call.
 */
package app.handlers

import com.google.firebase.messaging.FirebaseMessaging

object FirebaseMessagingProvider : () -> Any {
    override fun invoke(): Any = FirebaseMessaging.getInstance()
}
