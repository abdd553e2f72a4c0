/*
 * Lets the user enter rates and units for one product, both per field in a list and as one overall
 * rate. Edits go into the activity-scoped WorkPlanViewModel through the adapter's listener
 * lambdas, the RateListener and the unit-sheet selection callback. The view model's
 * productRatesLiveData and field-selection flow feed the list back. Each unit sheet opens under
 * the tag "unit selection" with a Bundle of field id, product id and an overall flag, and
 * onItemSelected reads those keys to route the choice. An arguments bundle is required; its string
 * entries fall back to empty strings.
 */
package app.lifecycle.observer

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.fields.rates.FieldRateAdapter
import app.plan.WorkPlanViewModel
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.UnitOfMeasureSelectionSheet
import app.ui.EnterRateBinding
import app.viewmodel.mapping.PlannedWorkRateModel
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProductRateFragment : Fragment(), SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure>,
    EnterRateAndUnitView.RateListener {
    /**
     * The view model is scoped to the host activity, so rates edited here live in the instance
     * other fragments of that activity get for WorkPlanViewModel.
     */
    internal val viewModel: WorkPlanViewModel by activityViewModels {
        ViewModelProvider.AndroidViewModelFactory(requireContext().applicationContext as Application)
    }
    private var _binding: EnterRateBinding? = null
    lateinit var binding: EnterRateBinding

    lateinit var adapter: FieldRateAdapter
    /**
     * These are the units offered by the overall-rate sheet. They come from the first product
     * entry on each productRatesLiveData change and stay empty until then.
     */
    var units = listOf<UnitOfMeasure>()

    /**
     * Opens the unit sheet for the overall rate. The true flag routes the choice to applyRate in
     * onItemSelected, and -1 is passed where row menus pass the row's selected index.
     */
    override fun onDone() {
        val bundle = Bundle().apply {
            putString("product_field_id", requireArguments().getString("PRODUCT_SERVER_ID", ""))
            putBoolean("bundle_is_overall_rate", true)
        }
        val unitSheet = UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(requireContext(), bundle, units, -1)
        unitSheet.show(childFragmentManager, "unit selection")
    }

    override fun onItemSelected(key: Bundle?, selectionType: Int, item: UnitOfMeasure) {
        val selectedUnit = item as UnitOfMeasure

        (childFragmentManager.findFragmentByTag("unit selection")
                as? BottomSheetDialogFragment)?.dismiss()
        // A null key leaves only the dismissal. A key without the overall flag reads as false and
        // takes the per-field branch, and missing ids become empty strings.
        if (key != null) {
            val isOverallRate = key.getBoolean("bundle_is_overall_rate")
            if (!isOverallRate) {
                val fieldId = key.getString("bundle_field_id") ?: ""
                val productId = key.getString("product_field_id") ?: ""
                viewModel.let {
                    // Only the first entry matching both the field's server id and the product id
                    // gets the unit. The product's rates are rebuilt even when no entry matched.
                    val pair = it.productFieldEntries.firstOrNull { p ->
                        p.first.field?.serverId == fieldId
                                && p.second.entityServerId == productId
                    }
                    pair?.second?.unit = selectedUnit
                    it.rebuildProductRates(productId)
                }
            } else {
                val productId = key.getString("product_field_id") ?: ""
                // Applies the rate currently in the overall input together with the chosen unit to
                // the product.
                viewModel.applyRate(
                    selectedUnit, binding.overallRate.rate, productId
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val productServerId = requireArguments().getString("PRODUCT_SERVER_ID", "")
        // requireArguments throws IllegalStateException when the fragment has no arguments.
        viewModel.rebuildProductRates(productServerId)
        _binding = EnterRateBinding.inflate(inflater, container)
        binding = _binding!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the adapter's validity value and redraws the whole list, since no changed
        // positions are known.
        viewModel.observeFieldSelections().asLiveData().observe(viewLifecycleOwner, Observer { rateValidity ->
            adapter.rateValidity = rateValidity
            adapter.notifyDataSetChanged()
        })
        // Row menus open the same sheet with the flag false and that row's field and product ids,
        // so the choice updates one entry.
        val menuListener: (String, List<UnitOfMeasure>, Int, String?, String?) -> Unit =
            { rateId, rateUnits, selectedIndex, fieldId, productId ->
                val bundle = Bundle().apply {
                    putString("unit selection", rateId)
                    putString("bundle_field_id", fieldId)
                    putString("product_field_id", productId)
                    putBoolean("bundle_is_overall_rate", false)
                }

                val unitSheet =
                    UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(requireContext(), bundle, rateUnits, selectedIndex)
                unitSheet.show(childFragmentManager, "unit selection")
            }
        // A checked summary row removes the field/product row with an empty third argument;
        // unchecking selects the prescription for that pair. Null ids become empty strings.
        val summaryListener: (String?, String?, Boolean) -> Unit = { fieldServerId, productServerId, isChecked ->
            if (isChecked) {
                viewModel.removeRow(fieldServerId.orEmpty(), productServerId.orEmpty(), "")
            } else {
                viewModel.selectPrescription(fieldServerId.orEmpty(), productServerId.orEmpty())
            }
        }
        val visibilityListener: (isVisible: Boolean) -> Unit = { isVisible -> viewModel.summaryVisible.value = isVisible }
        val changeListener: (PlannedWorkRateModel, String) -> Unit = { rate, newRate ->
            viewModel.applyFieldRate(rate, newRate)
        }
        val workType = requireArguments().getString("WORK_TYPE", "")

        adapter = FieldRateAdapter(menuListener, summaryListener, visibilityListener, changeListener, workType)
        viewModel.productRatesLiveData.observe(
            viewLifecycleOwner,
            Observer { units = it.values.firstOrNull()?.units.orEmpty() }
        )
        // The product's rows (one per field) reach the list and the overall rate.
        viewModel.productRatesLiveData.observe(viewLifecycleOwner, app.handlers.LiveDataObserver(this, 11))
        viewModel.loadFieldEntries()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.saveButton.setOnClickListener {
            // No save call is made here: edits already reached the view model through the
            // listeners, so the button only pops this fragment.
            parentFragmentManager.popBackStack()
        }
        // Only the exact ENTITY_TYPE value CHEMICAL_OR_LORNETRO gives the products label; any
        // other or missing value gives varieties.
        val buttonText = if (requireArguments().getString("ENTITY_TYPE", "") == "CHEMICAL_OR_LORNETRO") {
            R.string.PRODUCTS
        } else {
            R.string.IWP_VARIETIES
        }
        binding.applyButton.setText(buttonText)
        binding.applyButton.setOnClickListener {
            viewModel.applyOverallRates()
        }
    }

    override fun onValidationChanged(isValid: Boolean, view: EnterRateAndUnitView) {
        // Invalid input is ignored, so the last valid rate and unit applied stay in effect.
        if (isValid) {
            val rate = view.rate
            val unit = view.unit
            val productServerId = requireArguments().getString("PRODUCT_SERVER_ID", "")
            viewModel.applyRate(unit, rate, productServerId)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_STATE = 0
    }
}
