package message

import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar as SnackbarQueue shows it: key tells duplicates apart, id names the message, and
 * onAction runs when its action button is tapped, onDismissed when the bar goes away.
 */
class Snackbar2(
    val bar: Snackbar,
    val key: String,
    val id: String = key,
    val onDismissed: (() -> Unit)? = null,
    val onAction: (() -> Unit)? = null
)
