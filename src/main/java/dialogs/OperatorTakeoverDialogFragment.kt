/*
 * Dialog fragment with a disabled title, an OK button and, if an operator name was passed, a
 * stop-takeover message. The name comes from the fragment's arguments.
 */
package dialogs

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.wellatec.myoperations.R

class OperatorTakeoverDialogFragment : DialogFragment() {
    val dialogTag = OperatorTakeoverDialogFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when there are no arguments or no "operatorNameArg" key.
        val operatorName = arguments?.getString("operatorNameArg")
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.mlt_disabled)
        // Without a name the dialog has no message. With a name like "Alex", the text is the
        // stop-takeover string, a space, then "Alex".
        operatorName?.let { name ->
            builder.setMessage(getString(R.string.mlt_stop_takeover) + " " + name)
        }
        builder.setPositiveButton(R.string.OK, DialogOkClickListener(0))
        return builder.create()
    }
}
