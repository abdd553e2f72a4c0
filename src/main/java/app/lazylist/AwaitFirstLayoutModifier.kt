/*
 * Lets a coroutine suspend until the node carrying this modifier is first globally positioned.
 * waitForFirstLayout parks the caller's continuation in continuation. The first
 * onGloballyPositioned call sets placed and resumes it, and every later wait returns at once.
 */
package app.lazylist

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AwaitFirstLayoutModifier : OnGloballyPositionedModifier {
    var continuation: Continuation<Unit>? = null
    public var placed: Boolean = false

    public suspend fun waitForFirstLayout() {
        if (placed) {
            return
        }

        // an earlier waiter is released once this one has been resumed
        val previousContinuation = continuation
        suspendCoroutine<Unit> { continuation = it }
        previousContinuation?.resume(Unit)
    }

    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        if (!placed) {
            placed = true
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
