package com.wellatec.myoperations.utility

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * All configuration lives in the arguments bundle, so the dialog is rebuilt from it after
 * recreation. Results go to the parent fragment if it implements Listener, otherwise to the
 * activity.
 */
class ConfirmationDialogFragment : DialogFragment() {

    /**
     * Set from the arguments in onCreateDialog. onCancel reports this value, so it relies on the
     * dialog having been created first.
     */
    var requestCode: Int = DEFAULT_REQUEST_CODE

    companion object Factory {
        const val DEFAULT_REQUEST_CODE: Int = 0

        /**
         * Whenever a dialog is to be shown, use this method to obtain a new instance of the fragment.
         *
         * @param title [StringRes] of the title for the dialog, or `0` for no title.
         * @param messageRes [StringRes] of the message to be shown,
         * or `0` for no string resource-originated text.
         * @param acceptButtonTitle [StringRes] of the title of the button used for affirmation,
         * or `0` for no affirmative button.
         * @param cancelButtonTitle [StringRes] of the title of the button used for
         * cancellation of the action, or `0` for no cancellation button.
         * @param isCancelOnBackEnabled if `true`, the dialog can be canceled via a back button press.
         * @param includeEditText if `true`, an additional `EditText` will be placed within the dialog.
         * @param requestCode optional int used to identify if needed the dialog instance.
         * @return a new instance of a confirmation dialog fragment
         */
        fun newInstance(
            @StringRes title: Int = 0,
            @StringRes messageRes: Int = 0,
            @StringRes acceptButtonTitle: Int = 0,
            @StringRes cancelButtonTitle: Int = 0,
            isCancelOnBackEnabled: Boolean = true,
            includeEditText: Boolean = false,
            requestCode: Int = DEFAULT_REQUEST_CODE
        ) = ConfirmationDialogFragment().apply {
            // The keys set here must match the ones read in onCreateDialog. "message",
            // "negative_button_title" and "neutral_button_title" are not set here, so they read as
            // null or 0.
            arguments = Bundle().apply {
                putInt("request_code", requestCode)
                putInt("title", title)
                putInt("message_res", messageRes)
                putInt("accept_button_title", acceptButtonTitle)
                putInt(
                    "cancel_button_title",
                    cancelButtonTitle
                )
                putBoolean(
                    "is_cancel_on_back_enabled",
                    isCancelOnBackEnabled
                )
                putBoolean(
                    "include_edit_text",
                    includeEditText
                )
            }
        }

        /** As [newInstance], with a neutral button and the dialog cancelable on back. */
        fun newInstanceWithDefaults(
            @StringRes title: Int = 0,
            @StringRes messageRes: Int = 0,
            @StringRes acceptButtonTitle: Int = 0,
            @StringRes cancelButtonTitle: Int = 0,
            @StringRes neutralButtonTitle: Int = 0,
            requestCode: Int = DEFAULT_REQUEST_CODE
        ) = newInstance(title, messageRes, acceptButtonTitle, cancelButtonTitle, requestCode = requestCode).apply {
            requireArguments().putInt("neutral_button_title", neutralButtonTitle)
        }

        /** As [newInstance], cancelable on back; the five-argument form callers use with a request code. */
        fun newInstanceWithDefaults(
            @StringRes title: Int,
            @StringRes messageRes: Int,
            @StringRes acceptButtonTitle: Int,
            @StringRes cancelButtonTitle: Int,
            requestCode: Int
        ) = newInstance(title, messageRes, acceptButtonTitle, cancelButtonTitle, requestCode = requestCode)
    }

    interface Listener {
        /**
         * Called if the positive button has been pressed by the user. Listeners that only handle
         * onInputAccepted get it there, with empty input.
         * @param requestCode is the request code passed for the dialog id.
         */
        fun onAcceptClick(requestCode: Int) = onInputAccepted(requestCode, "")

        /**
         * Called if the user wishes to cancel an action.
         * @param requestCode is the request code passed for the dialog id.
         */
        fun onDialogCancel(requestCode: Int)

        /**
         * Called whenever [ConfirmationDialogFragment] is shown with `includeEditText` set to
         * `true`, and the affirmative button is pressed by the user.
         * @param requestCode is the request code passed for the dialog id.
         * @param inputText the inputted text.
         */
        fun onInputAccepted(requestCode: Int, inputText: String)

        /** Called when the negative button is pressed; does nothing unless overridden. */
        fun onNeutralClick(requestCode: Int) {}
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The parent fragment takes precedence over the activity. If neither implements Listener,
        // the cancel goes unreported.
        val listener: Listener? = (parentFragment ?: activity) as? Listener
        listener?.onDialogCancel(requestCode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt returns 0 for a missing key, so the elvis defaults only apply when arguments
        // itself is null.
        requestCode = arguments?.getInt("request_code") ?: 0
        val title = arguments?.getInt("title") ?: 0
        val messageResource = arguments?.getInt("message_res") ?: 0
        val message = arguments?.getString("message")

        val acceptButtonTitle =
            arguments?.getInt("accept_button_title") ?: 0
        val negativeButtonTitle =
            arguments?.getInt("negative_button_title") ?: 0
        val cancelButtonTitle =
            arguments?.getInt("cancel_button_title") ?: 0

        //here test if it is needed a third button
        val neutralButtonTitle =
            arguments?.getInt("neutral_button_title") ?: 0
        // getBoolean returns false for a missing key; the true default applies only when arguments
        // is null.
        val isCancelOnBackEnabled =
            arguments?.getBoolean("is_cancel_on_back_enabled")
                ?: true
        val includeEditText =
            arguments?.getBoolean("include_edit_text")
                ?: false

        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        var hackView: View? = null

        // The EditText exists only in this mode. It takes focus so the visible soft-input mode set
        // below can open the keyboard on it.
        if (includeEditText) {
            hackView = EditText(context)
            alertDialogBuilder.setView(hackView)
            hackView.requestFocus()
        }

        // A value of 0 marks an unset resource, so no title is shown.
        if (title > 0) {
            alertDialogBuilder.setTitle(title)
        }

        // Without a message resource, the plain string argument is used; if that is null, no
        // message is shown.
        if (messageResource > 0) {
            alertDialogBuilder.setMessage(messageResource)
        } else {
            alertDialogBuilder.setMessage(message)
        }

        if (acceptButtonTitle > 0) {
            alertDialogBuilder.setPositiveButton(
                acceptButtonTitle
            ) { _, _ ->
                // with an input field the entered text is reported instead of a plain accept
                val inputText = (hackView as? EditText)?.text?.toString()
                // Same lookup order as onCancel: parent fragment first, then activity.
                val listener: Listener? = if (parentFragment is Listener) {
                    parentFragment as Listener
                } else if (activity is Listener) {
                    activity as Listener
                } else {
                    null
                }
                // inputText is non-null only when the EditText exists. An input dialog therefore
                // reports onInputAccepted and never onAcceptClick.
                if (inputText != null) {
                    listener?.onInputAccepted(requestCode, inputText)
                } else {
                    listener?.onAcceptClick(requestCode)
                }
            }
        }

        if (negativeButtonTitle > 0) {
            alertDialogBuilder.setNegativeButton(
                negativeButtonTitle
            ) { _, _ ->
                ((parentFragment ?: activity) as? Listener)?.onNeutralClick(requestCode)
            }
        }

        // This runs after the negative-button setup, so when both titles are set it replaces that
        // button. dismiss() does not go through onCancel, so onDialogCancel is not called from
        // here.
        if (cancelButtonTitle > 0) {
            alertDialogBuilder.setNegativeButton(
                cancelButtonTitle
            ) { _: DialogInterface, _: Int -> dismiss() }
        }

        // The neutral button (the callers' Cancel or No) reports onDialogCancel, as a back press
        // does; onNeutralClick is the negative button's action.
        if (neutralButtonTitle > 0) {
            alertDialogBuilder.setNeutralButton(
                neutralButtonTitle
            ) { _: DialogInterface, _: Int ->
                if (parentFragment is Listener) {
                    (parentFragment as Listener).onDialogCancel(requestCode)
                } else if (activity is Listener) {
                    (activity as Listener).onDialogCancel(requestCode)
                }
            }
        }

        // When false, back presses and outside touches no longer cancel the dialog, so onCancel is
        // not reached that way.
        alertDialogBuilder.setCancelable(isCancelOnBackEnabled)

        val alertDialog = alertDialogBuilder.create()
        // Asks for the keyboard to show as soon as the window appears, so the focused EditText can
        // be typed into directly.
        if (includeEditText) {
            val window = alertDialog.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        return alertDialog
    }
}
