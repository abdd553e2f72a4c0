/*
 * Builds a full-height work order screen with three parts: a header, a weighted column holding
 * four sections (product selection, guidance, equipment and people, and the work order form), and
 * action buttons below it. Most LiveData values and callbacks are passed straight into the section
 * composables, and only the subtitle and work type are observed here. A remembered coroutine scope
 * and screen state provider work together so that focusing a form field scrolls the sections
 * column to its end. The isEnabled flag turns on several sections and controls whether Save is
 * shown, while isSaveEnabled goes only to the header.
 */
package app.workorder

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import kotlinx.coroutines.launch
import app.viewmodel.mapping.PlanTabDraft as EquipmentAndPeopleTuple
import app.viewmodel.mapping.ChemicalProductDraft as InputRowType
import app.db.steps.ScreenStateProviders
import machine.status.WorkType

/**
 * Screen with sections [tank mix/product selection, guidance, Equipment/People selection details & Work Order description]
 * */
@Composable
@Suppress("LongMethod")
fun WorkOrderScreen(
    isEnabled: Boolean,
    title: String,
    onSelectLorneTroOrProductButtonClick: () -> Unit,
    onSelectEquipmentAndPeopleButtonClick: (EquipmentAndPeopleTuple?, String?) -> Unit,
    fieldSelectionSubTitleLiveData: LiveData<String>,
    workTypeLiveData: LiveData<WorkType>,
    inputRowTypeLiveData: LiveData<List<InputRowType>>,
    onRateItemClicked: (String, InputRowType.ProductType) -> Unit,
    onRateNameClicked: (String) -> Unit,
    onRemoveItemClicked: (String, InputRowType.ProductType) -> Unit,
    tuplesLiveData: LiveData<List<EquipmentAndPeopleTuple>>,
    removeTuple: (String) -> Unit,
    onWorkOrderValueChange: (String) -> Unit,
    onWorkInstructionsValueChange: (String) -> Unit,
    workOrderTextLiveData: MutableLiveData<String>,
    workInstructionsTextLiveData: MutableLiveData<String>,
    addEquipmentAndPeopleButtonEnable: LiveData<Boolean>,
    backAction: () -> Unit,
    discardAction: () -> Unit,
    onGuidanceButtonClick: () -> Unit,
    includeAllGuidanceClicked: (Boolean) -> Unit,
    totalGuidanceLineSelectedCount: LiveData<Int>,
    includeAllGuidanceCheckBox: LiveData<Boolean>,
    saveAction: () -> Unit,
    isSaveEnabled: Boolean,
    isSaveButtonEnabled: LiveData<Boolean>,
    guidanceLinesForEditing: LiveData<Int>,
    discardButtonLabel: String,
    isWorkOrderValid: MutableLiveData<Boolean>,
    isWorkInstructionValid: MutableLiveData<Boolean>,
    fieldIdsWithAutoPath: MutableLiveData<List<String>>,
    selectedFieldEntities: LiveData<List<FieldListObject>>,
    isGuidanceIncluded: Boolean,
    autoPathAvailabilityLoading: LiveData<Boolean>
) {
    // observeAsState yields null until the LiveData emits, which is why the header falls back to
    // an empty subtitle and to R.color.white for a missing work type.
    val fieldSelectionSubTitle by fieldSelectionSubTitleLiveData.observeAsState()
    val workType by workTypeLiveData.observeAsState()

    // Coroutines launched from this scope are tied to this composition and are cancelled when it
    // leaves composition.
    val scope = rememberCoroutineScope()
    // One remembered instance feeds both the sections column's modifier and the animateScrollTo
    // call in the form callback, so the callback scrolls the column actually on screen.
    val screenStateProvider = ScreenStateProviders.rememberScreenState()
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(Modifier.height(8.dp))
        // header and scrollable sections take the space above the action buttons
        Column(modifier = Modifier.weight(1f)) {
            // The header colour comes from the observed work type's colorRes. The header receives
            // isSaveEnabled, not isEnabled, alongside both the discard and back actions.
            DiscardHeader(
                stringResource(id = R.string.FIELDS),
                title,
                fieldSelectionSubTitle ?: "",
                colorResource(id = workType?.colorRes ?: R.color.white),
                discardAction,
                backAction,
                isSaveEnabled
            )
            // Only the sections sit in this column, so the header above it stays in place while
            // the sections move.
            Column(modifier = ScreenStateProviders.provideScreenState(screenStateProvider)) {
                // section LorneTro/Product selection
                LorneTroSection(
                    enabled = isEnabled,
                    onSelectLorneTroOrProductButtonClick = onSelectLorneTroOrProductButtonClick,
                    inputRowTypeLiveData = inputRowTypeLiveData,
                    onRateItemClicked = onRateItemClicked,
                    onRateNameClicked = onRateNameClicked,
                    onRemoveItemClicked = onRemoveItemClicked
                )

                // Each 24dp spacer separates two adjacent sections.
                Spacer(Modifier.height(24.dp))

                // section guidance
                guidanceSection(
                    includeAllGuidanceClicked = includeAllGuidanceClicked,
                    onGuidanceButtonClicked = onGuidanceButtonClick,
                    totalGuidanceLineSelectedCount = totalGuidanceLineSelectedCount,
                    includeAllGuidanceCheckBox = includeAllGuidanceCheckBox,
                    guidanceLinesForEditing = guidanceLinesForEditing,
                    workType = WorkType.APPLICATION,
                    fieldIdWithAutoPathList = fieldIdsWithAutoPath,
                    selectedFieldEntities = selectedFieldEntities,
                    autoPathAvailabilityLoading = autoPathAvailabilityLoading,
                    showAutoPath = isGuidanceIncluded
                )

                Spacer(Modifier.height(24.dp))

                // section Equipment and People
                EquipmentPeopleSection(
                    enabled = isEnabled,
                    onSelectEquipmentAndPeopleButtonClick = onSelectEquipmentAndPeopleButtonClick,
                    tuplesLiveData = tuplesLiveData,
                    removeTuple = removeTuple,
                    addEquipmentAndPeopleButtonEnable = addEquipmentAndPeopleButtonEnable
                )

                Spacer(Modifier.height(24.dp))

                // section Work Order form
                WorkOrderForm(
                    enabled = isEnabled,
                    onWorkOrderValueChange = onWorkOrderValueChange,
                    onWorkInstructionsValueChange = onWorkInstructionsValueChange,
                    workOrderTextLiveData = workOrderTextLiveData,
                    workInstructionsTextLiveData = workInstructionsTextLiveData,
                    isWorkOrderValid = isWorkOrderValid,
                    isWorkInstructionValid = isWorkInstructionValid,
                    scrollUpWhenTextFieldIsFocused = { _ ->
                        scope.launch {
                            // animateScrollTo suspends and the form callback is not a coroutine, so
                            // it runs in the composition scope.
                            screenStateProvider.animateScrollTo(screenStateProvider.maxValue)
                        }
                    }
                )

                // This trailing spacer is part of the sections column's content, below the form.
                Spacer(modifier = Modifier.height(174.dp))
            }
        }

        // This spacer sits outside the weighted column, so it always separates the scrolled
        // sections from the buttons.
        Spacer(Modifier.height(24.dp))

        // The buttons sit below the weighted column, so they stay visible. Save is shown only when
        // isEnabled is true, and its enabled state follows isSaveButtonEnabled.
        ActionButtons(
            showSaveButton = isEnabled,
            discardAction = discardAction,
            saveAction = saveAction,
            saveButtonEnabled = isSaveButtonEnabled,
            discardButtonLabel = discardButtonLabel
        )
    }
}
