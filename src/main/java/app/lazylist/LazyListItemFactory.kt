/*
 * Turns the placeables measured for one list index into a LazyListMeasuredItem. Each item gets the
 * alignment, direction, padding, constraints and items provider captured at construction. The
 * layout direction is read from layoutDirectionProvider on every call.
 */
package app.lazylist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable

internal class LazyListItemFactory(
    val itemCount: Int,
    val spacing: Int,
    val layoutDirectionProvider: b0.r_2,
    val reverseLayout: Boolean,
    val horizontalAlignment: Alignment.Horizontal?,
    val verticalAlignment: Alignment.Vertical?,
    val vertical: Boolean,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val itemsProvider: LazyListItemsProvider,
    val constraints: Long
) : MeasuredItemFactory {
    override fun createItem(
        index: Int,
        key: Any,
        placeables: List<Placeable>
    ): LazyListMeasuredItem {
        // The last index gets no trailing gap. With itemCount 5 and spacing 8, items 0 to 3 carry
        // 8 and item 4 carries 0.
        val spacing = if (index == itemCount - 1) 0 else spacing
        return LazyListMeasuredItem(
            index = index,
            placeables = placeables,
            reverseLayout = reverseLayout,
            horizontalAlignment = horizontalAlignment,
            verticalAlignment = verticalAlignment,
            layoutDirection = layoutDirectionProvider.layoutDirection,
            vertical = vertical,
            beforeContentPadding = beforeContentPadding,
            afterContentPadding = afterContentPadding,
            itemsProvider = itemsProvider,
            spacing = spacing,
            constraints = constraints,
            key = key,
        )
    }
}
