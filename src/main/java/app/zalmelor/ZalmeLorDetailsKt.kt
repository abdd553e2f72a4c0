package app.zalmelor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import androidx.compose.runtime.mutableStateOf

/**
 *  Renders the expandable content of the work definition card.
 */
@Composable
fun ZalmeLorDetails(
    zalmeLor: MachineZalmeLor,
    editEnabled: State<Boolean?> = mutableStateOf(true),
    editAction: (ZalmeLorListObject) -> Unit,
    directionsAction: (ZalmeLorListObject) -> Unit,
) {
    Column {
        // A null varietyNames becomes an empty list, so RatesList always gets a list. Its second
        // list is always empty here.
        val listObject = zalmeLor.zalmeLorListObject

        // Render variety info, if available on the work definition.
        RatesList(
            listObject.varietyNames ?: emptyList(),
            emptyList(),
            stringResource(R.string.VARIETY),
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        )

        // Values may be null. Rows keep this fixed order: work order, guidance, equipment.
        val list: List<Pair<String, String?>> = listOf(
            Pair(stringResource(R.string.IWP_WORK_ORDER), listObject.workOrder),
            Pair(stringResource(R.string.GUIDANCE), listObject.guidance),
            Pair(stringResource(R.string.EQUIPMENT), listObject.equipment)
        )

        // Render work order, guidance and equipment info.
        displayPairs(
            list,
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        )

        Divider(
            color = ColorTokens.dividerColor,
            thickness = 0.5.dp
        )

        // editEnabled goes into ZalmeLorActions' inDarkMode parameter. By default it is a
        // state holding true.
        ZalmeLorActions(
            zalmeLor,
            editEnabled,
            editAction = editAction,
            directionsAction = directionsAction
        )
    }
}
