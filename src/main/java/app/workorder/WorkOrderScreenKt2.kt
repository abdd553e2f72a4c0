/*
 * Builds a Compose screen for editing a work order: a fixed header, a scrollable body of crop,
 * variety, product, guidance, equipment and people, and free-text sections, and a bottom action
 * row. WorkOrderContent takes its state as LiveData and sends every user action out through
 * callbacks. It observes only the field subtitle and work type itself, and hands the other
 * LiveData to child composables that observe them. The private crop section turns the crop
 * LiveData into a button label. One scroll state is shared by the scrollable body and the text
 * form's focus callback, which scrolls the body to its end.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.lifecycle.MutableLiveData as m0_2
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import app.viewmodel.mapping.PlanTabDraft as EquipmentTuple
import app.viewmodel.mapping.ChemicalProductDraft as InputRowType
import kotlinx.coroutines.launch
import app.map.UnitLabels
import app.theme.AppColors
import app.theme.AppTextStyles
import machine.status.WorkType

@Composable
private fun CropNameSection(
    enabled: Boolean,
    cropNameLiveData: LiveData<String>,
    onCropNameClick: () -> Unit,
) {
    // The initial value keeps the state non-null before the LiveData first emits, so the emptiness
    // check below already works on the first composition.
    val selectedCropState = cropNameLiveData.observeAsState(initial = "")
    // Only a non-empty crop value is passed with the current context to UnitLabels.getUnitName. An
    // empty value gives an empty label, which makes the button show the select-crop prompt.
    val cropNameLabel = if (selectedCropState.value.isNotEmpty())
        UnitLabels.getUnitName(LocalContext.current, selectedCropState.value)
    else ""

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
    ) {
        Text(stringResource(R.string.CROP), style = AppTextStyles.titleStyle)
        Spacer(Modifier.height(12.dp))
        // When enabled is false the button is disabled and cannot call onCropNameClick.
        OutlinedButton(
            onClick = { onCropNameClick() },
            modifier = Modifier
                .background(AppColors.buttonBackground, RectangleShape)
                .fillMaxWidth(),
            enabled = enabled,
            border = BorderStroke(1.dp, AppColors.buttonBorder)
        ) {
            // Falls back to the "select crop" prompt while no crop is chosen
            val valueToDisplay =
                if (cropNameLabel.isNullOrEmpty()) stringResource(R.string.SELECT_CROP) else cropNameLabel
            // Inside the button's row the icon has a fixed 12dp width, so this text is the only
            // weighted child. It takes all the remaining width, which pushes the chevron to the
            // right edge.
            Text(
                text = valueToDisplay,
                modifier = Modifier.weight(0.9f, fill = true),
                style = AppTextStyles.buttonLabelStyle
            )

            Icon(
                painter = painterResource(R.drawable.icon_chevron_right_colors_green),
                contentDescription = null,
                modifier = Modifier
                    .width(12.dp)
                    .height(12.dp),
                tint = AppColors.chevronTint
            )
        }
        Spacer(Modifier.height(6.dp))
        // The required marker is shown whether or not a crop has been chosen.
        Text(stringResource(R.string.REQUIRED), style = AppTextStyles.requiredLabelStyle)
    }
}

/**
 * The enabled flag is forwarded to the crop, variety, product, equipment and form sections, and it
 * also decides whether the save button is shown. The guidance section never receives it.
 */
@Composable
fun WorkOrderContent(
    enabled: Boolean,
    title: String,
    onSelectVarietiesButtonClick: () -> Unit,
    onSelectLorneTroOrProductButtonClick: () -> Unit,
    onSelectEquipmentAndPeopleButtonClick: (EquipmentTuple?, String?) -> Unit,
    fieldSelectionSubTitleLiveData: LiveData<String>,
    workTypeLiveData: LiveData<WorkType>,
    productInputRowTypeLiveData: LiveData<List<InputRowType>>,
    varietyInputRowTypeLiveData: LiveData<List<InputRowType>>,
    onRateItemClicked: (String, InputRowType.ProductType) -> Unit,
    onSelectedProductNameClicked: (String) -> Unit,
    onSelectedVarietyNameClicked: (String) -> Unit,
    onRemoveProductOrLorneTroItemClicked: (String, InputRowType.ProductType) -> Unit,
    onRemoveVarietyItemClicked: (String, InputRowType.ProductType) -> Unit,
    tuplesLiveData: LiveData<List<EquipmentTuple>>,
    removeTuple: (String) -> Unit,
    onWorkOrderValueChange: (String) -> Unit,
    onWorkInstructionsValueChange: (String) -> Unit,
    workOrderTextLiveData: m0_2<String>,
    workInstructionsTextLiveData: m0_2<String>,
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
    showDiscardButton: Boolean,
    saveButtonEnabled: m0_2<Boolean>,
    guidanceLinesForEditing: LiveData<Int>,
    discardButtonLabel: String,
    isWorkOrderValid: m0_2<Boolean>,
    isWorkInstructionValid: m0_2<Boolean>,
    fieldIdsWithAutoPath: m0_2<List<String>>,
    selectedFieldEntities: LiveData<List<FieldListObject>>,
    isEditButtonVisible: Boolean,
    autoPathAvailabilityLoading: LiveData<Boolean>,
) {
    // Without an initial value these states are null until the LiveData emits, so the header below
    // falls back to an empty subtitle and to white.
    val fieldSubTitleLabel = fieldSelectionSubTitleLiveData.observeAsState().value
    val workType = workTypeLiveData.observeAsState().value

    // Remembered so that the scroll launched from the form's focus callback runs in a scope tied
    // to this composable rather than one created on each recomposition.
    val coroutineScope = rememberCoroutineScope()
    val workOrderScrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(Modifier.height(8.dp))
        // Weight 1f gives this column all the height left after the top spacer, the 24dp gap and
        // ActionButtons, so the action row stays pinned to the bottom while this part scrolls.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The header colour comes from the observed work type's colorRes, for example white
            // while workTypeLiveData has not emitted yet.
            DiscardHeader(
                stringResource(R.string.FIELDS),
                title,
                fieldSubTitleLabel ?: "",
                colorResource(workType?.colorRes ?: R.color.white),
                discardAction,
                backAction,
                showDiscardButton
            )
            Spacer(Modifier.height(20.dp))

            // Only this inner column scrolls, so the header above it stays in place.
            Column(
                modifier = Modifier.verticalScroll(workOrderScrollState)
            ) {
                CropNameSection(
                    enabled = enabled,
                    cropNameLiveData = cropNameLiveData,
                    onCropNameClick = onCropNameItemClicked,
                )
                // The work type is passed as the fixed WorkType.SEEDING, not the value observed
                // from workTypeLiveData.
                VarietyInputSection(
                    isButtonSelected = enabled,
                    onSelectVarietiesButtonClick = onSelectVarietiesButtonClick,
                    inputRowTypeLiveData = varietyInputRowTypeLiveData,
                    onRateItemClicked = onRateItemClicked,
                    onRateNameClicked = onSelectedVarietyNameClicked,
                    onRemoveItemClicked = onRemoveVarietyItemClicked,
                    workType = WorkType.SEEDING,
                )
                // The same onRateItemClicked handler is given to both the variety and product
                // sections, so the receiver gets only the String and ProductType arguments to tell
                // their rows apart.
                LorneTroSection(
                    enabled = enabled,
                    onSelectLorneTroOrProductButtonClick = onSelectLorneTroOrProductButtonClick,
                    inputRowTypeLiveData = productInputRowTypeLiveData,
                    onRateItemClicked = onRateItemClicked,
                    onRateNameClicked = onSelectedProductNameClicked,
                    onRemoveItemClicked = onRemoveProductOrLorneTroItemClicked,
                )
                Spacer(Modifier.height(24.dp))
                // showAutoPath is driven by isEditButtonVisible, and this section also gets the
                // fixed WorkType.SEEDING.
                guidanceSection(
                    includeAllGuidanceClicked = includeAllGuidanceClicked,
                    onGuidanceButtonClicked = onGuidanceButtonClick,
                    totalGuidanceLineSelectedCount = totalGuidanceLineSelectedCount,
                    includeAllGuidanceCheckBox = includeAllCheckBox,
                    guidanceLinesForEditing = guidanceLinesForEditing,
                    fieldIdWithAutoPathList = fieldIdsWithAutoPath,
                    selectedFieldEntities = selectedFieldEntities,
                    showAutoPath = isEditButtonVisible,
                    autoPathAvailabilityLoading = autoPathAvailabilityLoading,
                    workType = WorkType.SEEDING,
                )
                Spacer(Modifier.height(24.dp))
                // The add button has its own enable LiveData in addition to the shared enabled
                // flag.
                EquipmentPeopleSection(
                    addEquipmentAndPeopleButtonEnable = addEquipmentAndPeopleButtonEnable,
                    enabled = enabled,
                    onSelectEquipmentAndPeopleButtonClick = onSelectEquipmentAndPeopleButtonClick,
                    tuplesLiveData = tuplesLiveData,
                    removeTuple = removeTuple,
                )
                Spacer(Modifier.height(24.dp))

                WorkOrderForm(
                    enabled = enabled,
                    onWorkOrderValueChange = onWorkOrderValueChange,
                    onWorkInstructionsValueChange = onWorkInstructionsValueChange,
                    workOrderTextLiveData = workOrderTextLiveData,
                    workInstructionsTextLiveData = workInstructionsTextLiveData,
                    isWorkOrderValid = isWorkOrderValid,
                    isWorkInstructionValid = isWorkInstructionValid,
                    scrollUpWhenTextFieldIsFocused = { _ ->
                        coroutineScope.launch {
                            // animateScrollTo suspends, so it runs in the remembered scope.
                            // Scrolling to maxValue moves the body to its very end, which brings
                            // the form into view. The focus argument is ignored.
                            workOrderScrollState.animateScrollTo(workOrderScrollState.maxValue)
                        }
                    }
                )

                // The tall trailing spacer leaves scroll room below the form, so scrolling to
                // maxValue can lift the form well above the bottom edge of the scroll area.
                Spacer(Modifier.height(174.dp))
            }
        }
        /* Action buttons */
        Spacer(Modifier.height(24.dp))

        // The save button is shown only when enabled is true. Whether it is clickable comes
        // separately from saveButtonEnabled.
        ActionButtons(
            showSaveButton = enabled,
            discardAction = discardAction,
            saveAction = saveAction,
            saveButtonEnabled = saveButtonEnabled,
            discardButtonLabel = discardButtonLabel,
        )
    }
}
