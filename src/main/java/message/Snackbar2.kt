package message

import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar as SnackbarQueue shows it: key tells duplicates apart, id names the message, and
 * onDismissed runs when the user swipes the bar away.
 */
class Snackbar2(
    val bar: Snackbar,
    val key: String,
    val id: String = key,
    val onDismissed: (() -> Unit)? = null
)
