/*
 * Pairs one measure pass's MeasureResult, to which size, alignment lines and child placement are
 * delegated, with the layout info for the visible items, the total count and the first visible
 * item.
 */
package app.lazylist

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.ui.layout.MeasureResult

internal class LazyListMeasureResult(
    val firstVisibleItem: LazyListMeasuredItem?,
    val firstVisibleItemIndex: Int,
    val reverseLayout: Boolean,
    val spacing: Float,
    val measureResult: MeasureResult,
    override val visibleItemsInfo: List<LazyListItemInfo>,
    override val totalItemCount: Int,
    orientation: Orientation
) : LazyListLayoutInfo,
    MeasureResult by measureResult
