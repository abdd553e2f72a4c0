/*
 * Observer body that hands each emitted list to the crop adapter, whose ListAdapter diffing
 * updates the rows.
 */
package app.filter.crop

import app.filter2.FilterItem

internal class SubmitListAction(private val adapter: CropAdapter) : (List<FilterItem?>) -> Unit {
    override fun invoke(filterItems: List<FilterItem?>) {
        adapter.submitList(filterItems)
    }
}
