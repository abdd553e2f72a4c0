/*
 * Mirrors item selection into the adapter's id set. Duplicate adds and absent removes change
 * nothing, and no row is rebound here.
 */
package worklist

import worklist2.ItemSelectionListener as WorkItemSelectionListener

class SelectionListener(private val adapter: WorkListAdapter) : WorkItemSelectionListener {
  override fun onItemSelected(id: String, selected: Boolean) {
    if (selected) {
      adapter.selectedIds.add(id)
    } else {
      adapter.selectedIds.remove(id)
    }
  }
}
