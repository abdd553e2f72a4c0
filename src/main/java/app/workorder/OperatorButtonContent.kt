/*
 * Shows the name of the draft's selected definition as the operator button's label. It falls back
 * to a localized select-operator prompt when no definition is selected or its name is empty. A
 * small tinted chevron follows the text. The text style switches on the same check, so the prompt
 * is distinguishable from a chosen name.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R
import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.PlanTabDraft

// Content of the operator selection button: the selected operator name or a placeholder label
@Composable
fun RowScope.OperatorButtonContent(
    operatorState: PlanTabDraft
) {
    // The safe call yields null when no definition is selected.
    val contentText = operatorState.selectedDefinition?.name
    // isNullOrEmpty covers both a missing definition and an empty name. It also smart-casts
    // contentText to a non-null String in the else branch.
    val replacement =
        if (contentText.isNullOrEmpty()) stringResource(id = R.string.SELECT_OPERATOR) else contentText
    // Unlike the implements button, no maxLines or overflow is set here, so a long operator name
    // can wrap onto several lines.
    Text(
        replacement,
        modifier = Modifier.weight(.95f, fill = true),
        style = if (contentText.isNullOrEmpty()) TextStyles.subtitleStyle else TextStyles.bodyStyle
    )

    // The chevron is decorative, so its null description keeps it silent for accessibility
    // services.
    Icon(
        painter = painterResource(id = R.drawable.icon_chevron_right_colors_green),
        contentDescription = null,
        modifier = Modifier.width(12.dp).height(12.dp),
        tint = ColorTokens.red
    )
}
