/*
 * A shared placement block that places nothing.
 */
package app.lazylist

import androidx.compose.ui.layout.Placeable

internal object NoOpPlacementBlock : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {}
}
