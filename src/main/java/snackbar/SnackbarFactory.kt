package snackbar

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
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
        Snackbar2(Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG), key)

    @JvmStatic
    fun create(context: Context, coordinatorLayout: View, @StringRes messageId: Int, messageType: MessageType): Snackbar2 =
        create(context, coordinatorLayout, context.getString(messageId), messageType)

    @JvmStatic
    fun createSnackbar(context: Context, coordinatorLayout: View, @StringRes messageId: Int, messageType: MessageType): Snackbar2 =
        create(context, coordinatorLayout, messageId, messageType)
}

fun createSnackbar(context: Context, coordinatorLayout: View, message: String, messageType: MessageType): Snackbar2 =
    SnackbarFactory.create(context, coordinatorLayout, message, messageType)
