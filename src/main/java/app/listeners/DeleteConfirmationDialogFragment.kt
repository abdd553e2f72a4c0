/*
 * Asks the user to confirm a delete and hands the confirmation to the fragment set as its target.
 * onCreate resolves that target as a DeleteConfirmationDialogListener, and logs and dismisses when
 * it is absent or of another type. onCreateDialog builds a Material alert whose positive button
 * goes to ActionClickListener with this fragment, which can reach the listener through callback.
 * Cancel and back dismiss without any callback.
 */
package app.listeners

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R
import com.wellatec.myoperations.utility.AppLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DeleteConfirmationDialogFragment : DialogFragment() {

    companion object {

        const val unusedStyle = 0

    }

    /**
     * Null when the target check failed, in which case callback is null too.
     */
    private var listener: DeleteConfirmationDialogListener? = null

    /** The target fragment that hears the confirmation. */
    val callback: DeleteConfirmationDialogListener? get() = listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The as? turns a target of the wrong type into null, so a missing target and a
            // mismatched one reach the same catch.
            listener = targetFragment as? DeleteConfirmationDialogListener
                ?: throw ClassCastException("Target fragment is missing or not a DeleteConfirmationDialogListener")
        } catch (e: ClassCastException) {
            AppLogger.logErrorWithThrowable("g0", "No target fragment set for callback", e)
            dismissAllowingStateLoss()
        }
        // Still runs after a failed check, since dismissAllowingStateLoss does not end onCreate.
        setStyle(unusedStyle, R.style.Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.DELETE)
        builder.setMessage(R.string.DELETE_WORK_CONFIRM)
        builder.setPositiveButton(R.string.DELETE, ActionClickListener(this, unusedStyle))
        builder.setNegativeButton(R.string.CANCEL, null)
        val dialog = builder.create()
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
}
