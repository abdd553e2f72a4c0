package com.wellatec.myoperations.utility

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

/**
 * Single-button dialog. A cancel is reported to the parent fragment, or else the activity, when it
 * implements Listener.
 */
class ConfirmDialogFragment : DialogFragment() {

    /**
     * Object for creating new instances of this fragment with proper arguments specification.
     */
    object Factory {

        /**
         * Prepares new instance of [ConfirmDialogFragment] with all necessary arguments.
         * @param title Dialog title string resource.
         * @param message Dialog message string resource.
         */
        fun newInstance(@StringRes title: Int, @StringRes message: Int): ConfirmDialogFragment = DEFAULT_VALUE.run {
            ConfirmDialogFragment(
            ).apply {
                // Values go in arguments so they survive the system recreating the fragment.
                arguments = Bundle().apply {
                    putInt(ARG_TITLE, title)
                    putInt(ARG_MESSAGE, message)
                    putInt(ARG_ACCEPT_BUTTON_TITLE, R.string.OK)
                    putBoolean(ARG_IS_CANCEL_ON_BACK_ENABLED, true)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_ACCEPT_BUTTON_TITLE = "accept_button_title"
        private const val ARG_IS_CANCEL_ON_BACK_ENABLED = "is_cancel_on_back_enabled"
    }


    /**
     * Defines interface of [ConfirmDialogFragment] listener.
     */
    interface Listener {

        /**
         * Method call when positive button is selected.
         */
        fun onAccepted()

        /**
         * Method called when dialog is dismissed by user.
         */
        fun onDismissed()

    }

    /**
     * Only cancels, such as back or an outside tap, reach onDismissed. A positive-button dismissal
     * does not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        ((parentFragment ?: activity) as? Listener)?.onDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val requireContext = requireContext()
        // Missing arguments fall back to DEFAULT_VALUE, which is 0. newInstance always sets all
        // four values.
        val title = arguments?.getInt(ARG_TITLE) ?: DEFAULT_VALUE
        val message = arguments?.getInt(ARG_MESSAGE) ?: DEFAULT_VALUE
        val acceptButton = arguments?.getInt(ARG_ACCEPT_BUTTON_TITLE) ?: DEFAULT_VALUE
        // Defaults to cancelable, matching what newInstance stores.
        val isCancelOnBackEnabled = arguments?.getBoolean(ARG_IS_CANCEL_ON_BACK_ENABLED) ?: true

        return androidx.appcompat.app.AlertDialog.Builder(requireContext).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(acceptButton, FragmentDialogClickListener(this@ConfirmDialogFragment))
            setCancelable(isCancelOnBackEnabled)
        }.create()
    }

}
