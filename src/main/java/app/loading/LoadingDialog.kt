/*
 * Shows a non-cancelable AlertDialog holding a progress spinner and one line of text. newInstance
 * stores the message's string resource id in the arguments. onCreateDialog sets that text and
 * keeps the TextView, so updateText can replace the text once the dialog has been created.
 */
package app.loading

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Blocking wait dialog: a spinner with one message. Callers show it under a tag and dismiss it
 * when their work ends.
 */
class LoadingDialog : DialogFragment() {

    private var messageView: TextView? = null

    /** Replaces the shown message (for progress counts). */
    fun updateText(text: String) {
        messageView?.text = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps do not close it; only the caller's dismiss ends it.
        isCancelable = false
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                setPadding(padding, 0, 0, 0)
                val messageRes = arguments?.getInt(MESSAGE_RES) ?: 0
                // A resource id of 0, or no arguments at all, leaves the text empty until
                // updateText sets it.
                if (messageRes != 0) setText(messageRes)
                messageView = this
            })
        }
        return AlertDialog.Builder(requireContext()).setView(content).create()
    }

    companion object {
        private const val MESSAGE_RES = "message_res"

        fun newInstance(@StringRes messageRes: Int) = LoadingDialog().apply {
            arguments = Bundle().apply { putInt(MESSAGE_RES, messageRes) }
        }
    }
}
