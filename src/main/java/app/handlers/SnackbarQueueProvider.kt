package app.handlers

import snackbar.SnackbarQueue

/**
 * A new queue per call, so separate calls never share queued items.
 */
object SnackbarQueueProvider : () -> Any {
    override fun invoke(): Any = SnackbarQueue()
}
