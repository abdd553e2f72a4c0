package app.selection.ui

import android.view.View

/**
 * Marks the tapped row as selected and reports it through the adapter's onRowSelected.
 */
class RowClickListener<T>(
    private val adapter: SelectionAdapter<T>,
    private val position: Int,
    private val item: T
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedPosition = position
        adapter.onRowSelected?.invoke(position, item)
    }
}
