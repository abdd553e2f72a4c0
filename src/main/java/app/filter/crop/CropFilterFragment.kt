/*
 * Shows a searchable, checkable list of crops for one filter scope and type taken from the
 * fragment arguments. onCreate gets the view model and stores scope and type on it, which must
 * happen before onCreateView reads them for the repository query. The list combines the selected
 * organization's crops, the applied filters and the search text into FilterItems, with twenty null
 * placeholders emitted first so rows show skeletons meanwhile. Checkbox changes launch a select or
 * deselect action on the view model's IO dispatcher.
 */
package app.filter.crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class CropFilterFragment : Fragment(){

    lateinit var viewModel: CropFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both arguments are required; a missing key fails creation with IllegalArgumentException
        // instead of running with an unknown scope or type.
        val filterScope = requireArguments().getString("filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterType = requireArguments().getString("filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")

        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(
            application = application
        )
        // A ViewModelProvider scoped to this fragment returns the same instance across
        // configuration changes, so scope and type are simply set on it again after each
        // recreation.
        viewModel = ViewModelProvider(this, factory).get(CropFilterViewModel::class.java)

        viewModel.filterScope = filterScope
        viewModel.filterType = filterType
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.filter_crop_fragment, container)
        val recyclerView = view.findViewById<RecyclerView>(R.id.filter_crop_content)

        view.findViewById<SearchView>(R.id.filter_crop_list_search)
            .setOnQueryTextListener(CropQueryListener(recyclerView, this))

        recyclerView.apply {
            setHasFixedSize(true)

            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        // A checked box runs CropSelectedAction and an unchecked one runs CropDeselectedAction,
        // each launched in viewModelScope on the IO dispatcher so the work stays off the main
        // thread and outlives this view.
        val filterAdapter = CropAdapter { crop, isChecked ->
            if (isChecked) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    CropSelectedAction(viewModel, crop)()
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    CropDeselectedAction(viewModel, crop)()
                }
            }
        }

        // Crops of the selected organization, reloaded whenever the organization changes
        val cropFilters = viewModel.application.selectedOrgLiveData.asFlow()
            .map { it.id }
            .distinctUntilChanged()
            .transformLatest(CropFiltersFlow(viewModel))

        // combine emits once all three inputs have emitted, then again on any change; flowOn moves
        // the builder to the default dispatcher, and equal results are dropped so the adapter is
        // not resubmitted with the same list.
        val options = combine(
            cropFilters,
            viewModel.filterRepository.observeFilters(viewModel.filterScope, viewModel.filterType),
            viewModel.searchText
        ) { crops, appliedFilters, searchText ->
            CropOptionsBuilder(viewModel)(crops as List<String>, appliedFilters, searchText)
        }
            .flowOn(viewModel.dispatcherProvider.default())
            .distinctUntilChanged()

        // Placeholder items shown as skeletons until the real list arrives
        val placeholders: List<FilterItem?> = (1..20).map { null }

        // The placeholder list is emitted at once, so skeletons show until options emits;
        // observing with viewLifecycleOwner stops updates when the fragment's view is destroyed.
        val data: LiveData<List<FilterItem?>> = merge(flowOf(placeholders), options).asLiveData()
        data.observe(
            viewLifecycleOwner,
            Observer(SubmitListAction(filterAdapter))
        )

        recyclerView.adapter = filterAdapter

        return view
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
