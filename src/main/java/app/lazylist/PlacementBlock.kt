/*
 * Places every item in list order except deferredItem, which matched by equals is placed after all
 * the others, even when it is missing from items.
 */
package app.lazylist

import androidx.compose.ui.layout.Placeable

internal class PlacementBlock(
    val items: List<DeferredItem>,
    val deferredItem: DeferredItem?
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        items.forEach {
            if (it != deferredItem) { it.place(scope) }
        }
        deferredItem?.place(scope)
    }
}
