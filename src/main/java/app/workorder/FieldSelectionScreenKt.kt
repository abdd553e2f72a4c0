/*
 * Builds the Compose screen for setting up a harvest work order's fields: a header, a scrolling
 * form of crop, variety, guidance, equipment and people, and work order sections, then a fixed row
 * of action buttons. Data comes in as LiveData read with observeAsState, so each section
 * recomposes when its source emits, and user input leaves only through the callback lambdas. The
 * screen keeps no data of its own, only a coroutine scope and one scroll state shared by the
 * form's scroll modifier and its scroll-to-end callback. The observed work type only colors the
 * header, while the variety and guidance sections are always given WorkType.HARVEST.
 */
package app.workorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.map.UnitLabels
import app.db.steps.ScreenStateProviders.Companion.rememberScreenState as rememberScreenScrollState
import app.db.steps.ScreenStateProviders.Companion.provideScreenState as screenScrollModifier
import app.theme.White
import app.theme.TextStyles.bodyStyle
import app.theme.TextStyles.captionStyle
import app.theme.TextStyles.headerStyle
import app.theme.TextStyles.labelStyle
import app.theme.ColorTokens.lightGray
import app.theme.ColorTokens.red
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlanTabDraft
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.launch
import machine.status.WorkType

/**
 * Lays out the header above a weighted, scrollable form, with the action buttons outside the form
 * so they stay below it while the form scrolls. Most inputs are LiveData, and MutableLiveData is
 * passed straight on to child sections. uiEnabled gates the crop, variety, equipment and work
 * order inputs and is also used as showSaveButton.
 */
@Composable
fun FieldSelectionContent(
    uiEnabled: Boolean,
    title: String,
    onSelectVarietiesButtonClick: () -> Unit,
    onSelectEquipmentAndPeopleButtonClick: (role: PlanTabDraft?, actionText: String?) -> Unit,
    fieldSelectionSubTitleLiveData: LiveData<String>,
    workTypeLiveData: LiveData<WorkType>,
    varietyInputRowTypeLiveData: LiveData<List<ChemicalProductDraft>>,
    onRateItemClicked: (varietyId: String, rowType: ChemicalProductDraft.ProductType) -> Unit,
    onSelectedVarietyNameClicked: (varietyId: String) -> Unit,
    onRemoveVarietyItemClicked: (varietyId: String, rowType: ChemicalProductDraft.ProductType) -> Unit,
    tuplesLiveData: LiveData<List<PlanTabDraft>>,
    removeTuple: (itemGuid: String) -> Unit,
    onWorkOrderValueChange: (text: String) -> Unit,
    onWorkInstructionsValueChange: (text: String) -> Unit,
    workOrderTextLiveData: MutableLiveData<String>,
    workInstructionsTextLiveData: MutableLiveData<String>,
    addEquipmentAndPeopleButtonEnable: LiveData<Boolean>,
    cropNameLiveData: LiveData<String>,
    onCropNameItemClicked: () -> Unit,
    backAction: () -> Unit,
    discardAction: () -> Unit,
    onGuidanceButtonClick: () -> Unit,
    includeAllGuidanceClicked: (Boolean) -> Unit,
    totalGuidanceLineSelectedCount: LiveData<Int>,
    includeAllCheckBox: LiveData<Boolean>,
    saveAction: () -> Unit,
    isSaveVisible: Boolean,
    saveButtonEnabled: MutableLiveData<Boolean>,
    guidanceLinesForEditing: LiveData<Int>,
    discardButtonLabel: String,
    isWorkOrderValid: MutableLiveData<Boolean>,
    isWorkInstructionValid: MutableLiveData<Boolean>,
    fieldIdsWithAutoPath: MutableLiveData<List<String>>,
    selectedFieldEntities: LiveData<List<FieldListObject>>,
    isFieldSelectionEnable: Boolean,
    autoPathAvailabilityLoading: LiveData<Boolean>,
) {
    // With no initial value, observeAsState yields null until the LiveData first emits, which is
    // why the header falls back to an empty subtitle and a white color.
    val fieldSelectionSubTitle by fieldSelectionSubTitleLiveData.observeAsState()
    val selectedWorkType by workTypeLiveData.observeAsState()

    // animateScrollTo is a suspend function, so the scroll callback below needs a scope tied to
    // this composition to launch it.
    val coroutineScope = rememberCoroutineScope()
    // The same instance must reach both screenScrollModifier and the callback, or scrolling to
    // maxValue would move a state that is not attached to the form.
    val scrollState = rememberScreenScrollState()
    Column(Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(8.dp))
        // weight(1f) gives this column all height left after the bottom spacer and ActionButtons,
        // so the buttons keep their place however long the form grows.
        Column(Modifier.weight(1f)) {
            // The header color comes from the observed work type's colorRes, and isSaveVisible is
            // passed on as its isLoading flag.
            DiscardHeader(
                stringResource(R.string.FIELDS),
                title,
                fieldSelectionSubTitle ?: "",
                colorResource(
                    selectedWorkType?.colorRes ?: R.color.white
                ),
                discardAction = discardAction,
                backAction = backAction,
                isLoading = isSaveVisible
            )

            Spacer(modifier = Modifier.height(20.dp))
            // Only this inner column scrolls; the header and the top spacers stay fixed above it.
            Column(screenScrollModifier(scrollState)) {
                CropNameSection(
                    uiEnabled,
                    cropNameLiveData,
                    onCropNameItemClicked
                )
                // The work type is fixed to HARVEST here rather than taken from selectedWorkType.
                VarietyInputSection(
                    uiEnabled,
                    onSelectVarietiesButtonClick,
                    varietyInputRowTypeLiveData,
                    onRateItemClicked,
                    onSelectedVarietyNameClicked,
                    onRemoveVarietyItemClicked,
                    WorkType.HARVEST
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.IWP_HARVEST_VARIETY_LOCATOR_NOTE),
                    style = captionStyle,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The guidance section gets its own auto-path inputs (fieldIdsWithAutoPath,
                // selectedFieldEntities, autoPathAvailabilityLoading) and isFieldSelectionEnable
                // instead of uiEnabled.
                guidanceSection(
                    includeAllGuidanceClicked,
                    onGuidanceButtonClick,
                    totalGuidanceLineSelectedCount,
                    includeAllCheckBox,
                    guidanceLinesForEditing,
                    fieldIdsWithAutoPath,
                    selectedFieldEntities,
                    isFieldSelectionEnable,
                    autoPathAvailabilityLoading,
                    WorkType.HARVEST
                )
                Spacer(modifier = Modifier.height(24.dp))
                // addEquipmentAndPeopleButtonEnable is passed separately from uiEnabled, so the
                // add button has its own enabled state.
                EquipmentPeopleSection(
                    uiEnabled,
                    onSelectEquipmentAndPeopleButtonClick,
                    tuplesLiveData,
                    removeTuple,
                    addEquipmentAndPeopleButtonEnable
                )

                Spacer(modifier = Modifier.height(24.dp))
                // The trailing lambda is the form's callback. Each call launches a new animation
                // to the current bottom of the scroll range.
                WorkOrderForm(
                    uiEnabled,
                    onWorkOrderValueChange,
                    onWorkInstructionsValueChange,
                    workOrderTextLiveData,
                    workInstructionsTextLiveData,
                    isWorkOrderValid,
                    isWorkInstructionValid
                ) {
                    // Keeps the focused text input visible by scrolling the form
                    coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                }
                // This spacer lengthens the scroll content and so raises scrollState.maxValue,
                // letting the scroll-to-end above lift the work order fields well above the lower
                // edge of the viewport.
                Spacer(modifier = Modifier.height(174.dp))
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The save button is shown only when uiEnabled is true. saveButtonEnabled and
        // discardButtonLabel are passed by position after the named arguments.
        ActionButtons(
            showSaveButton = uiEnabled,
            discardAction = discardAction,
            saveAction = saveAction,
            saveButtonEnabled,
            discardButtonLabel
        )
    }
}

/**
 * Shows the selected crop as a full-width button that opens the crop choice through onClick, with
 * a Required note beneath it.
 */
@Composable
private fun CropNameSection(
    isEnable: Boolean,
    selectedCropName: LiveData<String>,
    onClick: () -> Unit
) {
    // The empty-string initial value keeps cropName non-null before the first emission.
    val cropName by selectedCropName.observeAsState("")

    // The lookup is skipped for an empty value; otherwise the raw crop value is turned into a
    // display name through UnitLabels.getUnitName.
    val cropNameLabel = if (cropName.isNotEmpty()) {
        UnitLabels.getUnitName(LocalContext.current, cropName)
    } else {
        ""
    }

    Column(Modifier.padding(start = 16.dp, end = 16.dp).fillMaxWidth()) {
        Text(text = stringResource(R.string.CROP), style = headerStyle)
        Spacer(Modifier.height(12.dp))

        OutlinedButton(
            onClick = { onClick() },
            modifier = Modifier
                .background(color = White, shape = RectangleShape)
                .fillMaxWidth(),
            border = BorderStroke(1.dp, lightGray),
            enabled = isEnable,
        ) {
            // If no label results, either because no crop is set or because the lookup returned
            // null or empty, the button shows the SELECT_CROP prompt instead.
            Text(
                text = if (!cropNameLabel.isNullOrEmpty()) cropNameLabel
                else stringResource(R.string.SELECT_CROP),
                style = bodyStyle,
                modifier = Modifier.weight(0.9f)
            )
            // The chevron is decorative, so it has no content description, and it is tinted red at
            // 12 by 12 dp.
            Icon(
                painter = painterResource(R.drawable.icon_chevron_right_colors_green),
                contentDescription = null,
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp),
                tint = red
            )
        }

        Spacer(modifier = Modifier.height(6.dp))
        // The Required note is always shown, whether or not a crop has been chosen.
        Text(text = stringResource(R.string.REQUIRED), style = labelStyle)
    }
}
