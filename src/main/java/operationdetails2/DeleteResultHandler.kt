/*
 * Handles the outcome of a delete: it dismisses the loading dialog, may move the main activity to
 * the operation's field on the map, and shows the outcome text as a long toast.
 */
package operationdetails2

import android.view.Gravity
import android.widget.Toast
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.data.pojo.DeleteResult
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds
import app.loading.LoadingDialog
import app.viewmodel.DashboardTab

class DeleteResultHandler(
    private val dialog: LoadingDialog,
    private val workDetailsFragment: WorkDetailsFragment,
    private val embeds: FieldOperationWithEmbeds
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val result = p1 as DeleteResult?
        dialog.dismiss()
        val fieldId = embeds.field.serverId
        val fragment = workDetailsFragment

        // Null when the result is null or the call returns nothing; the map step is then skipped
        // and the toast gets a null text.
        val content = result?.getContentIfNotHandled()
        // The second value decides whether the field is shown on the map, and the first is the
        // toast text.
        if (content != null && content.second) {
            val activity = fragment.requireActivity() as MainActivity
            activity.showFieldOnMap(fieldId, null)
        }

        val toast = Toast.makeText(fragment.context, content?.first, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.TOP, 0, 350)
        toast.show()
    }
}
