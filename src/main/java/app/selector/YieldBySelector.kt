/*
 * Draws one tab per title and writes the tapped tab's index into selectedIndex, which the row and
 * the tabs read back.
 */
package app.selector

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Tabs for the yield-by groups of a subfield report; tapping one sets selectedIndex.
 */
@Composable
fun YieldBySelector(titles: State<List<String>>, selectedIndex: MutableState<Int>) {
    // With no titles, lastIndex is -1 and coerceIn(0, -1) would throw, so nothing is drawn.
    if (titles.value.isEmpty()) return
    // Keeps the indicator in range; selectedIndex 5 with three titles puts it on tab 2, while no
    // tab reports selected.
    TabRow(selectedTabIndex = selectedIndex.value.coerceIn(0, titles.value.lastIndex), backgroundColor = Color.Transparent) {
        titles.value.forEachIndexed { index, title ->
            Tab(selected = index == selectedIndex.value, onClick = { selectedIndex.value = index }, text = { Text(title) })
        }
    }
}
