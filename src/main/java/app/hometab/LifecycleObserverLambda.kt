/*
 * Hands each PagingData of active-field items to the adapter, bound to the fragment's lifecycle.
 */
package app.hometab

import androidx.paging.PagingData
import ui.home.ActiveFieldListItem
import ui.home.ActiveFieldAdapter

class LifecycleObserverLambda(
        private val binder: ActiveFieldAdapter,
        private val fragment: HomeTabFragment2
) : Function1<PagingData<ActiveFieldListItem>, Unit> {
    override fun invoke(p1: PagingData<ActiveFieldListItem>) {
        // The Lifecycle overload launches the work in the lifecycle's scope and returns at once.
        binder.submitData(fragment.lifecycle, p1)
    }
}
