/*
 * Shows the totals view on a true observed value and sets it gone on false.
 */
package operationdetails2

import android.view.View
import com.wellatec.myoperations.operations.operationdetails.WorkTotalsView

class TotalsVisibilityBinder(
    private val view: WorkTotalsView
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        view.visibility = if (p1 as Boolean) View.VISIBLE else View.GONE
    }
}
