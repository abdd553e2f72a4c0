/*
 * Shows one mix record in a form and lets the user edit its name, target crops, solution rate,
 * carrier and product components before saving. Loaded data arrives through the view model's
 * lorneTroLiveData, whose observer fills the views and the product list. Picker and dialog
 * callbacks change the current value in place and post it again. Per-row rates are kept in the
 * view model's selectedRates and summed, then combined with the applied solution rate into the
 * carrier rate, which also decides whether saving is allowed. Both view models are scoped to the
 * parent fragment, and views must be bound in onCreateView before onViewCreated registers
 * observers that touch them.
 */
package setup.lornetro

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.wellatec.api.axiom.generated.v3.MeasurementAsDouble
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.generic_list.AssetListDialog
import com.wellatec.myoperations.utility.AppLogger
import com.wellatec.myoperations.utility.ConfirmationDialogFragment
import com.wellatec.myoperations.utility.findDefaultUnitOfMeasureByName
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.os.bundleOf
import com.wellatec.myoperations.utility.ConnectivityUtils
import app.chemical.LorneTroProductListItemClickListener
import app.dalderix.DaldeRixItemClickListener
import app.dispatch4.TabType
import app.handlers.MyOperationViewModelFactory
import app.handlers.ActionObserver
import app.model.ChemicalEntity
import app.model.LorneTroComponentLink
import app.model.LorneTroWithChemicals
import app.model.LorneTroComponentWithChemical
import app.resources.ResourceLookup
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.UnitOfMeasureSelectionSheet
import app.setup.lornetro.InTankProductAdapter
import app.lornetro.FinalRatesMapper
import app.lornetro.LorneTroDetailViewModel
import app.lornetro.crop.LorneTroTargetCropsListener
import app.tankmixcreation.LorneTroRateViewModel
import app.units3.UnitSystem
import app.database.migrations.DoubleMeasurement
import lorneTroCarrier.OnLorneTroCarrierItemClickListener
import features.FeatureFlags
import features.FeatureFlag
import formatting.formatDouble
import snackbar.SnackbarFactory
import app.setup.lornetro.LorneTroProductListener as ProductListActions
import kotlinx.coroutines.flow.combine
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.TimerTask

/**
 * Besides click handling, the implemented interfaces are the callbacks through which the product,
 * carrier, crop and unit pickers and the product rows report back to this fragment.
 */
class LorneTroDetailFragment2 : Fragment(), ProductListActions, View.OnClickListener,
    DaldeRixItemClickListener, OnLorneTroCarrierItemClickListener,
    LorneTroTargetCropsListener, LorneTroProductListItemClickListener, SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure> {
    /**
     * Holds the record applied by the last full refresh in the lorneTroLiveData observer. The
     * callbacks below change lorneTroLiveData's value in place, so while both refer to the same
     * object, rows built from this field already show those changes.
     */
    var lorneTroData: LorneTroWithChemicals? = null
    lateinit var viewModel: LorneTroDetailViewModel
    lateinit var lorneTroNameInput: EditText
    lateinit var targetCropsText: TextView
    lateinit var solutionRateInput: EditText
    lateinit var solutionUnitText: TextView
    lateinit var carrierNameText: TextView
    lateinit var carrierRateText: TextView
    lateinit var carrierUnitText: TextView
    lateinit var negativeCarrierAlertText: TextView
    lateinit var productsRecyclerView: RecyclerView
    lateinit var productsAdapter: InTankProductAdapter
    lateinit var cancelButton: Button
    lateinit var saveButton: Button
    lateinit var selectProductButton: Button
    lateinit var lastUpdatedText: TextView
    lateinit var snackbarContainer: CoordinatorLayout

    lateinit var unitsViewModel : LorneTroRateViewModel
    /**
     * Set from the view model's specialFlow. Together with the feature flag and the archived
     * state, it decides in updateFieldsEnabled which inputs and buttons are usable.
     */
    var canEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val unsandboxedViewModel: MyOperationViewModelFactory =
            MyOperationViewModelFactory(application)
        // Because the provider is keyed on requireParentFragment, this fragment gets the same
        // LorneTroDetailViewModel instance as its parent and any sibling tabs.
        // requireParentFragment throws if the fragment is not hosted inside another fragment.
        viewModel = ViewModelProvider(requireParentFragment(), unsandboxedViewModel).get(
            LorneTroDetailViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.setup_tab_tank_mix_detail_tab_fragment, null)
        val application = requireContext().applicationContext as MyOperationApplication
        val unsandboxedViewModel: MyOperationViewModelFactory =
            MyOperationViewModelFactory(application)
        // This view model is also scoped to the parent fragment. It is created here rather than in
        // onCreate, and onViewCreated reads it.
        unitsViewModel =
            ViewModelProvider(requireParentFragment(), unsandboxedViewModel)[LorneTroRateViewModel::class.java]

        // These calls must come first, since every lateinit view field is assigned in bindViews
        // and the next two calls use them at once.
        bindViews(view)
        setClickListeners()
        setInitialProperties()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hasChanges chooses between two paths. After a local edit (true), only the product list
        // is rebuilt, so the reposted value does not overwrite what the user typed in the other
        // fields. Otherwise the whole form is filled from the record. Both paths reset the flag to
        // false.
        viewModel.lorneTroLiveData.observe(this) { lorneTroResult ->
                if (viewModel.hasChanges) {
                    productsAdapter =
                        InTankProductAdapter(this, lorneTroResult.lorneTro.archived)
                    productsRecyclerView.addItemDecoration(
                        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                    productsRecyclerView.adapter = productsAdapter
                    productsAdapter.submitList(viewModel.buildComponentRows(lorneTroResult.components))
                    viewModel.hasChanges = false
                } else {

                    viewModel.unitOptionsLiveData.observe(this) { units ->
                        viewModel.unitsLiveData.postValue(units)
                    }

                    // These posts seed the view-model fields that the save handler reads back
                    // later, so a save without edits writes the loaded values.
                    viewModel.componentNamesLiveData.postValue(lorneTroResult?.lorneTro?.targetCrops)
                    viewModel.appliedRate.postValue(lorneTroResult?.lorneTro?.solutionRate?.value)
                    viewModel.rateLiveData.postValue(lorneTroResult?.lorneTro?.carrierRate?.value)
                    viewModel.subtitleLiveData.postValue(lorneTroResult?.carrier?.id)
                    viewModel.titleLiveData.postValue(lorneTroResult?.carrier?.name)

                    // Stored before updateFieldsEnabled runs, because that method reads the
                    // archived state from this field.
                    lorneTroData = lorneTroResult
                    updateFieldsEnabled()
                    lorneTroNameInput.setText(lorneTroResult.lorneTro.name)

                    val lorneTro = lorneTroResult.lorneTro
                    val crops = StringBuilder()
                    // At most three crops are shown, each followed by a space. A list of five keys
                    // shows the first three resolved names only.
                    for (key in lorneTro.targetCrops.take(3)) {
                        crops.append("${ResourceLookup.findString(context, key)} ")
                    }
                    targetCropsText.text = crops

                    lorneTro.solutionRate?.let {
                        solutionRateInput.setText(formatDouble(it.value))
                        solutionUnitText.text = ResourceLookup.findString(context, it.unit)
                    }

                    carrierNameText.text = ResourceLookup.findString(context, lorneTroResult.carrier.name)

                    lorneTro.carrierRate?.let { carrierRate ->
                        carrierRateText.text = formatDouble(carrierRate.value)
                        carrierUnitText.text = ResourceLookup.findString(context, carrierRate.unit)
                    }

                    productsAdapter = InTankProductAdapter(this, lorneTro.archived)
                    productsRecyclerView.addItemDecoration(
                        DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                    productsRecyclerView.adapter = productsAdapter
                    productsAdapter.submitList(viewModel.buildComponentRows(lorneTroResult.components))
                    viewModel.hasChanges = false
                    // modifiedTime is wrapped in a Joda DateTime and printed in the locale's
                    // medium date style after the translated label.
                    lastUpdatedText.text = "${getString(R.string.LAST_UPDATED)}: ${DateTimeFormat.mediumDate().print(DateTime(lorneTro.modifiedTime))}"
                }
            }

        // This is the one observer tied to viewLifecycleOwner rather than the fragment. Every
        // value updates canEdit and re-applies the enabled state.
        viewModel.specialFlow.asLiveData().observe(viewLifecycleOwner) { canEdit: Boolean? ->
            this.canEdit = canEdit!!
            updateFieldsEnabled()
        }

        // The same unit list is copied into two view-model fields: unitsLiveData here, and
        // unitOptionsLiveData by the next observer.
        unitsViewModel.unitsOfMeasure.observe(this) { repFlowResource ->
             viewModel.unitsLiveData.postValue(repFlowResource)
        }

        unitsViewModel.unitsOfMeasure.observe(this) { units ->
            viewModel.unitOptionsLiveData.postValue(units)
        }

        viewModel.titleLiveData.observe(this)
        { str: String? -> carrierNameText.text = ResourceLookup.findString(context, str) }

        // Uses the same three-crop display rule as the full refresh, so a crop selection from the
        // picker shows without reloading the record.
        viewModel.componentNamesLiveData.observe(this)
        { targetCropList ->
            val crops = StringBuilder()
            for (key in targetCropList.take(3)) {
                crops.append("${ResourceLookup.findString(context, key)} ")
            }
            targetCropsText.text = crops
        }

        solutionRateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Grouping commas are stripped before parsing, so "1,250.5" becomes 1250.5. Empty or
            // non-numeric text throws NumberFormatException and posts 0.0.
            override fun afterTextChanged(s: Editable?) {
                try {
                    viewModel.appliedRate.postValue(s.toString().replace(",", "").toDouble())
                } catch (e: NumberFormatException) {
                    viewModel.appliedRate.postValue(0.0)
                }
            }
        })

        viewModel.titleLiveData.observe(this)
        { str: String? -> carrierNameText.text = str }

        // combine emits only after both the summed product rate and the applied rate have produced
        // a value. After that, it re-runs FinalRatesMapper whenever either one changes, and the
        // result becomes the carrier rate.
        combine(viewModel.totalRateLiveData.asFlow(), viewModel.appliedRate.asFlow(),
            FinalRatesMapper()::invoke).asLiveData().observe(this) { totalRate ->
            viewModel.rateLiveData.postValue(totalRate)
            // Save is allowed only for a carrier rate strictly above zero. A result of 0.0 or
            // below disables save and shows the negative-carrier alert.
            if (totalRate > 0.0) {
                saveButton.isEnabled = true
                negativeCarrierAlertText.visibility = View.GONE
            } else {
                saveButton.isEnabled = false
                negativeCarrierAlertText.visibility = View.VISIBLE
            }
        }

        val carrierRateLiveData = viewModel.rateLiveData
        carrierRateLiveData.observe(this) { carrierRate: Double? -> carrierRateText.text = formatDouble(carrierRate!!) }

        val bannerLiveData = viewModel.bannerLiveData
        bannerLiveData.observe(viewLifecycleOwner) { event ->
                val banner = event.consume()
                if (banner != null && banner.message.isNotEmpty()) {
                    val snackbar = SnackbarFactory.create(
                        requireContext(),
                        snackbarContainer,
                        banner.message,
                        banner.type)
                    viewModel.lorneTroCalculator.enqueue(snackbar)
                }
            }

        // A saved state locks the text inputs and the product picker button. The adapter is
        // recreated with isSaved as its second argument and refilled from lorneTroData.
        viewModel.isSavedLiveData.observe(this) { isSaved: Boolean ->
            setInputsEnabled(!isSaved)
            selectProductButton.isEnabled = !isSaved
            productsAdapter = InTankProductAdapter(this, isSaved)
            productsRecyclerView.adapter = productsAdapter

            productsAdapter.submitList(lorneTroData?.let { viewModel.buildComponentRows(it.components) })
        }
    }

    /**
     * Replaces the chemical of the selected product row. It updates the component in lorneTroData,
     * the matching selectedRates entry and the row's unit, converting the old rate into the new
     * product's default unit.
     */
    override fun onDaldeRixItemClicked(chemical: ChemicalEntity) {
        val currentLorneTro = viewModel.lorneTroLiveData.value
        // With no selected position, the component update falls back to row 0. The selectedRates
        // update and the old value further down run only for a non-null position.
        val componentIndex = viewModel.selectedPosition.value ?: 0
        val updatedComponent = currentLorneTro?.components?.get(componentIndex)

        if (updatedComponent != null) {
            // The component is mutated in place, and the same object is then reposted so that
            // observers of lorneTroLiveData run again.
            updatedComponent.chemical.apply {
                name = chemical.name
                serverId = chemical.serverId
                id = chemical.id
                referenceId = chemical.serverId
            }
            updatedComponent.component.localChemicalId = chemical.id
            updatedComponent.chemical.materialClassification = chemical.materialClassification
        }
        viewModel.lorneTroLiveData.postValue(currentLorneTro)

        val selectedIndex = viewModel.selectedPosition.value
        val classification = chemical.materialClassification

        if (selectedIndex != null) {
            // selectedRates is index-aligned with the component list. The entry is copied with the
            // new classification and the serverId as text, so later totals use the new product.
            val oldRate = viewModel.selectedRates[selectedIndex]
            viewModel.selectedRates[selectedIndex] = oldRate.copy(
                materialClassification = chemical.materialClassification, serverId = chemical.serverId.toString())
        }
        //Needed for converting units
        val baseUnits = arrayListOf<String>()
        // The classification picks the base unit domains. "DRY" gives mass only and "LIQUID" gives
        // volume only. Any other value, including null, allows both.
        if (classification == "DRY") {
            baseUnits.add("vrAppRateMassTarget")
        } else if (classification == "LIQUID") {
            baseUnits.add("vrAppRateVolumeTarget")
        } else {
            baseUnits.add("vrAppRateMassTarget")
            baseUnits.add("vrAppRateVolumeTarget")
        }

        // The new product's default unit comes from its classification and the loaded unit list.
        // The previous row value is converted into that unit before updateUnit applies both.
        val defaultUnit = findDefaultUnitOfMeasureByName(
            chemical.materialClassification,viewModel.unitsLiveData.value)
        val defaultName = viewModel.selectUnitForBase(defaultUnit.unitOfMeasure, baseUnits)
        val oldValue = if (selectedIndex != null ) lorneTroData?.components?.get(selectedIndex)?.component?.component?.value else null
        val value = viewModel.convertRate(defaultUnit.unitOfMeasure, defaultName, oldValue)
        viewModel.updateUnit(defaultUnit, value)
    }

    /**
     * Called when a row's rate is edited. It records the position and rate, writes the rate into
     * the component, and refreshes the stored base-unit rate that feeds the total.
     */
    override fun onProductRateChanged(position: Int, newRate: Double) {
        // Set before the repost, so the lorneTroLiveData observer only rebuilds the product list
        // and keeps the rest of the form as typed.
        viewModel.hasChanges = true
        viewModel.selectedPosition.postValue(position)
        viewModel.defaultRate.postValue(newRate)

        val updatedLorneTro = viewModel.lorneTroLiveData.value
        updatedLorneTro?.components?.get(position)?.component?.component?.value = newRate
        viewModel.lorneTroLiveData.postValue(updatedLorneTro)

        val classification = lorneTroData?.components?.get(position)?.chemical?.materialClassification
        val baseUnits = arrayListOf<String>()
        if (classification == "DRY") {
            baseUnits.add("vrAppRateMassTarget")
        } else if (classification == "LIQUID") {
            baseUnits.add("vrAppRateVolumeTarget")
        } else {
            baseUnits.add("vrAppRateMassTarget")
            baseUnits.add("vrAppRateVolumeTarget")
        }

        // The unit and classification are read from lorneTroData, while the new value was written
        // through the live data's value. Both give the same row while they are the same object.
        val unitSelection = lorneTroData?.components?.get(position)?.component?.component?.unit
        val unit = unitSelection?.let { viewModel.selectUnitForBase(it,baseUnits) }
        val totalRate = if (unitSelection != null && unit != null) viewModel.convertRate(unitSelection, unit, newRate) else null
        val selected = viewModel.selectedRates[position]

        // The rate is kept in the base unit for the total. When the component has no unit, or no
        // base unit matches, the raw rate is stored. For example, a newRate of 2.0 with no unit
        // gives a rate of 2.0.
        selected.rate = totalRate ?: newRate
        // Asks the view model to publish the sum of selectedRates. That sum feeds the combine in
        // onViewCreated, which recomputes the carrier rate and the save state.
        viewModel.postTotalRate()
    }

    /**
     * Removes one product row. The component and its selectedRates entry are dropped at the same
     * index so the two lists stay aligned, and the rates are then recalculated.
     */
    override fun removeProduct(position: Int) {
        viewModel.hasChanges = true
        productsAdapter.currentList.toMutableList()

        val currentLorneTro = viewModel.lorneTroLiveData.value
        (currentLorneTro?.components as? MutableList<LorneTroComponentWithChemical>)?.removeAt(position)
        viewModel.lorneTroLiveData.postValue(currentLorneTro)
        viewModel.selectedRates.removeAt(position)

        productsAdapter.submitList(lorneTroData?.let { viewModel.buildComponentRows(it.components) })
        viewModel.recalculateRates()
    }

    /**
     * Opens the single-product picker for one row and passes that row's current serverId under
     * "selectedProductName". The chosen product returns through onDaldeRixItemClicked, which reads
     * the selectedPosition posted here.
     */
    override fun showProductPicker(position: Int) {
        viewModel.hasChanges = true
        viewModel.selectedPosition.postValue(position)

        val currentLorneTro = viewModel.lorneTroLiveData.value
        val tabType = TabType.SETUP_LORNETRO_PRODUCT
        val typeList = listOf(tabType)
        val bundle = Bundle()
        val content = currentLorneTro?.components?.get(position)?.chemical?.serverId
            bundle.putString("selectedProductName", content)
        val fragment = AssetListDialog.Factory.newInstance(
            typeList, "application", "SETUP_LORNETRO_PRODUCT", true,
            mapOf(tabType to bundle), false, false
        )
        fragment?.show(childFragmentManager, null)
    }

    /**
     * Appends one new component per chosen product, then rebuilds the rows and recalculates the
     * rates.
     */
    override fun onLorneTroProductListItemClicked(productsList: List<ChemicalEntity>) {
        viewModel.hasChanges = true
        productsAdapter.currentList.toMutableList()
        val currentLorneTro = viewModel.lorneTroLiveData.value

        for (product in productsList) {
            // Every new link takes the record's local carrier id as text. When there is no current
            // value, Kotlin's nullable toString yields "null".
            val componentId = currentLorneTro?.lorneTro?.localCarrierId.toString()
            val lorneTroLocalChemicalId = product.id

            val unit = findDefaultUnitOfMeasureByName(product.materialClassification,viewModel.unitsLiveData.value).unitOfMeasure
            // A new component starts at a rate of 0.0 in the default unit for its product's
            // classification.
            val component = DoubleMeasurement(0.0,unit)

            // The new ChemicalEntity has its fields copied from the product, so later in-place
            // edits to this row's chemical change this object rather than the chosen product.
            val chemicalCopy = ChemicalEntity().apply {
                name = product.name
                serverId = product.serverId
                id = product.id
                referenceId = product.serverId
                materialClassification = product.materialClassification
            }


            val componentLink = LorneTroComponentLink(componentId, lorneTroLocalChemicalId, component)
            val componentWithChemical = LorneTroComponentWithChemical(chemicalCopy, componentLink)

            (currentLorneTro?.components as? MutableList<LorneTroComponentWithChemical>)?.add(componentWithChemical)
        }
        viewModel.lorneTroLiveData.postValue(currentLorneTro)

        // The rows are built from lorneTroData. Until that is loaded, the list receives null.
        val productListItems = lorneTroData?.let { viewModel.buildComponentRows(it.components) }
        productsAdapter.submitList(productListItems)
        viewModel.recalculateRates()
    }

    /**
     * Stores the chosen crops in componentNamesLiveData, which the display and the save handler
     * read, and in the record itself.
     */
    override fun onLorneTroTargetCropsListItemClicked(targetCropList: List<String>) {
        viewModel.hasChanges = true
        viewModel.componentNamesLiveData.postValue(targetCropList)

        val currentLorneTro = viewModel.lorneTroLiveData.value
        currentLorneTro?.lorneTro?.targetCrops = targetCropList
        viewModel.lorneTroLiveData.postValue(currentLorneTro)
    }

    /**
     * The carrier name and serverId are posted to titleLiveData and subtitleLiveData, the fields
     * the save handler copies back into the carrier. The record's carrier and localCarrierId are
     * also updated in place.
     */
    override fun onLorneTroCarrierItemClicked(chemical: ChemicalEntity) {
        viewModel.titleLiveData.postValue(chemical.name)
        viewModel.subtitleLiveData.postValue(chemical.serverId)

        val currentLorneTro = viewModel.lorneTroLiveData.value
        currentLorneTro?.carrier?.id = chemical.id
        currentLorneTro?.carrier?.name = chemical.name
        currentLorneTro?.lorneTro?.localCarrierId = chemical.id
        currentLorneTro?.carrier?.serverId = chemical.serverId
        currentLorneTro?.carrier?.referenceId = chemical.serverId
        viewModel.lorneTroLiveData.postValue(currentLorneTro)
    }

    /**
     * When scheduled on a Timer, run executes on the timer's thread. For that reason it uses
     * postValue, which may be called off the main thread, to mark the form editable again.
     */
    internal class RefreshTask(private val dialog: LorneTroDetailFragment2) : TimerTask() {
        override fun run() {
            dialog.viewModel.isEditableLiveData.postValue(true)
        }
    }

    /**
     * Opens the unit sheet for one row, limited to units of the domains its classification allows.
     * The row's current value is posted as defaultRate so onItemSelected can convert it. Nothing
     * opens when the classification is null.
     */
    override fun showOverallRateUnitDialog(position: Int) {
        viewModel.hasChanges = true
        viewModel.selectedPosition.postValue(position)

        viewModel.defaultRate.postValue(lorneTroData?.components?.get(position)?.component?.component?.value)
        val classification = lorneTroData?.components?.get(position)?.chemical?.materialClassification
        classification?.let {
            val units = arrayListOf<String>()
            if (it == "DRY") units.add("vrAppRateMassTarget")
            else if (it == "LIQUID") units.add("vrAppRateVolumeTarget") else {
                units.add("vrAppRateMassTarget")
                units.add("vrAppRateVolumeTarget")
            }
            val unitsFiltered = unitsViewModel.filterByVrIds(units, viewModel.unitsLiveData.value)
            val args = Bundle().apply {
                putBoolean("overall rate", true)
            }
            // The sheet is shown under the tag "unit selection", which onItemSelected uses to find
            // and dismiss it.
            UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(
                requireContext(),
                args,
                unitsFiltered,
                -1

            ).show(childFragmentManager, "unit selection")

        }
    }

    /**
     * Converts the pending defaultRate into the picked unit, using the organization's unit system
     * and preferences, and passes the result to updateUnit.
     */
    override fun onItemSelected(args: Bundle?, requestCode: Int, item: UnitOfMeasure) {
        val unitOfMeasure = item
        (childFragmentManager.findFragmentByTag("unit selection") as? BottomSheetDialogFragment)?.dismiss()
        val unitSystem = UnitSystem.fromName(viewModel.application.currentOrg.getUnitOfMeasurePreference())
        val preferences = viewModel.application.currentOrg.organizationPreferences

        val mad = MeasurementAsDouble().apply {
            setValueAsDouble(viewModel.defaultRate.value)
            setUnit(unitOfMeasure.unitOfMeasure)
            setVrDomainId(unitOfMeasure.vrId)
        }

        // The initial 0.0 is what updateUnit receives when the conversion throws. A null result
        // from the converter is passed on as null.
        var converted: Double? = 0.0
        try {
            val measurementAsDouble = viewModel.unitConverter.convertMeasurementAsDouble(mad, unitSystem, unitOfMeasure.vrId, preferences)
            converted = measurementAsDouble?.getValueAsDouble()
        } catch (ex: Exception) {
            AppLogger.logErrorDetailed(viewModel.TAG,"Error in Unit Conversion",ex,true)
        }

        viewModel.updateUnit(unitOfMeasure, converted)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The carrier picker receives the name currently shown, so it can mark the current
            // choice. The selection returns through onLorneTroCarrierItemClicked.
            R.id.setup_tank_mix_carrier_name -> {
                viewModel.hasChanges = true
                val unsafeTabList = listOf(TabType.SETUP_LORNETRO_CARRIER)
                val bundle = Bundle().apply {
                    putString("selectedCarrierName", carrierNameText.text.toString())
                }
                val fragment = AssetListDialog.Factory.newInstance(
                    unsafeTabList, "application", null, true,
                    mapOf(TabType.SETUP_LORNETRO_CARRIER to bundle), false, false
                )
                fragment?.show(childFragmentManager, null)
            }

            R.id.setup_target_crop -> {
                val currentLorneTro = viewModel.lorneTroLiveData.value
                val unsafeTabList = listOf(TabType.SETUP_LORNETRO_CROP)
                // The crops are joined with the default ", " separator, so ["a", "b"] becomes "a,
                // b". With no record, the bundle value is null.
                val bundle = bundleOf("selectedCropName" to currentLorneTro?.lorneTro?.targetCrops?.joinToString())
                viewModel.hasChanges = true
                val fragment = AssetListDialog.Factory.newInstance(
                    unsafeTabList, "application", "SETUP_LORNETRO_CROP", false,
                    mapOf(TabType.SETUP_LORNETRO_CROP to bundle), false, false
                )
                fragment?.show(childFragmentManager, null)
            }

            R.id.setup_tank_mix_select_products -> {
                val currentLorneTro = viewModel.lorneTroLiveData.value
                val unsafeTabList = listOf(TabType.SETUP_LORNETRO_PRODUCT_MULTISELECT)
                val productIdList = mutableListOf<String>()
                // Every current product's serverId is joined into one string, so the multi-select
                // picker can mark the products already in the mix. Its result arrives in
                // onLorneTroProductListItemClicked.
                currentLorneTro?.components?.forEach { component ->
                    productIdList.add(component.chemical.serverId.toString())
                }
                val bundle =
                    bundleOf("selectedProductMultiSelectName" to productIdList.joinToString())

                viewModel.hasChanges = true

                val fragment = AssetListDialog.Factory.newInstance(
                    unsafeTabList, "application", "SETUP_LORNETRO_PRODUCT_MULTISELECT", true,
                    mapOf(TabType.SETUP_LORNETRO_PRODUCT_MULTISELECT to bundle), false, false
                )
                fragment?.show(childFragmentManager, null)
            }

            R.id.setup_tank_mix_details_save -> {
                // When there is no network, only an offline notice is shown and nothing is
                // written.
                if (!ConnectivityUtils.isNetworkConnected(viewModel.application)) {
                    ConfirmationDialogFragment.Factory.newInstanceWithDefaults(0, R.string.IWP_PLANNED_WORK_OFFLINE_TITLE,R.string.OK,0,0,121)
                        .show(childFragmentManager, null)
                } else {
                    // A null savingState counts as false, so the record is saved as not archived.
                    lorneTroData?.lorneTro?.archived = viewModel.savingState.value == true

                    lorneTroData?.let { data ->
                        val name = lorneTroNameInput.text.toString()
                        data.lorneTro.name = name
                        data.lorneTro.targetCrops = viewModel.componentNamesLiveData.value ?: listOf()
                        data.lorneTro.solutionRate?.value = viewModel.appliedRate.value ?: 0.0

                        val carrierName = viewModel.titleLiveData.value.orEmpty()
                        val carrierId = viewModel.subtitleLiveData.value.orEmpty()
                        data.carrier.name = carrierName
                        data.carrier.id = carrierId
                        data.lorneTro.carrierRate?.value = viewModel.rateLiveData.value ?: 0.0

                        // The save result is observed for the view's lifetime, and ActionObserver
                        // handles the outcome.
                        viewModel.saveLorneTro(data.lorneTro, data.components, data.carrier)
                            .observe(viewLifecycleOwner, ActionObserver(this,12))
                    }
                }
            }

            R.id.setup_tank_mix_details_cancel -> {
                viewModel.isEditableLiveData.postValue(true)
            }
        }
    }

    private fun bindViews(view: View) {
        lorneTroNameInput = view.findViewById(R.id.setup_tank_mix_name)
        targetCropsText = view.findViewById(R.id.setup_target_crop)
        solutionRateInput = view.findViewById(R.id.setup_solution_rate)
        solutionUnitText = view.findViewById(R.id.setup_overall_solution_unit)
        carrierNameText = view.findViewById(R.id.setup_tank_mix_carrier_name)
        carrierRateText = view.findViewById(R.id.setup_tank_mix_carrier_rate)
        carrierUnitText = view.findViewById(R.id.setup_tank_mix_carrier_unit)
        negativeCarrierAlertText = view.findViewById(R.id.setup_tank_mix_negative_carrier_alert)
        productsRecyclerView = view.findViewById(R.id.recycler_Products)
        cancelButton = view.findViewById(R.id.setup_tank_mix_details_cancel)
        saveButton = view.findViewById(R.id.setup_tank_mix_details_save)
        selectProductButton = view.findViewById(R.id.setup_tank_mix_select_products)
        lastUpdatedText = view.findViewById(R.id.tvLastUpdated)
        snackbarContainer = view.findViewById(R.id.snackbar_container)
    }

    private fun setClickListeners() {
        selectProductButton.setOnClickListener(this)
        targetCropsText.setOnClickListener(this)
        carrierNameText.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        saveButton.setOnClickListener(this)
    }

    private fun setInitialProperties() {
        selectProductButton.isEnabled = true
        // With the flag off, save is removed from the layout, the product button stays hidden but
        // keeps its space, and the fields are disabled.
        val isEditable = FeatureFlags.isEnabled(FeatureFlag.TANK_MIX_EDITABLE_IN_SETUP_TAB)
        saveButton.visibility = if (isEditable) View.VISIBLE else View.GONE
        lorneTroNameInput.isEnabled = isEditable
        targetCropsText.isEnabled = isEditable
        solutionRateInput.isEnabled = isEditable
        carrierNameText.isEnabled = isEditable
        carrierRateText.isEnabled = isEditable
        selectProductButton.visibility = if (isEditable) View.VISIBLE else View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()

        // lorneTroCalculator is the queue that banner snackbars are handed to. Its paused flag is
        // set on resume and cleared on pause.
        viewModel.lorneTroCalculator.setPaused(true)
    }

    override fun onPause() {
        super.onPause()

        viewModel.lorneTroCalculator.setPaused(false)
    }

    private fun setInputsEnabled(enabled: Boolean) {
        lorneTroNameInput.isEnabled = enabled
        targetCropsText.isEnabled = enabled
        solutionRateInput.isEnabled = enabled
        carrierNameText.isEnabled = enabled
        carrierRateText.isEnabled = enabled
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        saveButton.isEnabled = enabled
        selectProductButton.isEnabled = enabled
    }

    /**
     * With the flag off, everything is disabled. An archived record keeps the inputs locked, lets
     * canEdit decide the buttons and always disables the product button. An editable record
     * enables only the inputs and leaves the buttons as they were. Otherwise everything is
     * disabled.
     */
    private fun updateFieldsEnabled() {
        val isEditable = FeatureFlags.isEnabled(FeatureFlag.TANK_MIX_EDITABLE_IN_SETUP_TAB)
        if (isEditable) {
            val isArchived = lorneTroData?.lorneTro?.archived == true
            if (isArchived) {
                setInputsEnabled(false)
                if (canEdit) {
                    setButtonsEnabled(true)
                } else {
                    setButtonsEnabled(false)
                }
                selectProductButton.isEnabled = false
            } else if (canEdit) {
                setInputsEnabled(true)
            } else {
                setInputsEnabled(false)
                setButtonsEnabled(false)
            }
        } else {
            setInputsEnabled(false)
            setButtonsEnabled(false)
        }
    }

    companion object {
        /** The state the Java observers read as the fragment's default (unused there). */
        const val DEFAULT_STATE = 0
    }
}
