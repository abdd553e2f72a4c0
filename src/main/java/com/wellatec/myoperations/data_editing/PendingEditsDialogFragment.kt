/*
 * Shows a non-cancellable alert that reports how many field operation edits are still processing.
 * The count comes from "bundleKeyPendingCount", falls back to 0 when there are no arguments, and
 * replaces "{0}" in the message. OK goes to the host activity's DismissListener.
 */
package com.wellatec.myoperations.data_editing

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.handlers.DialogActionListener
import com.wellatec.myoperations.R

class PendingEditsDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val builder = AlertDialog.Builder(requireContext())

        var messageText: String =
            (arguments?.getInt("bundleKeyPendingCount") ?: DEFAULT_PENDING_COUNT).toString()

        // A host that does not implement DismissListener passes null to the OK button's listener.
        val mDismissListener = activity as? EditingSummaryDialogFragment.DismissListener
        messageText =
            getString(R.string.field_operation_edits_processing_with_count)
                .replace("{0}", messageText)

        builder.setMessage(messageText)
        builder.setPositiveButton(R.string.OK, DialogActionListener(mDismissListener, 1))
        return builder.create()
    }

    companion object {
        const val DEFAULT_PENDING_COUNT = 0
    }
}
