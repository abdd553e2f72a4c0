package app.hometab

import app.paging.PagedFlow
import ui.home.ActiveFieldAdapter

/**
 * Each paged flow is bound to the fragment's lifecycle, not its view lifecycle.
 */
class LifecycleObserverLambda(
        private val binder: ActiveFieldAdapter,
        private val fragment: HomeTabFragment2
) : Function1<PagedFlow<*>, Unit> {
    override fun invoke(p1: PagedFlow<*>) {
        binder.bindLifecycle(fragment.lifecycle, p1)
    }
}
