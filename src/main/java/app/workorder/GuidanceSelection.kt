/*
 * Builds the guidance block of a work-order screen in Compose. guidanceSection turns its LiveData
 * inputs into Compose state, so each new emission recomposes it. It then draws a header, the
 * optional auto-path section and one of two bodies: the include-all row from guidanceCheckboxRow,
 * or a hint when there are no lines to edit. Neither function keeps state of its own; each click
 * is forwarded to the caller, who must push new values back through the LiveData.
 */
package app.workorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.theme.TextStyles
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import machine.status.WorkType

/**
 * Composes the guidance including guidance checkbox
 */
@Composable
fun guidanceSection(
    includeAllGuidanceClicked: (Boolean) -> Unit,
    onGuidanceButtonClicked: () -> Unit,
    totalGuidanceLineSelectedCount: LiveData<Int>,
    includeAllGuidanceCheckBox: LiveData<Boolean>,
    guidanceLinesForEditing: LiveData<Int>,
    fieldIdWithAutoPathList: LiveData<List<String>>,
    selectedFieldEntities: LiveData<List<FieldListObject>>,
    showAutoPath: Boolean,
    autoPathAvailabilityLoading: LiveData<Boolean>,
    workType: WorkType
) {
    // With no initial value this stays null until the LiveData emits, which is why the call below
    // falls back to an empty list.
    val fieldsAutoPathIdsList by fieldIdWithAutoPathList.observeAsState()
    // The initial value false keeps this a non-null Boolean, so the checkbox starts unchecked
    // before the first emission.
    val isIncludeAllGuidanceChecked by includeAllGuidanceCheckBox.observeAsState(initial = false)
    // Nullable. Before the first emission it is null, and null != 0, so the first branch below is
    // taken with a null count.
    val totalGuidanceLineSelected by totalGuidanceLineSelectedCount.observeAsState()
    val guidanceLinesForEdit by guidanceLinesForEditing.observeAsState()
    // Kept as a State object rather than delegated, so its list is read through .value where it is
    // used, and a missing list counts as 0 fields.
    val fieldListObject = selectedFieldEntities.observeAsState()
    // The initial value true means the auto-path section starts disabled and is enabled only once
    // the LiveData reports false.
    val isAutoAvailabilityLoading by autoPathAvailabilityLoading.observeAsState(initial = true)

    Column {
        Text(
            text = stringResource(id = R.string.GUIDANCE),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = colorResource(id = R.color.text_primary),
            style = TextStyles.headerStyle
        )
        // Auto Section
        Spacer(modifier = Modifier.height(12.dp))
        // A plain parameter that is not observed, so toggling it needs the caller to recompose
        // with a new value.
        if (showAutoPath) {
            AutoPathSection(
                fieldListWithAutoPath = fieldsAutoPathIdsList ?: listOf(),
                fieldCount = fieldListObject.value?.size ?: 0,
                workType = workType,
                totalFields = guidanceLinesForEdit,
                selectedCount = totalGuidanceLineSelected,
                onGuidanceButtonClicked = onGuidanceButtonClicked,
                isEnabled = !isAutoAvailabilityLoading
            )
        }
        // Trace: selected 3 gives the row with 3. Selected 0 with 0 editable lines gives the hint.
        // Selected 0 with 5 or null editable lines falls to the else branch, and that row shows 0.
        if (totalGuidanceLineSelected != 0) {
            guidanceCheckboxRow(
                isGuidanceChecked = isIncludeAllGuidanceChecked,
                onGuidanceChecked = includeAllGuidanceClicked,
                onGuidanceButtonClicked = onGuidanceButtonClicked,
                count = totalGuidanceLineSelected
            )
        } else if (guidanceLinesForEdit == 0) {
            // in case of no-selection case
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.IWP_NO_GUIDANCELINES_TO_SELECT),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                style = TextStyles.hintStyle
            )
        } else {
            guidanceCheckboxRow(
                isGuidanceChecked = isIncludeAllGuidanceChecked,
                onGuidanceChecked = includeAllGuidanceClicked,
                onGuidanceButtonClicked = onGuidanceButtonClicked,
                count = totalGuidanceLineSelected
            )
        }
    }
}

/**Composes the guidance row*/
@Composable
fun guidanceCheckboxRow(
    isGuidanceChecked: Boolean,
    onGuidanceChecked: (Boolean) -> Unit,
    onGuidanceButtonClicked: () -> Unit,
    count: Int?,
) {

    // This function emits several siblings with no wrapper, so it relies on the caller's Column to
    // stack them. SpaceBetween puts the label at the start and the checkbox at the end.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.IWP_INCLUDE_ALL_GUIDANCE_TRACKS),
            style = TextStyles.bodyStyle
        )
        // The checkbox only shows what isGuidanceChecked says. A tap forwards the new value, and
        // the tick changes only after the caller updates that state.
        Checkbox(
            checked = isGuidanceChecked,
            onCheckedChange = { onGuidanceChecked(it) },
            colors = CheckboxDefaults.colors(
                checkedColor = colorResource(id = R.color.john_wellatec_green),
                checkmarkColor = colorResource(id = R.color.white)
            )
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // The bottom padding puts 12 dp between this divider and the clickable row below it.
    Divider(
        modifier = Modifier.padding(bottom = 12.dp),
        color = colorResource(id = R.color.border_light_gray),
        thickness = 1.dp
    )

    // The clickable modifier covers the whole row, so the icon, both texts and the chevron all
    // trigger the callback.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .clickable { onGuidanceButtonClicked() }
    ) {
        Icon(
            painter = painterResource(id = R.drawable.icon_guidance_avg),
            contentDescription = null,
            modifier = Modifier.padding(end = 12.dp),
            tint = colorResource(id = R.color.black)
        )
        // This is the only weighted child, so it takes all the width left after the two icons,
        // which pushes the chevron to the end.
        Column(
            modifier = Modifier.weight(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.IWP_CHOOSE_GUIDANCE_TRACKS),
                style = TextStyles.bodyStyle
            )
            // A null count is shown as 0, for example "0 " followed by the SELECTED string.
            Text(
                text = "${count ?: 0} ${stringResource(id = R.string.SELECTED)}",
                style = TextStyles.captionStyle
            )

        }
        Icon(
            painter = painterResource(id = R.drawable.icon_chevron_right_colors_green),
            contentDescription = null,
            tint = colorResource(id = R.color.john_wellatec_green)
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Unlike the divider above, this one has no padding, so it closes the block with no gap after
    // it.
    Divider(
        color = colorResource(id = R.color.border_light_gray),
        thickness = 1.dp
    )
}
