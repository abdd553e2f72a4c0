/*
 * Renders the expanded body of a tillage work item from its wrapped ZalmeLorListObject. It shows
 * labelled values, then a divider, then the shared action row. The edit and directions callbacks
 * and the enabled state go unchanged to ZalmeLorActions, and with no enabled state given, a fresh
 * state holding true keeps the actions enabled.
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
fun MachineZalmeLorTillage(
    zalmeLor: MachineZalmeLor,
    actionsEnabled: State<Boolean> = mutableStateOf(true),
    editAction: (ZalmeLorListObject) -> Unit,
    directionsAction: (ZalmeLorListObject) -> Unit,
) {

    // Same layout as MachineZalmeLorDetails, but without a rates section, and with tillage
    // depth shown in place of the work order.
    Column {
        val workDefData = zalmeLor.zalmeLorListObject
        // The list order is the display order: depth, guidance, then equipment. The depth value is
        // passed as read, with no unit or formatting added here.
        val detailsPairs = listOf(
            Pair(stringResource(R.string.jobs_depth), workDefData.tillageDepth),
            Pair(stringResource(R.string.GUIDANCE), workDefData.guidance),
            Pair(stringResource(R.string.EQUIPMENT), workDefData.equipment)
        )
        displayPairs(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            displayPairs = detailsPairs
        )

        // Same thin divider and colour token as the non-tillage body, so both layouts look alike.
        Divider(
            color = ColorTokens.dividerColor,
            thickness = 0.5.dp
        )

        ZalmeLorActions(
            zalmeLor,
            actionsEnabled,
            editAction,
            directionsAction
        )
    }
}
