/*
 * Hosts the seeding work-plan screen: a Compose WorkOrderContent inside a ComposeView. It is fed
 * the shared view model's options and state, and its callbacks are bound to the fragment's handler
 * properties, including reset, schedule-name and seed-variety callbacks and the seed option list.
 * Once the view exists, the fragment copies the organisation's auto-path setting into the
 * refreshing flag. It also marks the plan edited when the field status reports an update, and
 * reloads seeding rates on field changes while auto path is on.
 */
package app.lifecycle.observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.asLiveData
import app.workorder.WorkOrderContent
import com.wellatec.myoperations.MyOperationApplication
import machine.status.WorkType

class SeedingFragment : WorkPlanFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The application must be a MyOperationApplication or the cast throws. Auto path is read
        // at each view creation and handed to the screen.
        val org = (requireContext().applicationContext as MyOperationApplication).currentOrg
        val autoPath = org.getAutoPath()
        // Host the Compose screen
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // isEditable defaults to true only when there is no arguments bundle; a bundle
                // lacking editableKey gives false. Seed variety changes go to entityRemoveHandler,
                // while the harvest variety callback goes to entityClearHandler.
                WorkOrderContent(
                    isEditable = arguments?.getBoolean(editableKey) ?: true,
                    title = planTitle,
                    onCloseAction = resetAndCloseAction,
                    onResetAction = resetAction,
                    onAssetPickerAction = assetPickerAction,
                    selectedFields = viewModel.uiState.asLiveData(),
                    workType = viewModel.workTypeLiveData,
                    seedCropVarietyList = viewModel.seedOptions,
                    isFieldsLoading = viewModel.fieldStatusLiveData,
                    onSeedCropTypeAction = entityAddHandler,
                    onScheduleNameAction = titleChangeHandler,
                    onNotesAction = descriptionChangeHandler,
                    onSeedCropVarietyAction = entityRemoveHandler,
                    onHarvestCropVarietyAction = entityClearHandler,
                    unitOfMeasures = viewModel.unitOptions,
                    onFieldSelectionAction = tupleRemovalHandler,
                    onSelectWorkOrderAction = workOrderHandler,
                    onSelectPrescriptionAction = workInstructionsHandler,
                    harvestCropVarietyList = viewModel.varietyOptions,
                    plantProducts = viewModel.productOptions,
                    treatmentProducts = viewModel.chemicalOptions,
                    lorneTroProducts = viewModel.lorneTroOptions,
                    onCropListAction = cropListAction,
                    navigateUp = navigateUpAction,
                    onCloseBtnAction = closeAction,
                    onFieldsSelection = fieldListSelector,
                    onActiveSwitch = includeGuidanceToggle,
                    operatorOptions = viewModel.operatorOptions,
                    machineOptions = viewModel.machineOptions,
                    onSaveScheduleWork = saveAction,
                    isLoading = viewModel.isLoading,
                    implementOptions = viewModel.implementOptions,
                    seasonOptions = viewModel.seasonOptions,
                    cancelBtnText = cancelButtonText,
                    workOrders = viewModel.workOrderOptions,
                    getPrescriptionOptions = viewModel.prescriptionOptions,
                    getFieldNames = viewModel.fieldNames,
                    mapScreenData = viewModel.fieldsLiveData.asLiveData(),
                    autoPath = autoPath,
                    isLoader = viewModel.isSaving
                )
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val org = (requireContext().applicationContext as MyOperationApplication).currentOrg
        val autoPath = org.getAutoPath()
        viewModel.isRefreshing.value = autoPath

        // Only an Updated status sets isEdited; other statuses leave the flag untouched.
        viewModel.fieldStatusLiveData.observe(viewLifecycleOwner, { status ->
            if (status is FieldsStatus.Updated) {
                viewModel.isEdited = true
            }
        })

        // Reload rates whenever the fields change while auto path is enabled
        viewModel.fieldsLiveData.asLiveData().observe(viewLifecycleOwner, {
            // Uses the auto-path value read in this call, so with it off no field change reloads
            // seeding rates.
            if (autoPath) viewModel.loadRatesFor(WorkType.SEEDING)
        })
    }

    override val planType: WorkType = WorkType.SEEDING

    override fun setEditMode(isEditable: Boolean) {
        // Stores edit mode as a pair, e.g. (SEEDING, true) when the plan can be changed.
        viewModel.setWorkTypeSelection(Pair(WorkType.SEEDING, isEditable))
    }
}
