/*
 * Wraps button row content in an object instead of a lambda: invoking it with a RowScope lays out
 * the draft's notes text and then a 12dp chevron icon tinted with the theme accent colour.
 */
package app.workorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R
import app.viewmodel.mapping.ChemicalProductDraft
import theme.Theme
import theme.buttonLabelStyle

/**
 * Outlined button content: the item's notes, weighted to fill the row, followed by a chevron icon.
 */
class ChevronLabelContent(
    private val item: ChemicalProductDraft
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = item.notes,
            modifier = rowScope.run {
                // Weight exists only on RowScope, hence the run on the passed scope. As the only
                // weighted child, the label takes all width left after the icon.
                Modifier.weight(0.95f, true)
            },
            style = buttonLabelStyle
        )
        val chevronIcon = painterResource(R.drawable.icon_chevron_right_colors_green)
        Icon(
            modifier = Modifier
                .width(12.dp)
                .height(12.dp),
            painter = chevronIcon,
            contentDescription = null,
            tint = Theme.Colors.accentBackgroundColor
        )
    }
}
