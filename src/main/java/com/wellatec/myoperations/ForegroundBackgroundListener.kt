package com.wellatec.myoperations

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the whole process (ProcessLifecycleOwner) and feeds its foreground/background changes
 * into [MyOpsLifecycleObserver.inBackground].
 */
class ForegroundBackgroundListener : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = MyOpsLifecycleObserver.onStart(owner)

    override fun onStop(owner: LifecycleOwner) = MyOpsLifecycleObserver.onStop(owner)
}
