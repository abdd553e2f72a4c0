/*
 * Renders a map of row models into per-key tables held by the fragment, creating a table the first
 * time a key appears, and shows the text view only when there is data.
 */
package operationdetails2

import android.view.View
import android.widget.TextView

class SummaryTableBinder(
    private val textView: TextView,
    private val workDetailsFragment: WorkDetailsFragment
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val map = p1 as Map<String, List<WorkDetailsTableRowModel>>?
        val isEmpty = map.isNullOrEmpty()
        // A null or empty map hides the text view and leaves existing tables and their rows
        // untouched.
        if (isEmpty) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE

            var modelIterator = map!!.entries.iterator()
            while (modelIterator.hasNext()) {
                var next = modelIterator.next()
                val fragment = workDetailsFragment

                val key = next.key
                val rows = next.value
                // Tables are cached in the fragment's totalsMap by key, so later updates refill
                // the same table instead of adding a new one; keys absent from this map keep their
                // earlier table.
                var table = fragment.totalsMap[key]
                if (table == null) {
                    table = WorkDetailsFragment.createConstituentTable(fragment, fragment.tablesLinearLayout)
                    fragment.totalsMap.put(key, table)
                }
                table.setData(rows)
            }
        }
    }
}
