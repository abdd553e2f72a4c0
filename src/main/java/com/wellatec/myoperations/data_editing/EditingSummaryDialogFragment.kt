/*
 * Shows a dialog that cannot be cancelled and sums up an editing run from three counts in the
 * fragment arguments. Only one message is shown, picked by priority: failures first, then pending
 * edits, then successes. Each branch puts its count in place of the "{0}" placeholder of a string
 * resource. Each branch also gives a single OK button that notifies the hosting activity when that
 * activity implements DismissListener.
 */
package com.wellatec.myoperations.data_editing

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class EditingSummaryDialogFragment : DialogFragment() {

    interface DismissListener {
        fun onDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches do not close the dialog, so the OK button is the only
        // way out.
        isCancelable = false
        val builder = AlertDialog.Builder(requireContext())
        // With no arguments bundle each count falls back to 0. With no bundle at all the dialog
        // shows the success text with "0".
        val failureCount = arguments?.getInt("bundleKeyFailedCount") ?: DEFAULT_COUNT
        val pendingCount = arguments?.getInt("bundleKeyPendingCount") ?: DEFAULT_COUNT
        val successCount = arguments?.getInt("bundleKeySuccessCount") ?: DEFAULT_COUNT
        // Null when the host activity does not implement DismissListener. In that case OK only
        // closes the dialog.
        val callback = activity as? DismissListener

        // For example, with failed=2 and pending=5, the failure text shows with "2" and the
        // pending count is never shown.
        return when {
            failureCount > 0 ->
                builder
                    .setMessage(
                        (getString(R.string.editingSummary_failed)
                            .replace("{0}", failureCount.toString()))
                    )
                    .setPositiveButton(R.string.OK) { _, _ ->
                        callback?.onDismissed()
                    }
                    .create()

            pendingCount > 0 -> builder
                .setMessage(
                    (getString(R.string.field_operation_edits_processing_with_count)
                        .replace("{0}", pendingCount.toString()))
                )
                .setPositiveButton(R.string.OK) { _, _ ->
                    callback?.onDismissed()
                }
                .create()

            else -> builder
                .setTitle(
                    (getString(R.string.field_operation_edits_success_with_count)
                        .replace("{0}", successCount.toString()))
                )
                .setPositiveButton(R.string.OK) { _, _ ->
                    callback?.onDismissed()
                }
                .create()
        }
    }

    private companion object {
        private const val DEFAULT_COUNT = 0
    }
}
