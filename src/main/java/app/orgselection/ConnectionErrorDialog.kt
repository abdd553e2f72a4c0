/*
 * Builds a non-cancelable alert showing the error message from its arguments with a retry button;
 * a tap goes to the target fragment if it is a RetryListener, otherwise to the host activity.
 */
package app.orgselection

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

/**
 * Dialog that tells the user that the app cannot connect and offers a retry.
 * It shows the message passed in its arguments.
 */
class ConnectionErrorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when there are no arguments or no string under the key, and then the alert shows no
        // message.
        val message = arguments?.getString(ERROR_MESSAGE)
        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.CANNOT_CONNECT_TO_OPERATIONS_CENTER)
            setMessage(message)
            setPositiveButton(R.string.diagnostics_retry) { _, _ ->
                val listener = targetFragment
                // If neither the target fragment nor the activity is a RetryListener, the tap only
                // closes the dialog.
                if (listener is RetryListener) {
                    listener.onRetry()
                } else {
                    val hostActivity = activity
                    if (hostActivity is RetryListener) {
                        hostActivity.onRetry()
                    }
                }
            }
        }
        val dialog = builder.create()
        // Back press and outside touches cannot close the dialog.
        isCancelable = false
        return dialog
    }

    interface RetryListener {
        fun onRetry()
    }

    companion object {
        const val DEFAULT_CODE = 0

        private val ERROR_MESSAGE = "message"
    }
}
