package snackbar

import message.Snackbar2

/**
 * Can be used as a predicate; it is true when the snackbar's id equals snackbarId.
 */
class SnackbarIdMatcher(private val snackbarId: String) : (Snackbar2) -> Boolean {
    override fun invoke(snackbar: Snackbar2): Boolean {
        return snackbar.id == snackbarId
    }
}
