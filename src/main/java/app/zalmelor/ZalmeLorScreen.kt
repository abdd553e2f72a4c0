/*
 * Lays out the detail section of one ZalmeLor entry as a column: the product list with its rates,
 * three labelled detail rows, a thin divider, then the action row. The edit and directions
 * callbacks are not invoked here but are handed to ZalmeLorActions together with the entry.
 */
package app.zalmelor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

@Composable
fun ZalmeLorContent(
    zalmeLor: MachineZalmeLor,
    expandedState: MutableState<Boolean> = mutableStateOf(true),
    editAction: (ZalmeLorListObject) -> Unit,
    directionsAction: (ZalmeLorListObject) -> Unit
) {
    Column {
        // One padding modifier is shared by the rates list and the detail rows: 16dp start, end
        // and bottom, with no top padding.
        val contentModifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)

        // Null name or rate lists are replaced with empty lists, so RatesList always receives
        // non-null lists.
        RatesList(
            names = zalmeLor.zalmeLorListObject.chemicalNames ?: emptyList(),
            rates = zalmeLor.zalmeLorListObject.chemicalRates ?: emptyList(),
            nameTitle = stringResource(R.string.PRODUCT),
            modifier = contentModifier
        )

        // The rows appear in this fixed order: work order, guidance, equipment.
        displayPairs(
            displayPairs = listOf(
                Pair((stringResource(R.string.IWP_WORK_ORDER)), zalmeLor.zalmeLorListObject.workOrder),
                Pair((stringResource(R.string.GUIDANCE)), zalmeLor.zalmeLorListObject.guidance),
                Pair((stringResource(R.string.EQUIPMENT)), zalmeLor.zalmeLorListObject.equipment),
            ),
            modifier = contentModifier
        )

        // A 0.5dp divider separates the details from the actions.
        Divider(color = ColorTokens.dividerColor, thickness = 0.5F.dp)

        // expandedState is passed on as the inDarkMode argument.
        ZalmeLorActions(
            zalmeLor = zalmeLor,
            inDarkMode = expandedState,
            editAction = editAction,
            directionsAction = directionsAction,
        )
    }
}
