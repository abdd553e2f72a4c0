/*
 * Fills the machine button's row with a label followed by a 12dp chevron icon. The label shows the
 * display name of the tuple's selected field, or a localized prompt when there is none. The text
 * style marks which of the two is shown.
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

import app.viewmodel.mapping.PlanTabDraft
import theme.EquipmentSectionColor
import theme.EquipmentSectionTypography

@Composable
fun RowScope.SelectEquipmentButtonContent(
    tuple: PlanTabDraft
) {
    val personAndMachine = tuple.selectedField
    val withPeopleAndEquipment = personAndMachine?.displayName
    // The prompt replaces the name only when selectedField or its displayName is null. For
    // example, a displayName of "Tractor 1" is shown as-is.
    val buttonText = withPeopleAndEquipment ?: stringResource(R.string.FILES_SELECT_EQUIPMENT)

    // The style checks the raw name, not buttonText. A null name shows the prompt in Placeholder
    // style. An empty name shows an empty label, also in Placeholder style, because ?: replaces
    // only null.
    Text(
        text = buttonText,
        modifier = Modifier.weight(0.95f, true),
        style = if (withPeopleAndEquipment.isNullOrEmpty()) EquipmentSectionTypography.Placeholder else EquipmentSectionTypography.Value,
    )

    Icon(
        painter = painterResource(R.drawable.icon_chevron_right_colors_green),
        contentDescription = null,
        modifier = Modifier
            .width(12.dp)
            .height(12.dp),
        tint = EquipmentSectionColor.IconTint,
    )
}
