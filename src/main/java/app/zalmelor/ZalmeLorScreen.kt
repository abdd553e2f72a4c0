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
        val contentModifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)

        RatesList(
            itemListOfRates = zalmeLor.zalmeLorListObject.chemicalNames ?: emptyList(),
            itemListOfUnitsOfMeasure = zalmeLor.zalmeLorListObject.chemicalRates ?: emptyList(),
            titleOfTheList = stringResource(R.string.PRODUCT),
            modifier = contentModifier
        )

        displayPairs(
            pairList = listOf(
                Pair((stringResource(R.string.IWP_WORK_ORDER)), zalmeLor.zalmeLorListObject.workOrder),
                Pair((stringResource(R.string.GUIDANCE)), zalmeLor.zalmeLorListObject.guidance),
                Pair((stringResource(R.string.EQUIPMENT)), zalmeLor.zalmeLorListObject.equipment),
            ),
            modifier = contentModifier
        )

        Divider(color = ColorTokens.dividerColor, thickness = 0.5F.dp)

        ZalmeLorActions(
            zalmeLor = zalmeLor,
            expandedState = expandedState,
            editAction = editAction,
            directionsAction = directionsAction,
        )
    }
}
