/*
 * Renders the expanded body of a work item from its wrapped ZalmeLorListObject. It shows a rates
 * table of the variety and chemical inputs, then a label and value block for work order, guidance
 * and equipment, a thin divider and the shared action row. The edit and directions callbacks and
 * the enabled state pass unchanged to ZalmeLorActions. When the caller gives no enabled state, a
 * fresh state holding true is used, so the actions are enabled.
 */
package app.zalmelor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.wellatec.myoperations.data.pojo.ZalmeLorListObject

import com.wellatec.myoperations.R
import app.theme.ColorTokens

// Details Composable
@Composable
fun MachineZalmeLorDetails(
    zalmeLor: MachineZalmeLor,
    actionsEnabled: State<Boolean> = mutableStateOf(true),
    editAction: (ZalmeLorListObject) -> Unit,
    directionsAction: (ZalmeLorListObject) -> Unit,
) {

    Column {
        //---------------------------Rates Section---------------------------//
        val workDefData = zalmeLor.zalmeLorListObject
        // Variety names come first, then chemical names, and a null list adds nothing. The list is
        // not remembered, so it is rebuilt on each recomposition.
        val allProductNames = mutableListOf<String>().apply {
            workDefData.varietyNames?.let { addAll(it) }
            workDefData.chemicalNames?.let { addAll(it) }
        }
        // Rates are gathered in the same variety-then-chemical order as the names, so the two
        // lists line up by index. For example, varieties [A] with rates [1] and chemicals [B] with
        // rates [2] give names [A, B] and rates [1, 2].
        val allProductRates = mutableListOf<String>().apply {
            workDefData.varietyRates?.let { addAll(it) }
            workDefData.chemicalRates?.let { addAll(it) }
        }
        RatesList(
            names = allProductNames,
            rates = allProductRates,
            nameTitle = stringResource(R.string.INPUT),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
        )

        //---------------------------Details Section---------------------------//
        val detailsPairs = listOf(
            Pair(stringResource(R.string.IWP_WORK_ORDER), workDefData.workOrder),
            Pair(stringResource(R.string.GUIDANCE), workDefData.guidance),
            Pair(stringResource(R.string.EQUIPMENT), workDefData.equipment)
        )
        // The three pairs are shown in list order, and each value is passed as read from the
        // object.
        displayPairs(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            displayPairs = detailsPairs
        )

        // Separates the details block from the action row below it.
        Divider(
            color = ColorTokens.dividerColor,
            thickness = 0.5.dp
        )

        //---------------------------Actions Row---------------------------//
        ZalmeLorActions(
            zalmeLor,
            actionsEnabled,
            editAction,
            directionsAction
        )
    }
}
