package app.zalmelor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.ZalmeLorListObject
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.border
import app.ui.widgets.CheckableButton

/**
 *  Renders the edit and directions buttons at the bottom of the expandable work definition card.
 */
@Composable
fun ZalmeLorActions(
    zalmeLor: MachineZalmeLor,
    inDarkMode: State<Boolean?> = mutableStateOf(true),
    editAction: (ZalmeLorListObject) -> Unit,
    directionsAction: (ZalmeLorListObject) -> Unit,
) {
    // Both buttons get weight 1f, so each takes half the width. The 16dp gap comes out of the edit
    // button's half.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The edit outline is 1dp only when inDarkMode holds true; false or null gives 0dp. The
        // button shows unless inDarkMode holds false.
        if (inDarkMode.value ?: true) CheckableButton(
            modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                    .border(
                if (inDarkMode.value == true) 1.dp else 0.dp,
                colorResource(R.color.john_wellatec_green),
                RoundedCornerShape(5.dp)
            ),
            title = stringResource(R.string.IWP_EDIT_WORK),
            selected = inDarkMode.value == true,
            iconRes = R.drawable.icon_edit_colors_gray_white_avg
        ) {
            // Both callbacks receive listObject, not the ZalmeLorItem wrapper.
            editAction(zalmeLor.zalmeLorListObject)
        }
        // isDirectionsEnabled alone sets this button's 1dp or 0dp outline, its selected look, and
        // whether it shows.
        if (zalmeLor.zalmeLorListObject.isDirectionsEnabled) CheckableButton(
            modifier = Modifier.weight(1f).border(
                if (zalmeLor.zalmeLorListObject.isDirectionsEnabled) 1.dp else 0.dp,
                colorResource(R.color.john_wellatec_green),
                RoundedCornerShape(5.dp)
            ),
            title = stringResource(R.string.DIRECTIONS),
            selected = zalmeLor.zalmeLorListObject.isDirectionsEnabled,
            iconRes = R.drawable.icon_directions_colors_white_avg
        ) {
            directionsAction(zalmeLor.zalmeLorListObject)
        }
    }
}
