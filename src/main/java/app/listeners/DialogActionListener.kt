/*
 * Turns a dialog click into one of six screen actions. The kind picks the branch, and the untyped
 * target is cast to that branch's type, so a wrong kind-target pairing throws ClassCastException
 * on click, not at construction. Kinds 0 to 4 have their own branches, and every other kind takes
 * the confirmation-dialog cancel path.
 */
package app.listeners

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.chemicals.ChemicalDetailFragment
import com.wellatec.myoperations.data_editing.EditingSummaryDialogFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import app.orgselection.ConnectionErrorDialog as AuthorizeFailedDialogFragment
import com.wellatec.myoperations.setup.OrganizationSelectionActivity
import com.wellatec.myoperations.utility.ConfirmationDialogFragment

/**
 * Dialog click listener that runs one of several screen actions, chosen by [kind],
 * on the captured [target].
 */
class DialogActionListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // The nullable cast makes a null target a no-op.
                val listener = target as EditingSummaryDialogFragment.DismissListener?
                listener?.onDismissed()
            }
            1 -> NorsaVoFragment.onCameraRationaleConfirmed(target as NorsaVoFragment, dialog, which)
            2 -> {
                // Kind 2 retries through the hosting activity, which must implement RetryListener.
                val fragment = target as AuthorizeFailedDialogFragment
                (fragment.requireActivity() as AuthorizeFailedDialogFragment.RetryListener).onRetry()
            }
            3 -> {
                val activity = target as OrganizationSelectionActivity
                val intent = Intent()
                intent.putExtra("logout_user_key", true)
                // The launching screen receives RESULT_CANCELED with logout_user_key set to true.
                activity.setResult(Activity.RESULT_CANCELED, intent)
                activity.finish()
            }
            4 -> {
                // Archive the current chemical and observe the result.
                val fragment = target as ChemicalDetailFragment
                val entity = fragment.readChemicalFromForm()
                // If the form yields no chemical, nothing is archived, but the dialog still
                // closes.
                if (entity != null) {
                    entity.archived = true
                    val archiveResult = fragment.viewModel.chemicalRepository.archive(entity)
                    val onArchived = ChemicalDetailFragment.ArchiveConfirmListener(fragment)
                    // With the fragment as lifecycle owner, the result is not delivered once the
                    // fragment is destroyed.
                    archiveResult.observe(fragment) { onArchived(it) }
                }
                dialog.dismiss()
            }
            else -> {
                val fragment = target as ConfirmationDialogFragment
                // The parent fragment is checked first, then the activity; if neither is a
                // Listener, the cancel is dropped.
                val listener =
                    (fragment.parentFragment ?: fragment.activity) as? ConfirmationDialogFragment.Listener
                listener?.onDialogCancel(fragment.requestCode)
            }
        }
    }
}

/** Archiving saves the chemical with its archived flag set; the LiveData carries the save result. */
private fun app.repository.ProductViewModel.archive(chemical: app.model.ChemicalEntity) = updateChemical(chemical)
