/*
 * Base fragment for work-plan screens that exposes UI callbacks as lambda properties, each reading
 * or writing one WorkPlanViewModel scoped to the activity. Because of that scope, every fragment
 * in the same activity shares the plan state these callbacks change. Subclasses supply planType
 * and may override setEditMode and onFieldRatesLoaded. onViewCreated registers observers for
 * navigation, banners, field rate updates, work type changes and snackbar messages, all bound to
 * the view lifecycle. Plan submission and crop id resolution run on the view model's IO
 * dispatcher.
 */
package app.lifecycle.observer

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.croplist.CropListItemClickListener
import app.dispatch4.TabType
import app.handlers.MyOperationViewModelFactory
import app.model.CropTypeData
import app.model.FieldEntity2
import app.plan.CropIdResolver
import app.plan.PlanViewActions
import app.plan.SubmitWorkContinuation
import app.plan.WorkPlanViewModel
import snackbar.SnackbarFactory
import app.viewmodel.mapping.ChemicalProductDraft
import app.viewmodel.mapping.PlanTabDraft
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.generic_list.AssetListDialogFragment
import com.wellatec.myoperations.utility.ConnectivityUtils
import com.wellatec.myoperations.utility.ConsumableValue
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import machine.status.WorkType
import app.listeners.FragmentObserver

/**
 * Subclasses must supply planType, which picks the title text, decides whether work type changes
 * are observed, and is sent with every added entity. Crop picks are handled by
 * onCropListItemClicked through CropListItemClickListener.
 */
abstract class WorkPlanFragment : Fragment(), CropListItemClickListener {

    abstract val planType: WorkType

    /**
     * Does nothing by default
     */
    open fun setEditMode(editMode: Boolean) {

    }

    /**
     * Argument key telling whether the work is editable
     */
    val editableKey = "work_editable"

    /**
     * View model associated with the plan work
     */
    val viewModel: WorkPlanViewModel by activityViewModels { MyOperationViewModelFactory(requireContext().applicationContext as Application) }

    /**
     * Clears the work name and season and selects the application work type
     */
    val resetAction = {
        viewModel.selectedWorkName = ""
        viewModel.selectedWorkSeason = ""
        viewModel.setWorkTypeSelection(Pair(WorkType.APPLICATION, true))
    }

    /**
     * Submits the plan when the network is connected, otherwise posts an offline message
     */
    val saveAction = {
        if (viewModel.isLoading) {
            // Both branches launch the same submission and differ only in the offline message.
            // When isLoading is true, the edit-plan text is posted; otherwise the add-plan text is
            // posted.
            if (!ConnectivityUtils.isNetworkConnected(viewModel.getApplication<Application>())) {
                viewModel.snackbarMessage.postValue(ConsumableValue(R.string.IWP_EDIT_PLANNED_WORK_OFFLINE_TITLE))
            } else {
                // GlobalScope is used, so leaving the fragment or clearing the view model does not
                // cancel the submission. SubmitWorkContinuation gets the view model and a null
                // second argument as the coroutine block.
                GlobalScope.launch(viewModel.dispatcherProvider.io(), block = SubmitWorkContinuation(viewModel, null))
            }
        } else {
            if (!ConnectivityUtils.isNetworkConnected(viewModel.getApplication<Application>())) {
                viewModel.snackbarMessage.postValue(ConsumableValue(R.string.IWP_ADD_PLANNED_WORK_OFFLINE_TITLE))
            } else {
                GlobalScope.launch(viewModel.dispatcherProvider.io(), block = SubmitWorkContinuation(viewModel, null))
            }
        }
        Unit
    }

    /**
     * Asks the hosting activity to refresh when it handles plan view actions
     */
    val closeAction = {
        (requireActivity() as? PlanViewActions)?.refresh()
        Unit
    }

    /**
     * Asks the hosting activity to dismiss when it handles plan view actions
     */
    val navigateUpAction = {
        (requireActivity() as? PlanViewActions)?.dismiss()
        Unit
    }

    /**
     * Shows the machine, implement and operator picker for the given tuple
     */
    val assetPickerAction = { operatorSelected: PlanTabDraft?, selectedTab: String? ->

        val fieldNamesList = listOf(TabType.MACHINE, TabType.IMPLEMENTS, TabType.OPERATOR)
        val operatorFilterMap = Bundle().apply {
            // The operator tab gets its empty-list message and a reset item. The preselected
            // operator comes from the draft's selectedDefinition description and is written only
            // when both the draft and the definition exist.
            putInt("empty Operator list msg id", R.string.IWP_NO_OPERATORS_MESSAGE)
            putBoolean("show reset operator list item", true)
            operatorSelected?.selectedDefinition?.run { putString("initial Selected Operator guid", this.description) }
        }
        val machineFilterMap = Bundle().apply {
            putInt("empty Machine list msg id", R.string.IWP_NO_MACHINES_MESSAGE)
            putInt("empty Machine image id", 0)
            putBoolean("show radio Machine button id", true)
            putBoolean("disable inactive Machine id", false)
            putBoolean("show Machine name only", true)
            putBoolean("CAN SORT MACHINE", false)
            putBoolean("HIDE FILTER CHIP VIEW", true)
            putBoolean("show reset machine list item", true)
            // The preselected machine is the draft's selectedField serverId. It is omitted when
            // the draft or its field is null.
            operatorSelected?.selectedField?.run { putString("initial Selected Machine id", this.serverId) }

            putBoolean("filter Machine on equipment apex category", true)
        }
        val implementsFilterMap = Bundle().apply {
            // Collects the organizationId of each draft item. The key is written only when at
            // least one id was gathered, so an empty item list leaves no preselection.
            operatorSelected?.items?.run {
                val organizationIds: ArrayList<String> = arrayListOf<String>().apply {
                    this@run.forEach { this.add(it.organizationId) }
                }
                if (!organizationIds.isNullOrEmpty()) {
                    putStringArrayList("initially selected implement ids", organizationIds)
                }
            }
            putInt("empty implement list msg id", R.string.IWP_NO_IMPLEMENTS_MESSAGE)
            putBoolean("HIDE SELECT BUTTON", true)
        }

        val assetListFilterBundles = mapOf(TabType.MACHINE to machineFilterMap, TabType.OPERATOR to operatorFilterMap, TabType.IMPLEMENTS to implementsFilterMap)
        val initialTab = when (selectedTab) {
            // Null or empty falls back to the machine tab. For example, null gives "MACHINE",
            // while "IMPLEMENTS" passes through unchanged.
            null, "" -> "MACHINE"
            else -> selectedTab
        }
        val tupleId = operatorSelected?.uuid
        // A new asset list dialog is created only while none is marked as shown
        val assetListDialog = if (AssetListDialogFragment.isDialogShowing) {
            null
        } else {
            // The static flag is set before the dialog is shown. Any later call finds it true and
            // shows nothing until it is set back to false.
            AssetListDialogFragment.isDialogShowing = true
            AssetListDialogFragment().apply {
                arguments = Bundle().apply {
                    // Tabs follow fieldNamesList order: machine, implements, operator. Each tab's
                    // filter bundle is stored under its TabType name, which the loop below relies
                    // on.
                    putStringArray("ASSET_LIST_TYPES", fieldNamesList.map { it.name }.toTypedArray())
                    putString("SHOULD_USE_COMPANION_SELECTED_INDEX", null)
                    putString("initialSelectedTab", initialTab)
                    putBoolean("showTitleForMoreThanOneTab", true)
                    assetListFilterBundles.forEach { (tabType, filterBundle) ->
                        putParcelable(tabType.name, filterBundle)
                    }
                    // The draft's uuid is passed as the tuple id. It is null when no draft was
                    // given.
                    putString("tuple id", tupleId)
                }
            }
        }
        assetListDialog?.show(childFragmentManager, null)
        Unit
    }

    /**
     * Stores the work instructions and whether they fit in 255 characters
     */
    val workInstructionsHandler = { workInstructions: String ->
        viewModel.workInstructionsLiveData.postValue(workInstructions)
        viewModel.workInstructionsValid.value = workInstructions.length <= 255
    }

    /**
     * Stores the work order and whether it fits in 255 characters
     */
    val workOrderHandler = { workOrder: String ->
        viewModel.workOrderLiveData.postValue(workOrder)
        viewModel.workOrderValid.value = workOrder.length <= 255
    }

    /**
     * Removes the tuple with the given id from the work type selections
     */
    val tupleRemovalHandler = { tupleId: String ->
        viewModel.workTypeSelections.apply {
            // removeIf edits the list in place, and that same list is then handed to
            // setFieldTypes. The view model is therefore updated even when no uuid matched.
            this
                .removeIf { tupleId == it.uuid }
        }.apply {
            viewModel.setFieldTypes(this)
        }
        Unit
    }

    /**
     * Asks for a field choice when there are several fields, otherwise selects the only one
     */
    val fieldListSelector = {
        if (viewModel.fieldListFlow.value.size > 1) {
            // With more than one field, a guidance-track message is raised. With exactly one, that
            // field is selected directly. An empty list does nothing.
            viewModel.guidanceTrackMessage.value = ConsumableValue("FIELD LIST GUIDANCE TRACK")
        } else {
            viewModel.fieldListFlow.value.firstOrNull()?.run {
                viewModel.selectField(this)
            }
        }
        Unit
    }

    /**
     * Switches between no selected guidance lines and all guidance lines of every field
     */
    val includeGuidanceToggle = { isChecked: Boolean ->
        val analytics = (requireContext().applicationContext as MyOperationApplication).analyticsManager
        analytics?.logEvent(null, "PLAN_INCLUDE_ALL_GUIDANCE")
        viewModel.apply {
            // The isChecked argument is not read; the current state decides the direction. If
            // allSelectedInPrescriptions reports every line already chosen, fieldRates is cleared.
            // Otherwise it is filled with every guidance line.
            if (!WorkPlanViewModel.allSelectedInPrescriptions(fieldGuidanceLines.value, fieldRates.value)) {
                // LinkedHashMap keeps fields in first-seen order. For example, two lines on field
                // A and one on field B give A mapped to two entities and B to one.
                val selectedLines = LinkedHashMap<String, MutableList<FieldEntity2>>()
                fieldGuidanceLines.value?.asSequence()?.forEach {
                    if (!selectedLines.containsKey(it.fieldId)) {
                        selectedLines[it.fieldId] = ArrayList()
                    }
                    val lineEntity = FieldEntity2().apply {
                        // Each line becomes a FieldEntity2 whose name holds the line's org id. Its
                        // fieldId holds the line's server id, not the owning field id, which is
                        // the map key instead.
                        name = it.guidanceLineOrgId
                        fieldId = it.guidanceLineServerId
                    }
                    selectedLines[it.fieldId]?.add(lineEntity)
                }
                fieldRates.value = selectedLines
            } else {
                fieldRates.value = emptyMap()
            }
        }
        Unit
    }

    /**
     * Shows the crop picker
     */
    val cropListAction = {
        val passBundle = Bundle().apply {
            // The current selectedRateText is passed as the initially selected crop key.
            putString("initiallySelectedCropKey", viewModel.selectedRateText)
        }
        AssetListDialog.newInstance(listOf(TabType.CROPS), additionalFragmentArgs = mapOf(TabType.CROPS to passBundle), initialSelectedTab = "CROPS")?.show(childFragmentManager, null)
        Unit
    }

    /**
     * Selects the clicked crop, clearing earlier crop selections when the crop changes
     */
    override fun onCropListItemClicked(crop: CropTypeData) {
        viewModel.apply {
            // Picking a different crop empties cropSelections, while clicking the crop already
            // selected keeps them. The name is always stored afterwards.
            if (selectedCropName.value != crop.name) {
                cropSelections.value = mutableListOf()
            }
            selectedCropName.value = crop.name
            // CropIdResolver runs in viewModelScope on the IO dispatcher, so it ends when the view
            // model is cleared, unlike the GlobalScope submission.
            viewModelScope.launch(dispatcherProvider.io(), block = CropIdResolver(this, crop.name, null))
        }
    }

    /**
     * Adds the entity with the given id for this plan type
     */
    val entityAddHandler = { id: String?, entityModelType: ChemicalProductDraft.ProductType ->
        id?.run {
            // The entity is added as a Triple of the id, the plan type name and the product type.
            viewModel.addEntity(Triple(id, planType.name, entityModelType))
        }
        // With no id yet, the picker opens to choose one.
        if (id == null) viewModel.openProductSelection()
        Unit
    }

    /**
     * Removes the product and its prescription entries
     */
    val entityRemoveHandler = { productId: String?, entityModelType: ChemicalProductDraft.ProductType ->
        viewModel.removeProduct(productId)
        viewModel.productRatesLiveData.value?.toList()?.filter {
            // Only rate pairs whose entityServerId equals the removed product id are passed on.
            // The pairs are iterated from a copied list, so removing entries does not disturb the
            // loop.
            it.second.entityServerId == productId
        }?.forEach {
            viewModel.removePrescriptionEntries(it)
        }
        Unit
    }

    /**
     * Removes the fields of the product
     */
    val entityClearHandler = { productId: String?, entityModelType: ChemicalProductDraft.ProductType ->
        viewModel.removeFieldsForProduct(productId)
    }

    /**
     * Resets the plan and stores the new work name
     */
    val titleChangeHandler = { title: String? ->
        resetAction()
        title?.run {
            // resetAction runs first. A null title therefore leaves the name empty, and season and
            // work type are reset to application either way.
            viewModel.selectedWorkName = this
        }
        Unit
    }

    /**
     * Enters edit mode and stores the new work season
     */
    val descriptionChangeHandler = { name: String? ->
        setEditMode(true)
        name?.run {
            // A null name keeps the previous season, but edit mode is still switched on.
            viewModel.selectedWorkSeason = name
        }
        Unit
    }

    /**
     * Clears the work name and season and leaves edit mode
     */
    val resetAndCloseAction = {
        viewModel.apply {
            // Unlike resetAction, this leaves the work type selection untouched.
            selectedWorkName = ""
            selectedWorkSeason = ""
        }
        setEditMode(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer here is bound to viewLifecycleOwner, so it stops when the view is
        // destroyed and is registered again on each onViewCreated.
        viewModel.pendingNavigation.observe(viewLifecycleOwner, FragmentObserver(this, 7))
        viewModel.bannerMessage.observe(viewLifecycleOwner) { event ->
            event.consume()?.let {
                val context = requireContext()
                val anchorView = requireView()
                val message = it.message
                val messageType = it.type
                // Loading and new messages stay until dismissed. Errors show for 6000 ms, while
                // info, success and caution show for 4000 ms; positive Snackbar durations are in
                // milliseconds.
                val snackbar = Snackbar.make(anchorView, message, when (messageType) {
                    MessageType.LOADING -> Snackbar.LENGTH_INDEFINITE
                    MessageType.NEW -> Snackbar.LENGTH_INDEFINITE
                    MessageType.ERROR -> 6000
                    MessageType.INFO -> 4000
                    MessageType.SUCCESS -> 4000
                    MessageType.CAUTION -> 4000
                })
                SnackbarFactory.applyMessageStyle(snackbar, context, messageType)
                snackbar.show()
            }
        }
        viewModel.fieldRatesUpdates.observe(viewLifecycleOwner, { fieldRates ->
            onFieldRatesLoaded(fieldRates)
        })
        // Only seeding and harvest plans refresh the product name list when the work type changes.
        if (planType == WorkType.SEEDING || planType == WorkType.HARVEST) {
            viewModel.workTypeChanges.observe(viewLifecycleOwner, Observer { viewModel.refreshProductNamesForList() })
        }
        viewModel.snackbarMessage.observe(viewLifecycleOwner) { event -> event.consume()?.let { Snackbar.make(requireView(), it, Snackbar.LENGTH_LONG).show() } }
    }

    /**
     * Action performed when there is a change in field rates
     */
    open fun onFieldRatesLoaded(fieldRates: Map<String, List<PlannedWorkRateModel>>) {
        // Refreshes both product name sets. An override that skips super must do these refreshes
        // itself.
        viewModel.refreshProductNames()
        viewModel.refreshProductNamesForList()
    }

    /**
     * Null arguments give null, which counts as editable and shows the enter-details title. An
     * absent key reads as false from Bundle, which shows the plan-type title. Any type other than
     * application, harvest or tillage gets the seeding title.
     */
    val planTitle: String
        get() = when {
            (arguments?.getBoolean(editableKey) != false) -> requireContext().getString(R.string.IWP_ENTER_PLAN_DETAILS)
            else -> {
                requireContext().getString(when (planType) {
                    WorkType.APPLICATION -> R.string.IWP_PLAN_APPLICATION
                    WorkType.HARVEST -> R.string.IWP_PLAN_HARVEST
                    WorkType.TILLAGE -> R.string.IWP_PLAN_TILLAGE
                    else -> R.string.IWP_PLAN_SEEDING
                })
            }
        }

    /**
     * Follows the same isLoading flag that saveAction uses to choose its offline message.
     */
    val cancelButtonText: String
        get() = if (viewModel.isLoading) {
            getString(R.string.CANCEL)
        } else {
            getString(R.string.IWP_DISCARD)
        }

    companion object {
        const val ZERO_INDEX = 0
    }
}
