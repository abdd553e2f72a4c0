/*
 * Observer for the second section: it hands each PagingData to its adapter under the fragment's
 * lifecycle, and submitData replaces the previous generation.
 */
package worklist

import androidx.paging.PagingData
import app.workitems.DocListItem

internal class WorkStateBinder(
    private val adapter: WorkListAdapter,
    private val fragment: WorkListFragment
) : Function1<PagingData<DocListItem>, Unit> {

    override operator fun invoke(pagedFlow: PagingData<DocListItem>) {
        adapter.submitData(fragment.lifecycle, pagedFlow)
    }
}
