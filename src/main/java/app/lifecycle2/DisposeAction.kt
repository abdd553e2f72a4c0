/*
 * Tears down the manager's delegate: cancels its o, unregisters it and a LifecycleObserver e from
 * g, then clears it so a repeat call does nothing.
 */
package app.lifecycle2

import androidx.lifecycle.LifecycleObserver

internal class DisposeAction internal constructor(private val manager: ViewTargetRequestManager) {

    fun invoke() {
        manager.delegate?.apply {
            o.cancel()
            val target = e
            if (target is LifecycleObserver) g.removeObserver(target)
            g.removeObserver(this)
        }
        manager.delegate = null
    }

}
