package operationdetails2

class TotalsListForwarder(
    private val adapter: WorkTotalsAdapter
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Updates only the adapter; the totals view's visibility is left unchanged.
        val list = p1 as List<Any>?
        adapter.setItems(list)
    }
}
