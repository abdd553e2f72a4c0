/*
 * Shows a read-only, searchable list of prescriptions for the field selected in the
 * activity-scoped work plan. createViewModel seeds a fragment-scoped PrescriptionListViewModel
 * from the plan: the field's server id as filter text, a selected file id, and a rate map chosen
 * by work type. The adapter's preview and legend callbacks write to the activity-scoped
 * prescription view model. onCreateView observes the list view model's selected file id and items
 * to redraw rows, update the empty state and report availability back to the plan.
 */
package com.wellatec.myoperations.generic_list.prescription

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import com.wellatec.myoperations.generic_list.GenericListFragment2
import app.handlers.MyOperationViewModelFactory
import features.FeatureFlag
import features.FeatureFlags
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ListViewModel
import mappers.Prescription
import mappers.PrescriptionAdapter
import mappers.PrescriptionListViewModel
import fieldlist.ListObserver
import app.plan.WorkPlanViewModel
import prescription.sort.PrescriptionSortProvider
import prescription.sort.PrescriptionSorter
import app.viewmodel.mapping.PlannedWorkRateModel

class PrescriptionListFragment : GenericListFragment2<Prescription>() {

    override fun isEditable(): Boolean = false

    override fun isSearchEnabled(): Boolean = true

    override fun isSortEnabled(): Boolean = false

    override fun getAddCellTypeRes(): Int = R.string.PRESCRIPTION

    override fun getEmptyStateIconRes(): Int = 0

    override fun getSearchEmptyTextRes(): Int = R.string.no_results_found

    override fun getEmptyTextRes(): Int = R.string.NO_PRESCRIPTIONS_AVAILABLE

    override fun createSelectionHandler(): ItemActionListener<Prescription> = editor.input.CallbackDispatcher(this, 3) as ItemActionListener<Prescription>

    /**
     * Activity-scoped, so other fragments of the same activity share this instance; it is built
     * from the application context.
     */
    val planViewModel: WorkPlanViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    /**
     * Also activity-scoped. It is a different instance from the fragment-scoped one that
     * createViewModel obtains, even though both have the same class.
     */
    val prescriptionViewModel: PrescriptionListViewModel by activityViewModels {
        MyOperationViewModelFactory(requireContext().applicationContext as Application)
    }

    override fun createAdapter(): GenericListAdapter<Prescription> {
        // A row's preview selects its prescription file; its legend loads the file's GeoJSON legend.
        return PrescriptionAdapter(
            listener = createSelectionHandler(),
            loadPreview = { fileId -> prescriptionViewModel.setRxServerId(fileId) },
            loadRxLegends = { rxServerId -> prescriptionViewModel.setPrescriptionGeoJson(rxServerId) }
        )
    }

    /**
     * Uses this fragment as the scope. The view model is seeded only when the plan has a selected
     * field; otherwise it is returned as the provider gives it.
     */
    override fun createViewModel(): ListViewModel<Prescription> {
        val app = requireContext().applicationContext as Application
        val factory = MyOperationViewModelFactory(app)
        val viewModel = ViewModelProvider(this, factory)
            .get(PrescriptionListViewModel::class.java)

        val selectedField = planViewModel.selectedField.value
        if (selectedField != null) {
            viewModel.filterText.value = selectedField.field?.serverId
            when {
                // While the plan is loading, the plan's stored prescription id is used rather than
                // a lookup in the rate maps.
                planViewModel.isLoading -> {
                    planViewModel.selectedPrescriptionId?.let { rxId -> viewModel.setRxServerId(rxId) }
                }
                else -> {
                    val currentWorkType = planViewModel.workTypeLiveData.value
                    val prescriptions = when {
                        // Only the TILLAGE work type reads field rates. Every other type,
                        // including a null work type, reads product rates. A null map becomes
                        // empty, so no file id is set.
                        currentWorkType?.name == "TILLAGE" -> planViewModel.fieldRatesLiveData.value
                        else -> planViewModel.productRatesLiveData.value
                    } ?: emptyMap()

                    // Keys whose field server id equals the selected one are kept, and two null
                    // ids also match. For example, with entries for fields A and B and A selected,
                    // only A's entry remains, and its file id is selected.
                    val filteredPrescriptions = prescriptions.filterKeys {
                        it.field?.serverId == selectedField.field?.serverId
                    }

                    if (filteredPrescriptions.isNotEmpty()) {
                        viewModel.setRxServerId(filteredPrescriptions.values.first().file?.id)
                    }
                }
            }

            // Заполнение ViewModel данными
            viewModel.prescriptionsBySource = when {
                // Repeats the work-type choice above to fill the view model's source map, falling
                // back to an empty mutable map.
                planViewModel.workTypeLiveData.value?.name == "TILLAGE" ->
                    planViewModel.fieldRatesLiveData.value ?: mutableMapOf()
                else ->
                    planViewModel.productRatesLiveData.value ?: mutableMapOf()
            }

            // toString on a null id stores the text "null".
            viewModel.selectedFieldId = planViewModel.selectedPrescriptionId.toString()

            // Инициализация источников данных
            viewModel.setupSources()
        }

        return viewModel
    }

    override fun initViewModels() {
        // The sorter options are every PrescriptionSorter type.
        sortViewModel.setController(PrescriptionSortProvider())
        sortViewModel.options = PrescriptionSorter.SorterType.values()
    }

    override fun submitItems(list: List<ListItem?>?) {
        adapter.setItems(list, sortViewModel.selectedOption.value)
        // A null list counts as zero items.
        updateEmptyState(list?.size ?: 0)
    }

    override fun hasAddButton(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both observers below use viewLifecycleOwner, so they stop when the view is destroyed.
        val v = super.onCreateView(inflater, parent, savedInstanceState)

        (listViewModel as? PrescriptionListViewModel)?.rxServerIdLiveData?.observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { fileId ->
            (adapter as? PrescriptionAdapter)?.selectedFileId = fileId
            // Every row is rebound, because any of them may show the selection.
            adapter.notifyDataSetChanged()
        }
        )

        (listViewModel as PrescriptionListViewModel).getListItems().observe(
            viewLifecycleOwner, androidx.lifecycle.Observer { list ->
            adapter.setItems(list, sortViewModel.selectedOption.value)
            updateEmptyState(list.size)
            // postValue tells the plan whether this field has any prescriptions.
            planViewModel.prescriptionsAvailable.postValue(list.isNotEmpty())
        }
        )

        return v
    }
}
