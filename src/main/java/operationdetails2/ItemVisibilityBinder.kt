/*
 * Shows the details item view on true and sets it gone on false; a null value fails the cast.
 */
package operationdetails2

import android.view.View
import com.wellatec.myoperations.operations.operationdetails.WorkDetailsItemView

class ItemVisibilityBinder(
    private val view: WorkDetailsItemView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        view.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
    }
}
