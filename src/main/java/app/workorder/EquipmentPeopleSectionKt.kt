/*
 * Renders a section with a header, the list of chosen equipment-and-people entries drawn by
 * EquipmentListContent, and an outlined button that starts a new selection. Whether the button is
 * enabled depends on two things: the section's enabled flag and a LiveData flag observed as
 * Compose state. A change to that LiveData therefore recomposes the section. EquipmentListContent
 * receives the same selection callback and removeTuple, while the button itself calls the
 * selection callback with two nulls.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.theme.ColorTokens
import app.theme.TextStyles
import app.viewmodel.mapping.PlanTabDraft
import com.wellatec.myoperations.R

@Composable
fun EquipmentPeopleSection(
    enabled: Boolean,
    onSelectEquipmentAndPeopleButtonClick: (PlanTabDraft?, String?) -> Unit,
    tuplesLiveData : LiveData<List<PlanTabDraft>>,
    removeTuple : (String) -> Unit,
    addEquipmentAndPeopleButtonEnable : LiveData<Boolean>
){
    // observeAsState is given no initial value, so the state reads null until the LiveData emits
    // for the first time. That null case is handled in the enabled branch below.
    val addEquipmentAndPeopleButtonEnableState = addEquipmentAndPeopleButtonEnable.observeAsState()
    var addEquipButtonEnable: Boolean
    // The entity selection is checked only when the section is editable.
    // Otherwise the "Select Equipment & People" button is disabled.
    if (enabled){
        // A null state counts as enabled. For example, with enabled = true, no emission yet gives
        // true, an emitted false gives false, and an emitted true gives true.
        addEquipButtonEnable = addEquipmentAndPeopleButtonEnableState.value ?: true
    } else {
        addEquipButtonEnable = false
    }
    Column(modifier = Modifier) {

        Text(
            text = stringResource(id = R.string.IWP_EQUIPMENT_AND_OPERATOR),
            color = colorResource(id = R.color.text_primary),
            style = TextStyles.headerStyle,
            modifier = Modifier.padding
                (
                start = 16.dp,
                end = 16.dp
            )
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The list gets the raw LiveData and the callbacks. The button below does not look at the
        // list's contents, only at the enabled flags.
        EquipmentListContent(enabled, onSelectEquipmentAndPeopleButtonClick, tuplesLiveData,removeTuple)
        Spacer(modifier = Modifier.height(4.dp))
        // Padding comes before the zero-elevation shadow in the modifier chain, so the 16dp side
        // insets sit outside the button's shadow bounds.
        Button(
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorTokens.white),
            border = BorderStroke(
                1.dp,
                SolidColor(colorResource(id = R.color.john_wellatec_green))
            ),
            modifier = Modifier
                .padding(
                start = 16.dp,
                end = 16.dp
            )
                .shadow(0.dp),
            enabled = addEquipButtonEnable,
            onClick = { onSelectEquipmentAndPeopleButtonClick(null, null) }
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The icon tint and the text style both read addEquipButtonEnable, so they switch
                // to their grey or disabled look together with the button.
                Icon(
                    painter = painterResource(id = R.drawable.icon_alert_equipment_avg),
                    contentDescription = null,
                    modifier = Modifier.padding
                    (
                        end = 12.dp
                    ).size(20.dp),
                    tint = if (addEquipButtonEnable) ColorTokens.red
                        else ColorTokens.lightGray
                )
                Text(text = stringResource(id = R.string.IWP_SELECT_EQUIPMENT_AND_OPERATOR),
                    style = TextStyles.createOutlineStyle(addEquipButtonEnable))
            }
        }
    }
}
