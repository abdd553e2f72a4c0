/*
 * Layout info for a list with no items: nothing visible, a total count of zero, vertical
 * orientation.
 */
package app.lazylist

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo

internal object EmptyLayoutInfo : LazyListLayoutInfo {
    override val visibleItemsInfo = listOf<LazyListItemInfo>()

    override val totalItemCount = 0

    val orientation: Orientation = Orientation.Vertical
}
