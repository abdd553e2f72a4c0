/*
 * Hosts the harvest work-plan screen: a Compose FieldSelectionContent inside a ComposeView. Its
 * inputs come from the shared view model's state, and its callbacks go to the fragment's handler
 * properties. The organisation's auto-path setting is read when the view is built and passed to
 * the screen. It is read again once the view exists, to set the view model's refreshing flag and
 * to decide whether field changes reload harvest rates.
 */
package app.lifecycle.observer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.asLiveData
import app.workorder.FieldSelectionContent
import com.wellatec.myoperations.MyOperationApplication
import machine.status.WorkType

class HarvestFragment : WorkPlanFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast assumes the application is a MyOperationApplication; any other Application
        // subclass throws ClassCastException. The setting is read once per view creation, so a
        // later change shows only after the view is rebuilt.
        val org = (requireContext().applicationContext as MyOperationApplication).currentOrg
        val autoPath = org.getAutoPath()
        // Host the Compose screen
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // isEditable is true only when the fragment has no arguments bundle; a bundle
                // without editableKey yields false, since Bundle.getBoolean defaults to false.
                // Harvest sends the crop-type callback to entityAddHandler and the variety
                // callback to entityClearHandler.
                FieldSelectionContent(
                    isEditable = arguments?.getBoolean(editableKey) ?: true,
                    title = planTitle,
                    onCloseAction = resetAndCloseAction,
                    onAssetPickerAction = assetPickerAction,
                    selectedFields = viewModel.uiState.asLiveData(),
                    workType = viewModel.workTypeLiveData,
                    isFieldsLoading = viewModel.fieldStatusLiveData,
                    onHarvestCropTypeAction = entityAddHandler,
                    onNotesAction = descriptionChangeHandler,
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
        // The refreshing flag mirrors the auto-path setting: true when auto path is on, false
        // otherwise.
        viewModel.isRefreshing.value = autoPath

        // Reload rates whenever the fields change while auto path is enabled
        viewModel.fieldsLiveData.asLiveData().observe(viewLifecycleOwner, {
            // autoPath is the value captured in this call. Each fields value delivered while the
            // view is started reloads harvest rates only if it was true; with it false, field
            // changes load nothing.
            if (autoPath) viewModel.loadRatesFor(WorkType.HARVEST)
        })
    }

    override val planType: WorkType = WorkType.HARVEST

    override fun setEditMode(isEditable: Boolean) {
        // Couples the fixed harvest type with the requested flag, e.g. (HARVEST, false) for a
        // read-only plan.
        viewModel.setWorkTypeSelection(Pair(WorkType.HARVEST, isEditable))
    }
}
