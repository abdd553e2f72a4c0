/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served):
 * crash reporting is outside code; this one keeps nothing and sends nothing.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun log(message: String) {}

    fun recordException(throwable: Throwable) {}

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {}

    fun setUserId(identifier: String) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
