/*
 * Shows an alert with a fixed title, a message taken from the "message" argument and an OK button
 * that only closes it; requestCode is a shared constant of 0.
 */
package app.tankmixcreation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class RateValidationErrorDialog: DialogFragment() {
    companion object {
        const val requestCode = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps can't dismiss it, so OK is the only way out.
        this.isCancelable = false

        return AlertDialog.Builder(requireContext()).apply {
            // Bundle.getInt returns 0 for a missing key, so the default message applies only when
            // no arguments were set at all.
            val message: Int =
                arguments?.getInt("message") ?: R.string.TANK_MIX_RATE_VALIDATION_ERROR_MESSAGE

            setTitle(getString(R.string.TANK_MIX_RATE_VALIDATION_ERROR_TITLE))
            setMessage(message)
            setPositiveButton(R.string.OK) { _, _ -> }
        }.create()
    }
}
