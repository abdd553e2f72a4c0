/*
 * Paging adapter base that reports pageSize rows (10 by default) until the first refresh stops
 * loading, then the real item count. The listener added at construction sets loaded and forces a
 * full rebind.
 */
package app.ui.lists

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Class to define a base adapter for paginated views.
 */
abstract class BasePagedAdapter<T: Any, VH: RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>, private val pageSize: Int = 10, mainDispatcher: CoroutineDispatcher = Dispatchers.Main, workerDispatcher: CoroutineDispatcher = Dispatchers.Default)
    : PagingDataAdapter<T, VH>(diffCallback, mainDispatcher, workerDispatcher) {

    var loaded = false

    init {
        addLoadStateListener(LoadStateListener(this))
    }

    /**
     * Before loading, every index yields null, so binders must handle empty placeholder rows.
     */
    fun itemAtIfLoaded(index: Int): T? {
        return if (loaded) {
            getItem(index)
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return if (loaded) {
            super.getItemCount()
        } else {
            pageSize
        }
    }
}
