/*
 * Shows the totals view only when the observed list is non-empty, and passes the list, even null
 * or empty, to the adapter.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.SimpleUnitValue
import android.view.View
import com.wellatec.myoperations.operations.operationdetails.WorkTotalsView

class TotalsListBinder(
    private val view: WorkTotalsView,
    private val adapter: WorkTotalsAdapter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val list = p1 as List<Pair<Int, SimpleUnitValue?>>?
        view.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.setItems(list)
    }
}
