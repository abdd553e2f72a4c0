/*
 * Shows snackbars one at a time from a FIFO queue and keeps at most one per key across the shown
 * and the queued ones. One dismissal callback on every bar moves to the next item, so showNow
 * jumps ahead by dismissing the current one. Both entry points accept snackbars only while paused
 * is true. setPaused(false) drops the queue and dismisses the current bar.
 */
package snackbar

import com.wellatec.myoperations.service.RemoveSwipeSupportListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import message.Snackbar2
import java.util.LinkedList

class SnackbarQueue {
    internal val queue: LinkedList<Snackbar2> = LinkedList()
    internal var current: Snackbar2? = null
    private var paused: Boolean = false

    /**
     * Shared by all bars. Only a swipe dismissal runs the current snackbar's onDismissed; every
     * dismissal then shows the next.
     */
    private val callback = object: Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE) {
                current?.onDismissed?.invoke()
            }
            showNext()
        }
    }

    fun enqueue(snackbar: Snackbar2) {
        if (!paused) {
            // Throw the snackbar away.
            return
        }

        // Don't enqueue an exact duplicate.
        val shown = current
        if (shown != null && shown.key == snackbar.key) return
        // We only allow one instance of a given message to be in the queue.
        if (queue.any { it.key == snackbar.key }) return

        val bar = snackbar.bar
        // Tapping the bar dismisses it, which triggers the callback and moves the queue on.
        bar.view.setOnClickListener { snackbar.bar.dismiss() }
        bar.addCallback(callback)
        queue.add(snackbar)
        // Starts display only when nothing is showing; otherwise the callback shows it later.
        if (current == null) {
            showNext()
        }
    }

    fun showNow(snackbar: Snackbar2) {
        if (!paused) {
            // Throw the snackbar away.
            return
        }

        // Don't show an exact duplicate.
        val shown = current
        if (shown != null && shown.key == snackbar.key) return

        val bar = snackbar.bar
        bar.view.viewTreeObserver.addOnGlobalLayoutListener(
            RemoveSwipeSupportListener(snackbar)
        )
        bar.addCallback(callback)

        // We only allow one instance of a given message to be in the queue.
        val toRemove: Snackbar2? = queue.find { it.key == snackbar.key }
        if (toRemove != null) {
            queue.remove(toRemove)
        }

        // Example: current A, queue [B, C], showNow(C) gives [C, B]; dismissing A then shows C.
        queue.add(index = 0, element = snackbar)
        if (current != null) {
            current!!.bar.dismiss()
        } else {
            showNext()
        }
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        if (!paused) {
            queue.clear()
            // This dismissal reaches the callback, where showNext finds the queue empty and clears
            // current.
            current?.bar?.dismiss()
        }
    }

    private fun showNext() {
        // poll takes the head of the queue, or null when it is empty.
        val next = queue.poll()
        if (next != null) {
            current = next
            next.bar.show()
        } else {
            current = null
        }
    }
}
