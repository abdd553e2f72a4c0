/*
 * Lists the solution rates held by LorneTroSolutionRateViewModel and lets the user change their
 * unit through a bottom sheet. onCreateView must obtain the view model before onViewCreated
 * observes it and builds the adapter. Each unit pick carries extras saying whether it is for the
 * overall rate or one chemical, which onItemSelected uses to update the matching LiveData, whose
 * observers then redraw the list.
 */
package unitselection

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.handlers.MyOperationViewModelFactory
import app.selection.ui.SelectionBottomSheet.ItemSelectedListener
import app.selection.ui.UnitOfMeasureSelectionSheet.UnitOfMeasureSheetFactory as UnitOfMeasureSelectionSheet
import app.tankmixcreation.RatesPresenceObserver
import app.tankmixcreation.SolutionRateAdapter
import app.tankmixcreation.LorneTroSolutionRateViewModel
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.data.pojo.UnitOfMeasure
import com.wellatec.myoperations.inline_creation.tank_mix.bundle.LorneTroCreationSolutionRateBundle
import com.wellatec.myoperations.utility.ConfirmationDialogFragment

class UnitSelectionFragment : Fragment(), ConfirmationDialogFragment.Listener, ItemSelectedListener<UnitOfMeasure> {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LorneTroSolutionRateViewModel
    lateinit var adapter: SolutionRateAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        // Scoped to this fragment, so it survives configuration changes but not the fragment's
        // removal.
        viewModel = ViewModelProvider(this, MyOperationViewModelFactory(application)).get(LorneTroSolutionRateViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadEvent.observe(viewLifecycleOwner) { event ->
            event.consume()
        }
        viewModel.solutionRateListEvent.observe(viewLifecycleOwner) { event ->
            event.consume()
        }
        // The third argument opens the picker for the overall rate; the trailing lambda
        // re-registers RatesPresenceObserver on isLoading.
        adapter = SolutionRateAdapter(
            requireContext(),
            ::onRemoveSolutionRate,
            View.OnClickListener { onSelectUnit(null, true) }
        ) {
            // MediatorLiveData.addSource throws if the source is already added with a different
            // observer, so the old one is removed first.
            viewModel.isLoading.removeSource(viewModel.selectedSolutionRates)
            viewModel.isLoading.addSource(viewModel.selectedSolutionRates, RatesPresenceObserver(viewModel))
        }
        // Any change to the rates or the overall bundle redraws the whole list.
        viewModel.selectedSolutionRates.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        viewModel.solutionRateBundles.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun onSelectUnit(chemicalId: String?, overall: Boolean) {
        // Does nothing until the overall bundle has a value.
        viewModel.solutionRateBundles.value?.run {
            showUnitSelection(availableUnits, unit, overall, chemicalId)
        }
    }

    /** Units a solution rate can take: the liquid units of the view model. */
    private val LorneTroCreationSolutionRateBundle.availableUnits: List<UnitOfMeasure>
        get() = viewModel.getLiquidUnits()

    /**
     * The preselected index is -1 when unit is not among availableUnits.
     */
    fun showUnitSelection(
        availableUnits: List<UnitOfMeasure>,
        unit: UnitOfMeasure,
        overall: Boolean,
        chemicalId: String?,
    ) {
        // The extras travel with the sheet and come back in onItemSelected, so these keys must
        // match the ones read there.
        Bundle().apply {
            if (overall) {
                putBoolean("overall rate", true)
            }
            else {
                putBoolean("overall rate", false)
                // chemicalId may be null here; onItemSelected then reads it as an empty string.
                putString("chemical id", chemicalId)
            }
        }.also { extras ->
            UnitOfMeasureSelectionSheet.newInstance(requireContext(), extras, availableUnits, availableUnits.indexOf(unit))
                .show(childFragmentManager, "unit selection")
        }
    }

    private fun onRemoveSolutionRate(bundle: LorneTroCreationSolutionRateBundle) {
    }

    override fun onDialogCancel(requestCode: Int) {
    }

    /**
     * Any accepted confirmation ends the activity with RESULT_CANCELED, whatever the input or
     * request code.
     */
    override fun onInputAccepted(requestCode: Int, input: String) {
        requireActivity().run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onItemSelected(extras: Bundle?, requestCode: Int, item: UnitOfMeasure) {
        extras?.run {
            val overall = getBoolean("overall rate")
            // A missing id becomes "", which also matches bundles whose chemical or serverId is
            // null, since both sides fall back to "".
            val chemicalId = getString("chemical id") ?: ""
            if (overall) {
                viewModel.solutionRateBundles.value?.run {
                    // The bundle is changed in place, then set again so observers fire and the
                    // list redraws.
                    unit = item
                    viewModel.solutionRateBundles.value = this
                }
            }
            else {
                // apply hands back the same list after updating the matching bundles; reassigning
                // it notifies observers. With no value, nothing happens.
                viewModel.selectedSolutionRates.value?.apply {
                    filter { bundle ->
                        (bundle.chemicalEntity?.serverId ?: "") == chemicalId
                    }.forEach { bundle ->
                        bundle.unit = item
                    }
                }?.also { list ->
                    viewModel.selectedSolutionRates.value = list
                }
            }
        }
    }

    override fun onNeutralClick(requestCode: Int) {
    }

    companion object {
        const val INITIAL_REQUEST_CODE: Int = 0
    }
}
