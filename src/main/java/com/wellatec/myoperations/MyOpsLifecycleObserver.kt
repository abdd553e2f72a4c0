package com.wellatec.myoperations

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tracks whether the app's UI is in the background: true from a stop until the next start.
 * MltManager reads it to pick a notification over a dialog.
 */
object MyOpsLifecycleObserver : DefaultLifecycleObserver {
    @Volatile
    var inBackground: Boolean = false

    override fun onStart(owner: LifecycleOwner) {
        inBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground = true
    }
}
