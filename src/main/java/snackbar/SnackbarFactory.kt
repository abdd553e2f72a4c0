package snackbar

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import message.Snackbar2

/**
 * Builds the bars that SnackbarQueue shows; the message text is the duplicate key unless one is
 * given.
 */
object SnackbarFactory {
    @JvmStatic
    @JvmOverloads
    fun create(context: Context, coordinatorLayout: View, message: String, messageType: MessageType, key: String = message): Snackbar2 =
        Snackbar2(Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).also { applyMessageStyle(it, context, messageType) }, key)

    @JvmStatic
    fun create(context: Context, coordinatorLayout: View, @StringRes messageId: Int, messageType: MessageType): Snackbar2 =
        create(context, coordinatorLayout, context.getString(messageId), messageType)

    @JvmStatic
    fun createSnackbar(context: Context, coordinatorLayout: View, @StringRes messageId: Int, messageType: MessageType): Snackbar2 =
        create(context, coordinatorLayout, messageId, messageType)

    /** A bar that runs onClick when tapped and onDismiss when swiped away. */
    @JvmStatic
    fun make(context: Context, coordinatorLayout: View, @StringRes messageId: Int, messageType: MessageType, onClick: () -> Unit, onDismiss: () -> Unit): Snackbar2 {
        val message = context.getString(messageId)
        val bar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
        bar.view.setOnClickListener { onClick() }
        return Snackbar2(bar, message, onDismissed = onDismiss)
    }

    /** Error bars get the error colour; the other types keep the default style. */
    @JvmStatic
    fun applyMessageStyle(snackbar: Snackbar, context: Context, messageType: MessageType) {
        if (messageType == MessageType.ERROR) snackbar.view.setBackgroundColor(context.getColor(R.color.message_error))
    }
}

fun createSnackbar(context: Context, coordinatorLayout: View, message: String, messageType: MessageType): Snackbar2 =
    SnackbarFactory.create(context, coordinatorLayout, message, messageType)
