/*
 * Observer that submits each PagingData to the adapter, tied to the fragment's lifecycle rather
 * than the view's.
 */
package worklist

import androidx.paging.PagingData
import app.workitems.DocListItem

internal class StateBinder(private val adapter: WorkListAdapter, private val fragment: WorkListFragment) :
    Function1<PagingData<DocListItem>, Unit> {
    override operator fun invoke(it: PagingData<DocListItem>) {
        adapter.submitData(fragment.lifecycle, it)
    }
}
