/*
 * Screen where the user enters a rate and unit for each field entry under the TILLAGE work type,
 * listed by FieldRateAdapter and backed by the activity-scoped WorkPlanViewModel. Row callbacks
 * open the unit sheet or pass selection, validity and rate text on to the view model. The overall
 * rate view reports through onValidationChanged, which copies its rate and unit into every product
 * field entry and rebuilds the rows.
 */
package app.lifecycle.observer

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch4.ActionClickListener
import app.belroza.ViewClickDispatcher
import app.fields.rates.FieldRateAdapter
import app.handlers.MyOperationViewModelFactory
import app.handlers.ObserverDispatcher
import app.plan.WorkPlanViewModel
import app.selection.ui.SelectionBottomSheet
import app.selection.ui.UnitOfMeasureSelectionSheet
import app.ui.EnterRateBinding
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.manual_documentation.enter_rate_and_unit.EnterRateAndUnitView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.NumberFormat
import java.util.Locale

class RateUnitFragment : Fragment(), SelectionBottomSheet.ItemSelectedListener<UnitOfMeasure>,
    EnterRateAndUnitView.RateListener {
    internal lateinit var adapter: FieldRateAdapter
    internal lateinit var binding: EnterRateBinding
    internal val viewModel: WorkPlanViewModel by activityViewModels { MyOperationViewModelFactory(requireContext().applicationContext as Application) }
    internal var units: List<UnitOfMeasure> = listOf()

    /**
     * Opens the unit sheet for the overall rate, marked by bundle_is_overall_rate set to true, and
     * passes position 0.
     */
    override fun onDone() {
        val bundle = Bundle().apply {
            putBoolean("bundle_is_overall_rate", true)
        }
        UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(
            requireContext(),
            bundle, units, 0
        ).show(childFragmentManager, "unit selection")
    }

    /**
     * The chosen unit and bundle are not used here; the sheet found by its tag is only dismissed.
     */
    override fun onItemSelected(bundle: Bundle?, position: Int, item: UnitOfMeasure) {
        (childFragmentManager.findFragmentByTag("unit selection") as? BottomSheetDialogFragment)?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Field rates are rebuilt before inflating, ahead of loadFieldEntries in onViewCreated.
        viewModel.rebuildFieldRates()
        binding = EnterRateBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeFieldSelections().asLiveData().observe(viewLifecycleOwner) {
            adapter.rateValidity = it
            adapter.notifyDataSetChanged()
        }
        adapter = FieldRateAdapter(
            onSaveRates = { rate, unit, pos, id, productFieldId ->
                UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory.newInstance(requireContext(),
                    Bundle().apply {
                        putString("unit selection", rate)
                        putString("bundle_field_id", id)
                        putString("product_field_id", productFieldId)
                        putBoolean("bundle_is_overall_rate", false)
                    },
                    unit,
                    pos
                ).show(childFragmentManager, "unit selection")
            },
            onRateChanged = { fieldId, productFieldId, selected ->
                if (selected)
                    viewModel.removeRow(fieldId.orEmpty(), productFieldId.orEmpty(), "TILLAGE")
                else viewModel.selectPrescription(fieldId.orEmpty(), productFieldId.orEmpty())
            },
            onRateValid = {
                viewModel._validity.value = it
            },
            onRateTextChange = { model, bundleId ->
                viewModel.applyFieldRate(model, bundleId)
            },
            workTypeName = "TILLAGE"
        )
        viewModel.observerDispatcher.observe(viewLifecycleOwner, ObserverDispatcher(this, 15))
        viewModel.loadFieldEntries()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.saveButton.setOnClickListener(ActionClickListener(this, 13))
        // The apply button is relabelled Back, and it and the save button both dispatch with code
        // 13 through different listener types.
        binding.applyButton.setText(R.string.BACK)
        binding.applyButton.setOnClickListener(ViewClickDispatcher(this, 13))
        binding.title.text = requireContext().getString(R.string.IWP_SET_DEPTH)
    }

    /**
     * Invalid input is ignored. For valid input each entry gets the unit when one is set and the
     * rate when the text is non-null, and the rows are rebuilt once at the end.
     */
    override fun onValidationChanged(valid: Boolean, view: EnterRateAndUnitView) {
        if (valid) {
            viewModel.rateLiveData.value = view.rate
            val rate = view.rate
            val unit = view.unit
            for (entry in viewModel.productFieldEntries) {
                if (unit != null) {
                    entry.second.unit = unit
                }
                if (rate != null) {
                    // Parsing follows the device locale: 1,5 reads as 1.5 under a German locale
                    // but as 15 under US English, and text with no leading number makes parse
                    // throw ParseException.
                    val format = NumberFormat.getInstance(Locale.getDefault())
                    // An empty rate clears the value
                    entry.second.rate = if (rate.isEmpty()) null else format.parse(rate).toDouble()
                    // The entry is only stored when the rate text is non-null; a unit-only change
                    // stays on the entry object without this call.
                    viewModel.updateEntry(entry)
                }
            }
            viewModel.rebuildFieldRates()
        }
    }
}
