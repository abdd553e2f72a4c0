/*
 * Dialog fragment that warns that GPS accuracy is too low, with one OK button. The theme is set in
 * onCreate, and onCreateDialog then builds the AlertDialog.
 */
package dialogs

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class GpsAccuracyDialogFragment : DialogFragment() {
    /**
     * Simple class name, the same for each instance.
     */
    val dialogTag = GpsAccuracyDialogFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL; it must be set before onCreateDialog runs.
        setStyle(0, R.style.Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws if the fragment is not attached.
        val builder = AlertDialogBuilder(requireContext())
        builder.setMessage(R.string.mlt_gps_accuracy_too_low)
        builder.setPositiveButton(R.string.OK, GpsAccuracyOkListener())
        return builder.create()
    }
}
