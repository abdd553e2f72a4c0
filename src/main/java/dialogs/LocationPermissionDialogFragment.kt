/*
 * Dialog fragment saying that location needs a permission, with one OK button. onCreate applies
 * the Dialog theme before onCreateDialog builds it.
 */
package dialogs

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class LocationPermissionDialogFragment : DialogFragment() {
    /**
     * Derived from the class, so it never changes.
     */
    val dialogTag = LocationPermissionDialogFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created for the theme to apply.
        setStyle(0, R.style.Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogBuilder(requireContext())
        builder.setMessage(R.string.mlt_location_needs_permission)
        // The OK button's listener is built with the argument 0.
        builder.setPositiveButton(R.string.OK, FieldDetailsCoroutine(0))
        return builder.create()
    }
}
