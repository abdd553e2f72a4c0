/*
 * Load-state callback: when refresh is no longer Loading and the adapter is still unloaded, it
 * sets loaded and calls notifyDataSetChanged; later events do nothing while loaded stays true.
 */
package app.ui.lists

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class LoadStateListener(private val adapter: BasePagedAdapter<*, *>): (CombinedLoadStates) -> Unit {
    override fun invoke(combinedLoadStates: CombinedLoadStates) {
        val loaded = combinedLoadStates.refresh !is LoadState.Loading
        if (loaded) {
            if (!adapter.loaded) {
                adapter.loaded = loaded
                adapter.notifyDataSetChanged()
            }
        }
    }

}
