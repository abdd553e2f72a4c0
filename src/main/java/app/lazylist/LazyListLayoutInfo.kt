package app.lazylist

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * Contains information about the currently displayed layout state of a lazy list.
 */
public interface LazyListLayoutInfo {

    /**
     * The list of [LazyListItemInfo] representing all the currently visible items.
     */
    public val visibleItemsInfo: List<LazyListItemInfo>

    /**
     * The total count of items passed to LazyList.
     */
    public val totalItemCount: Int
}
