/*
 * Runs a bottom-sheet form that records a field operation: the user picks a field, a day, a work
 * type, a chemical, mixture or variety, and a rate, unit and moisture. Each click or validation
 * callback writes into RateEntryViewModel, and LiveData observers set view visibility, enabled
 * state and rebinding in return. onCreate gets both view models and starts loading from the
 * arguments; the view is built afterwards. binding is usable only between onCreateView and
 * onDestroyView. Calendar markers come from a flow that combines the selected organization with
 * calendarViewModel.selectedDate. Closing passes through confirmDiscard, which uses request code
 * 100 for its confirmation dialog.
 */
package app.creatework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import calendar.CalendarViewModel
import calendar.OperationDotsFlatMapLatest
import calendar.OrgDatePairFunction as OrgDateCombiner
import calendar.OrgIdFlow
import com.applandeo.materialcalendarview.EventDay as CalendarDay
import com.applandeo.materialcalendarview.listeners.OnDayClickListener as DayClickListener
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener as PageChangeListener
import app.dalderix.DaldeRixItemClickListener
import fieldlist.FieldListItemClickListener
import app.handlers.AnalyticsHelper
import app.handlers.MyOperationViewModelFactory
import app.model.ChemicalEntity
import app.model.LorneTroWithChemicals
import app.model.VarietyEntity
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.UnitOfMeasureSelectionSheet
import lornetro.list.LorneTroListItemClickListener
import app.ui.CreateWorkBinding
import ui.click.VarietyClickListener
import app.ui2.DismissibleBottomSheet
import extensions.dpToPx as dp
import com.wellatec.api.axiom.generated.v3.FieldOperation
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.ConsumableValue
import com.wellatec.myoperations.utility.WorkCreationSettings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.Calendar

class CreateWorkFragment : DismissibleBottomSheet(),
    DaldeRixItemClickListener, ConfirmationDialogFragment.Listener, EnterRateAndUnitView.RateListener,
    FieldListItemClickListener, DayClickListener, PageChangeListener,
    LorneTroListItemClickListener, VarietyClickListener, ProductTypeListener,
    SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure> {

    companion object {
        /**
         * Position of the chip checked first in workTypeGroup, which is the first entry of
         * emptyUnits.
         */
        const val EMPTY_INDEX = 0
    }

    lateinit var viewModel: RateEntryViewModel
    lateinit var calendarViewModel: CalendarViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView, so observers reach views through safe
     * calls.
     */
    @JvmField var binding: CreateWorkBinding? = null
    val eventHelper: LastSelectedItemStore = LastSelectedItemStore

    /**
     * Taken from the arguments on first creation, then replaced by each value the view model's
     * zalmeLorId emits.
     */
    var zalmeLorId: String? = null

    /**
     * Reached through a safe cast of parentFragment, so if the parent does not implement it,
     * errors are dropped.
     */
    interface CreateWorkListener {
        fun onCreateWork(zalmeLorLocalId: String, dirtyOperation: FieldOperation?)
        fun onCreateWorkError()
    }

    /**
     * Runs on both previous and forward page changes. mDateTime is read before it is overwritten,
     * so the logged direction compares the new page with the old one. For example, moving from
     * March to February gives "backward", and an equal date counts as "forward". The new page date
     * then feeds selectedDate, which drives the marker flow.
     */
    override fun onChange() {
        val bundle = Bundle()
        val selectedDate = binding!!.calendar.currentPageDate.time
        val currentDateTime = viewModel.mDateTime
        if (selectedDate.before(currentDateTime)) {
            bundle.putString("DIRECTION", "backward")
        } else {
            bundle.putString("DIRECTION", "forward")

        }
        getFirebaseAnalytics()?.logEvent(bundle, "ADD_OPERATION_MONTH_CHANGED")
        viewModel.mDateTime = binding!!.calendar.currentPageDate.time
        calendarViewModel.selectedDate.value = DateTime(binding!!.calendar.currentPageDate.timeInMillis)
    }

    override fun onDone() {
        // Preselects the last unit index stored for the current work type, or -1 if none is
        // stored. The chosen unit comes back through onItemSelected.
        UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(requireContext(), null, viewModel.getUnitOptions(), viewModel.lastUnitIndex[viewModel.workType] ?: -1).show(childFragmentManager, "unitSelection")
    }

    override fun onItemSelected(requestBundle: Bundle?, index: Int, selectedObject: UnitOfMeasure) {
        // Stores both the unit and its position in the offered list.
        viewModel.saveUnit(selectedObject, index)
    }

    override fun onDayClick(day: CalendarDay) {
        day?.let {
            getFirebaseAnalytics()?.logEvent(null, "add_operation_date_selected")
            // Passes the clicked day to the view model as epoch milliseconds.
            viewModel.setDate(it.calendar.timeInMillis)
        }
    }

    /**
     * requireContext throws if the fragment is detached.
     */
    fun getFirebaseAnalytics(): AnalyticsHelper? = (requireContext().applicationContext as MyOperationApplication).analyticsManager

    override fun onNeutralClick(id: Int) {}

    /** Enables the done button as the saveEnabled observer in onViewCreated does (app/handlers/ActionObserver kind 6). */
    fun onSubmitButtonStateChange(enabled: Boolean?) {
        binding?.doneButton?.isEnabled = enabled == true
    }

    /**
     * The mixture selection is cleared before the chemical is set, so only one kind of material is
     * selected at a time. The unit is then reset because the old one may not fit. The dialog is
     * posted only when type is an empty string; a null type does not post it.
     */
    override fun onDaldeRixItemClicked(chemical: ChemicalEntity) {
        var bundle = Bundle()
        bundle.putBoolean("CARRIER", chemical.carrier)
        bundle.putString("PRODUCT_TYPE", chemical.type)
        getFirebaseAnalytics()?.logEvent(bundle, "add_operation_chemical_selected")

        viewModel.lorneTroSelection.value = null
        viewModel.selectedMaterial.value = chemical
        viewModel.selectUnit(null)
        if (viewModel.selectedMaterial.value?.type?.isEmpty() == true) {
            viewModel.dialogEvent.value = ConsumableValue(R.string.CHEMICAL)
        }
    }

    /**
     * The default creation source is set before the view models are built. Both view models are
     * scoped to this fragment and share one factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WorkCreationSettings.defaultSource = WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_MANUAL_DOC_FLOW
        val factory = MyOperationViewModelFactory(requireActivity().applicationContext as MyOperationApplication)
        viewModel = ViewModelProvider(this, factory).get(RateEntryViewModel::class.java)
        calendarViewModel = ViewModelProvider(this, factory).get(CalendarViewModel::class.java)

        // Loads run only on a fresh start; on recreation the fragment-scoped view model already
        // holds the loaded data.
        if (savedInstanceState == null) {
            zalmeLorId = arguments?.getString("zalmeLorLocalId")
            // A local copy is captured so the coroutine uses the argument value, even if the
            // zalmeLorId observer later reassigns the property.
            val zalmeLorLocalId = zalmeLorId
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                viewModel.loadZalmeLor(zalmeLorLocalId)
            }

            // Without a fieldId argument, no field is loaded.
            arguments?.getString("fieldId")?.let { fieldId ->
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    viewModel.loadField(fieldId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CreateWorkBinding.inflate(inflater)
        // The layout's viewModel and lifecycleOwner are set so that its binding expressions
        // observe LiveData.
        val controllerBinding: CreateWorkBinding? = DataBindingUtil.getBinding(binding!!.root)
        controllerBinding?.viewModel = viewModel
        controllerBinding?.lifecycleOwner = viewLifecycleOwner

        // Each unitStateView emission re-evaluates every binding expression.
        viewModel.unitStateView.observe(viewLifecycleOwner) { controllerBinding?.invalidateAll() }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFieldListItemClicked(field: FieldListObject) {
        getFirebaseAnalytics()?.logEvent(null, "add_operation_field_selected")
        viewModel.currentField.value = field
    }

    /**
     * Normalizes the label in place, for example "Seed treatment" becomes "SEED_TREATMENT". The
     * mutated chemical is then written to the repository on the IO dispatcher. Nothing happens
     * when no chemical is selected.
     */
    override fun onProductTypeSelected(type: String) {
        viewModel.selectedMaterial.value?.let {
            it.type = type.replace(" ", "_").uppercase()
        }
        viewModel.selectedMaterial.value?.let {
            val chemicalRepository = viewModel.chemicalRepository
            GlobalScope.launch(viewModel.dispatcherProvider.io()) {
                chemicalRepository.updateChemical(it)
            }
        }
    }

    /**
     * Mirrors the chemical click: the chemical is cleared, the mixture from the clicked item is
     * stored, and the unit is reset.
     */
    override fun onLorneTroListItemClicked(lorneTro: LorneTroWithChemicals) {
        getFirebaseAnalytics()?.logEvent(null, "add_operation_lorneTro_selected")
        val mixture = lorneTro.lorneTro
        viewModel.selectedMaterial.value = null
        viewModel.lorneTroSelection.value = mixture
        viewModel.selectUnit(null)
    }

    override fun onVarietyListItemClicked(variety: VarietyEntity?) {
        getFirebaseAnalytics()?.logEvent(null, "add_operation_variety_selected")
        // A null variety clears the product. The selectedProduct observer then rebinds the layout.
        viewModel.selectedProduct.value = variety
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.header.closeButton.setOnClickListener { confirmDiscard() }
        // Checked chip ids map to work types through resourceToWorkType, and an unknown id sets
        // workType to null.
        binding!!.workTypeChips.adapter = WorkTypeChipAdapter(requireContext(), viewModel.rateDefaults.value, WorkTypeLabelMapper(this))
        binding!!.workTypeChips.setOnCheckedChangeListener { _, workTypeId -> viewModel.workType = viewModel.resourceToWorkType[workTypeId] }
        // The rate entry is enabled only when rateChecked is exactly true; null disables it.
        viewModel.rateChecked.observe(viewLifecycleOwner) { checked -> binding?.enterRateAndUnit?.isEnabled = checked == true }
        binding!!.averageMoisturePercentage?.listener = this
        // The suffix shown here is removed again in onValidationChanged before the moisture value
        // is stored.
        binding!!.averageMoisturePercentage.enablePercentSuffix = true
        viewModel.moistureVisible.observe(viewLifecycleOwner) { visible ->
            binding?.averageMoisturePercentage?.visibility = if (visible == true) View.VISIBLE else View.GONE
        }

        binding!!.unitChips.adapter = ListChipAdapter(viewModel.unitDefaultsProvider.value, MachineTypeLabelMapper(this))
        binding!!.workTypeGroup.adapter = ListChipAdapter(viewModel.emptyUnits.value, ResourceStringMapper(this))
        // The listener is attached below, so this initial check does not reset the unit.
        binding!!.workTypeGroup.check(EMPTY_INDEX)
        // Checking any unit chip opens the unit selection sheet.
        binding!!.unitChips.setOnCheckedChangeListener { _, _ -> onDone() }

        binding!!.workTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            // Chip ids are positions in emptyUnits; the choice decides how a harvest total is sent.
            viewModel.selectedIndex = viewModel.emptyUnits.value.getOrElse(checkedId) { R.string.WET_MASS_MAP }
            viewModel.selectUnit(null)
        }

        binding!!.enterRateAndUnit?.listener = this
        viewModel.rateVisible.observe(viewLifecycleOwner) { visible ->
            binding?.enterRateAndUnit?.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        // 32 dp is converted to pixels and used as the marker insets passed to CalendarEventFlow.
        val bottomPadding = 32.dp(requireContext())
        val leftPadding = 32.dp(requireContext())

        // Calendar markers follow the selected organization and the selected date
        val selectedOrgLiveData = calendarViewModel.getApplication<MyOperationApplication>().selectedOrgLiveData
        // A repeated organization id does not trigger a new marker lookup.
        val orgIdFlow = OrgIdFlow(selectedOrgLiveData.asFlow()).distinctUntilChanged()
        // transformLatest cancels an unfinished lookup when the organization or date changes, and
        // identical results are dropped. The upstream work runs on Dispatchers.Default, and
        // asLiveData collects only while the fragment observes.
        val operationsFlow = combine(orgIdFlow, calendarViewModel.selectedDate, OrgDateCombiner()::invoke)
            .transformLatest(OperationDotsFlatMapLatest(calendarViewModel)::invoke)
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
        val calendarEvents = CalendarEventFlow(operationsFlow, this, leftPadding, bottomPadding)
            .flowOn(Dispatchers.Default)
            .asLiveData()
        val calendarEventsSetter = CalendarEventsSetter(this)
        calendarEvents.observe(viewLifecycleOwner) { calendarEventsSetter(it) }

        // Today is the latest selectable day, so future dates cannot be picked.
        binding!!.calendar.setMaximumDate(Calendar.getInstance())
        binding!!.calendar.setOnDayClickListener(this)
        binding!!.calendar.setOnPreviousPageChangeListener(this)
        binding!!.calendar.setOnForwardPageChangeListener(this)
        // The footer side button and the done button both trigger the same save.
        binding!!.footer.sideButton.setOnClickListener { viewModel.saveEndEvent() }
        binding!!.doneButton.setOnClickListener { viewModel.saveEndEvent() }
        binding!!.cancelButton.setOnClickListener { confirmDiscard() }

        // The done button is enabled only while the form is complete; null counts as incomplete.
        viewModel.formCompleteState.observe(viewLifecycleOwner) { enabled ->
            binding?.doneButton?.isEnabled = enabled == true
        }
        viewModel.unitsVisible.observe(viewLifecycleOwner) { visible ->
            binding?.unitChips?.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        viewModel.selectedProduct.observe(viewLifecycleOwner) {
            binding?.invalidateAll()
        }

        binding!!.infoButton.setOnClickListener { viewModel.onSurveyReportClick(requireContext()) }

        // These two observe with the fragment's lifecycle, not the view's, so they stay registered
        // across view recreation.
        viewModel.closeEvent.observe(this) { dismiss() }
        viewModel.createWorkError.observe(this) {
            (parentFragment as? CreateWorkListener)?.onCreateWorkError()
        }
        // The built operation goes to the parent, which posts it (DispatchObserver kind 8), and the form closes.
        viewModel.fieldOperation.observe(viewLifecycleOwner, observers.DispatchObserver(this, 8))
        viewModel.warningEvent.observe(viewLifecycleOwner) {
            binding?.invalidateAll()
        }
        viewModel.zalmeLorEmbeds.observe(viewLifecycleOwner) {
            binding?.invalidateAll()
        }
        viewModel.zalmeLorId.observe(viewLifecycleOwner) {
            zalmeLorId = it
        }
        viewModel.dialogEvent.observe(viewLifecycleOwner) {
            binding?.invalidateAll()
        }
        // A new list of unit options clears the selected unit, which may not be in the new list.
        viewModel.unitOptionsList.observe(viewLifecycleOwner) {
            viewModel.selectUnit(null)
        }
    }


    /**
     * Code 100 is the discard confirmation. Cancelling it expands the sheet again, and other codes
     * are ignored.
     */
    override fun onDialogCancel(tag: Int) {
        when (tag) {
            100 -> {
                (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Which field changed is told apart by view id. The rate is kept per work type, so switching
     * types keeps each entry. When workType is null, the rate is not stored but rateValid is still
     * updated.
     */
    override fun onValidationChanged(success: Boolean, view: EnterRateAndUnitView) {
        if (view.id == R.id.enter_rate_and_unit) {
            val rate = binding!!.enterRateAndUnit.rate
            viewModel.workType?.let {
                viewModel.mRatePerWorkType[it] = rate
            }
            // Set after the rate is stored: the form's completeness (the done button) follows it.
            viewModel.rateValid.value = success

        } else if (view.id == R.id.average_moisture_percentage) {
            viewModel.moistureValid.value = success
            val rate = binding!!.averageMoisturePercentage.rate
            // Strips the percent suffix, so "12.5%" is stored as "12.5".
            viewModel.averageMoisture = if (rate.contains("%")) rate.replace("%", "") else rate
        }
    }

    /**
     * Every dismissal goes through the discard check instead of closing directly.
     */
    override fun onDismissed(dismissalEventType: DismissibleBottomSheet.DismissalEvent) {
        confirmDiscard()
    }

    fun confirmDiscard() {
        // Only an explicit false skips the dialog; null or true shows it. Code 100 links the
        // dialog to onAcceptClick and onDialogCancel.
        if (viewModel.warningEvent.value != false) {
            val dialog = ConfirmationDialogFragment.Factory.newInstanceWithDefaults(
                    title = R.string.are_you_sure,
                    messageRes = R.string.INFORMATION_WILL_BE_DISCARDED,
                    acceptButtonTitle = R.string.yes, cancelButtonTitle = R.string.CANCEL, requestCode = 100)
            dialog.show(childFragmentManager, null)
        } else {
            onAcceptClick(100)
        }
    }

    override fun onInputAccepted(requestCode: Int, inputText: String) {}

    /**
     * Accepting code 100 closes the sheet, and other codes do nothing.
     */
    override fun onAcceptClick(tag: Int) {
        when (tag) {
            100 -> {
                dismiss()
            }
        }
    }
}
