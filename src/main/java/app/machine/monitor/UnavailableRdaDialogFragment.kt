/*
 * Shows a one-button alert saying RDA is unavailable. The OK button has no listener, so tapping it
 * only dismisses the dialog, as AlertDialog buttons do by default.
 */
package app.machine.monitor

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class UnavailableRdaDialogFragment : DialogFragment()
{
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val builder =           AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.rda_unavailable_title)
        builder.setMessage(R.string.rda_unavailable_message)
        builder.setPositiveButton(R.string.ok, null)
        return builder.create()
    }
}
