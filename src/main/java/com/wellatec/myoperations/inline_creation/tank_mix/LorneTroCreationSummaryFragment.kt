package com.wellatec.myoperations.inline_creation.tank_mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.bottombuttons.MergeBottomButtonsBinding
import app.dispatch4.ActionClickListener
import app.tankmixcreation.ChemicalSelectionParcel
import app.tankmixcreation.LorneTroRateViewModel
import app.tankmixcreation.LorneTroSearchWatcher
import app.tankmixcreation.LorneTroSolutionRateWatcher
import app.tankmixcreation.LorneTroSummaryToChemicalArgs
import app.tankmixcreation.LorneTroSummaryToCropListArgs
import app.tankmixcreation.LorneTroUnitLabelUpdater
import app.handlers.ClickDispatcher
import app.handlers.ClickListener
import app.handlers.MyOperationViewModelFactory
import app.handlers.ViewClickDispatcher
import app.handlers.ViewClickHandler
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.UnitOfMeasureSelectionSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.databinding.FragmentInlineTankMixCreationSummaryBinding
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCropSelectionBundle
import com.wellatec.myoperations.utility.filterUnitsByVrIds
import com.wellatec.myoperations.utility.getVrAppRateTargets
import app.belroza.ViewClickDispatcher as CarrierClickDispatcher

/**
 * Summary step of tank mix creation: the name, the overall (carrier) rate and its unit, the
 * chemicals with their rates and the crops. The carrier, chemical and crop pickers return their selection
 * through the back stack entry's saved state ("carrierType", "chemical_multiple", "cropType").
 */
class LorneTroCreationSummaryFragment : Fragment(), SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure> {

    lateinit var viewModel: LorneTroRateViewModel
    lateinit var binding: FragmentInlineTankMixCreationSummaryBinding

    /** Text that may not stand in a tank mix name; the search watcher strips it. */
    val wildcard = "%"
    val wildcardRegex = Regex(wildcard)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInlineTankMixCreationSummaryBinding.inflate(inflater, container, false)
        val application = requireContext().applicationContext as MyOperationApplication
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application))[LorneTroRateViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buttons = MergeBottomButtonsBinding.bind(binding.root)
        buttons.closeButton.setOnClickListener(ViewClickHandler(this, 9))
        buttons.applyButton.setOnClickListener(ClickListener(this, 9))
        viewModel.canSave.observe(viewLifecycleOwner) { buttons.applyButton.isEnabled = it }
        binding.addChemicalButton.setOnClickListener(ViewClickDispatcher(this, 9))
        binding.addCropButton.setOnClickListener(ActionClickListener(this, 2))
        binding.carrierValue.setOnClickListener(CarrierClickDispatcher(this, 5))
        binding.solutionRateUnit.setOnClickListener(ClickDispatcher(this, 7))
        binding.searchInput.setText(viewModel.searchQuery.value)
        binding.searchInput.addTextChangedListener(LorneTroSearchWatcher(this))
        binding.solutionRate.addTextChangedListener(LorneTroSolutionRateWatcher(this))
        viewModel.currentRate.observe(viewLifecycleOwner, LorneTroUnitLabelUpdater(this))
        viewModel.chemicalSelection.observe(viewLifecycleOwner) { binding.carrierValue.text = it?.name }
        // Apply's save (ClickListener kind 9) reports its upload here; once the mix is saved the flow ends, as the
        // product and variety flows do.
        viewModel.showValidationError.observe(viewLifecycleOwner) { saved ->
            if (saved) requireActivity().apply { setResult(android.app.Activity.RESULT_OK); finish() }
        }
        val savedState = findNavController().currentBackStackEntry?.savedStateHandle ?: return
        // The carrier list (ViewCallbacks kind 0) hands back the picked carrier's server id.
        savedState.remove<ChemicalSelectionParcel>("carrierType")?.let { viewModel.pendingChemical.value = it.chemicalId }
        savedState.remove<Array<ChemicalSelectionParcel>>("chemical_multiple")?.let { parcels ->
            viewModel.addChemicalIds(parcels.map { it.chemicalId }.toSet())
        }
        savedState.remove<Array<LorneTroCropSelectionBundle>>("cropType")?.let { crops ->
            viewModel.selectedCropIds.value = (viewModel.selectedCropIds.value ?: mutableSetOf()).apply { addAll(crops.map { it.cropId }) }
        }
    }

    /** Opens the chemical picker: several chemicals, one to replace [LorneTroRateViewModel.selectedBundle], or the carrier. */
    fun openChemicalSelection(isEditOperation: Boolean, isCreateOperation: Boolean, isReplaceSolution: Boolean) {
        val existingChemicalIds = viewModel.selectedChemicalIds.value.orEmpty().toTypedArray()
        findNavController().navigate(
            LorneTroSummaryToChemicalArgs(existingChemicalIds, isReplaceSolution, isCreateOperation, isEditOperation))
    }

    fun openCropSelection(create: Boolean) {
        val existingCropTypes = viewModel.selectedCropIds.value.orEmpty().toTypedArray()
        findNavController().navigate(LorneTroSummaryToCropListArgs(existingCropTypes, create))
    }

    /** Keeps what was typed in the view model before the carrier list replaces this screen. */
    fun saveSummaryState() {
        viewModel.searchQuery.value = binding.searchInput.text.toString()
    }

    fun updateSolutionRate(unit: UnitOfMeasure?, isChemicalRate: Boolean, isOverallRate: Boolean, chemicalId: String?, materialClassification: String?) =
        showUnitSelection(unit, isChemicalRate, isOverallRate, chemicalId, materialClassification)

    /**
     * Shows the units that fit the material classification; the choice comes back through
     * [onItemSelected] with "overall rate" and "chemical id" in the request bundle.
     */
    fun showUnitSelection(unit: UnitOfMeasure?, isChemicalRate: Boolean, isOverallRate: Boolean, chemicalId: String?, materialClassification: String?) {
        val units = filterUnitsByVrIds(getVrAppRateTargets(materialClassification ?: ""), viewModel.unitsOfMeasure.value)
        val request = Bundle().apply {
            putBoolean("overall rate", isOverallRate)
            putString("chemical id", chemicalId)
        }
        UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(requireContext(), request, units, units.indexOf(unit))
            .show(childFragmentManager, "unit selection")
    }

    override fun onItemSelected(data: Bundle?, position: Int, item: UnitOfMeasure) {
        if (data == null) return
        if (data.getBoolean("overall rate")) {
            viewModel.currentRate.value?.let { it.unit = item; viewModel.currentRate.value = it }
        } else {
            val chemicalId = data.getString("chemical id")
            viewModel.editedRate.value?.takeIf { it.chemicalEntity?.serverId == chemicalId }?.let { it.unit = item; viewModel.editedRate.value = it }
            viewModel.rateBundles.value?.get(chemicalId)?.let { it.unit = item; viewModel.rateBundles.value = viewModel.rateBundles.value }
        }
    }

    companion object {
        const val unsetValue = -1
    }
}
