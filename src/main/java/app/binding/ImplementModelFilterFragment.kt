/*
 * Shows a searchable checklist of machine and implement models for the current organization and
 * records the user's picks as filters. onCreate reads the scope and type from the arguments and
 * stores them on the view model. onCreateView then joins four inputs into the list the adapter
 * shows: both model flows, the saved filters for that scope and type, and the search text.
 * Checkbox taps launch select or deselect work on the IO dispatcher.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * ImplementModel filter selector fragment. Allows for the user to chose which types of ImplementModels to display.
 */
class ImplementModelFilterFragment : Fragment() {

	lateinit var viewModel: ImplementModelFilterViewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both arguments are required, and a missing one throws IllegalArgumentException before
		// any view is built.
		val filterScope = requireArguments().getString("implement model filter scope bundle key")
			?: throw IllegalArgumentException("Filter scope must be provided!")
		val filterType = requireArguments().getString("implement model filter type bundle key")
			?: throw IllegalArgumentException("Filter type must be provided!")

		val application = requireContext().applicationContext as MyOperationApplication
		val factory = MyOperationViewModelFactory(application)
		viewModel = ViewModelProvider(this, factory)
			.get(ImplementModelFilterViewModel::class.java)
		// These must be set here, because onCreateView reads them when it calls observeFilters.
		viewModel.filterScope = filterScope
		viewModel.filterType = filterType
	}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.filter_implement_model_fragment, container)
        val list = view.findViewById<RecyclerView>(R.id.filter_implement_model_content)
        val searchView = view.findViewById<SearchView>(R.id.filter_implement_model_list_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                list.scrollToTop(lifecycleScope)
				// Each text change scrolls the list to the top and pushes the text into
				// selectedModelState, which reruns the combine below. Null becomes empty text,
				// which keeps every row.
				viewModel.selectedModelState.value = newText ?: ""
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                list.scrollToTop(lifecycleScope)
				viewModel.selectedModelState.value = query ?: ""
                return false
            }

        })
        list.setHasFixedSize(true)
        list.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        // The adapter passes the wanted state, so true selects the model and false deselects it.
        // Both run in viewModelScope, not in the fragment's view lifecycle.
        val adapter = ImplementModelFilterAdapter { implementModel, applied ->
            if (applied) {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    SelectImplementModelCoroutine(viewModel, implementModel)()
                }
            } else {
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    DeselectImplementModelCoroutine(viewModel, implementModel)()
                }
            }
        }
        // Models of the current organization, re-queried whenever the organization id changes
        val machineModels = OrgIdsFlowAlt(viewModel.application.currentOrgFlow())
            .distinctUntilChanged()
            .flatMapLatest { orgId ->
                viewModel.machinesRepository.machineDao.observeMachineYear(orgId) as Flow<List<String>>
            }
        // This uses the same organization-id flow as above but reads implement models, and the !!
        // throws if the DAO returns null.
        val implementModels = OrgIdsFlowAlt(viewModel.application.currentOrgFlow())
            .distinctUntilChanged()
            .flatMapLatest { orgId ->
                viewModel.implementRepository.implementDao.implementModels(orgId)!!
            }
        // An emission from the joined models, the saved filters or the search text rebuilds the
        // rows. For example, typing "a" filters again without querying the models again. flowOn
        // moves this work to the default dispatcher, and distinctUntilChanged drops identical
        // lists before they reach the LiveData, which is observed only during the view lifecycle.
        combine(
            combine(machineModels, implementModels, ::allModels),
            viewModel.filterRepository
				.observeFilters(viewModel.filterScope, viewModel.filterType),
			viewModel.selectedModelState
		) { models, selectedModels, searchText ->
            filteredModels(viewModel.application, models, selectedModels, searchText)
        }
		.flowOn(viewModel.dispatcherProvider.default())
		.distinctUntilChanged()
		.asLiveData()
        .observe(viewLifecycleOwner) {
            // submitList diffs the new list against the current one, so only rows that changed are
            // bound again.
            adapter.submitList(it)
        }
        list.adapter = adapter

        return view
    }

}
