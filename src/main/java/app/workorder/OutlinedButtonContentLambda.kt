/*
 * Row content for an outlined button: the work item's description, then a small right chevron at
 * its end. The caller supplies the RowScope, and the item is fixed when the lambda is built.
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
import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R

class OutlinedButtonContentLambda(
    private val workItem: ChemicalProductDraft
) : @Composable (RowScope) -> Unit
{
    // The weight modifier is a RowScope extension, so it is built through rowScope.run on the
    // scope passed in.
    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        // The description takes weight 0.95 of the row, ahead of the 12 by 12 chevron
        Text(
            text = workItem.description,
            modifier = rowScope.run { Modifier.weight(0.95F, true) },
            style = TextStyles.bodyStyle
        )
        // The null description marks the icon as decorative, and the tint recolours the drawable.
        Icon(
            painter = painterResource(R.drawable.icon_chevron_right_colors_green),
            contentDescription = null,
            modifier = Modifier.width(12.dp).height(12.dp),
            tint = ColorTokens.red
        )
    }
}
