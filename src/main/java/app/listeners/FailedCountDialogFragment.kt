/*
 * Tells the user that a data edit failed, either overall or for a count of items read from the
 * bundleKeyFailedCount argument.
 */
package app.listeners

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class FailedCountDialogFragment: DialogFragment() {
    companion object {
        const val defaultCode = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // A missing bundle or key counts as zero, which selects the overall failure message.
        val failedCount = arguments?.getInt("bundleKeyFailedCount") ?: 0
        val dialog: AlertDialog
        if (failedCount == 0) {
            builder.setMessage(R.string.editingSummary_failed_overall)
            builder.setPositiveButton(R.string.OK, NoOpClickListener())
            dialog = builder.create()
        } else {
            // The count replaces the {0} placeholder, so 3 puts the number 3 into the message. In
            // this branch OK goes to SwitchClickListener, whereas the zero case does nothing on
            // OK.
            val failedCountMessage = getString(R.string.editingSummary_failed).replace("{0}", failedCount.toString())
            builder.setMessage(failedCountMessage)
            builder.setPositiveButton(R.string.OK, SwitchClickListener(defaultCode))
            dialog = builder.create()
        }

        return dialog
    }
}
