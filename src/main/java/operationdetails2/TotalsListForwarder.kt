/*
 * Passes the observed totals list, possibly null, to the adapter without changing any view
 * visibility.
 */
package operationdetails2

import com.wellatec.myoperations.data.pojo.SimpleUnitValue

class TotalsListForwarder(
    private val adapter: WorkTotalsAdapter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val list = p1 as List<Pair<Int, SimpleUnitValue?>>?
        adapter.setItems(list)
    }
}
