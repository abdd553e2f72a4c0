/*
 * Supplies a button's row content as a composable function object: the chemical product draft's
 * description, then a small tinted chevron, both laid out in the caller's RowScope.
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
import app.theme.AppColors
import app.theme.AppTextStyles
import app.viewmodel.mapping.ChemicalProductDraft
import com.wellatec.myoperations.R

/**
 * Content of an outlined button: the item's description followed by a chevron icon.
 */
class OutlinedChevronButton(val item: ChemicalProductDraft) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Weight exists only in RowScope, hence scope.run; with fill true the text fills the width
        // left beside the chevron.
        Text(
            text = item.description,
            modifier = scope.run { Modifier.weight(0.95f, true) },
            style = AppTextStyles.buttonText
        )

        val chevron = painterResource(R.drawable.icon_chevron_right_colors_green)
        val iconSize = 12.dp
        // With a null contentDescription, accessibility services skip this decorative chevron;
        // width and height share one 12dp size.
        Icon(
            painter = chevron,
            contentDescription = null,
            modifier = Modifier.width(iconSize).height(iconSize),
            tint = AppColors.iconTint
        )
    }
}
