/*
 * Shows a searchable, checkable list of fertilizer types for the selected organisation and writes
 * each check or uncheck as a stored filter entry. onCreate must run first: it copies the scope and
 * type from the arguments into the view model, and the view setup and both jobs read them from
 * there. onCreateView maps the organisation flow to type lists, sends twenty placeholder rows
 * first, and pushes every list into the adapter through LiveData tied to the view lifecycle.
 */
package app.fertilizertypefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.handlers.MyOperationViewModelFactory
import app.chemicalbrand.OrgIdFlow
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class FertilizersTypeFilterFragment : Fragment() {

    lateinit var viewModel: FertilizersTypeFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws IllegalStateException when there is no arguments bundle at all.
        // A missing scope or type string throws IllegalArgumentException, so the fragment cannot
        // start without both.
        val filterScope = requireArguments().getString("fertilizers type filter scope bundle key")
            ?: throw IllegalArgumentException("Filter scope must be provided!")
        val filterKey = requireArguments().getString("fertilizers type filter type bundle key")
            ?: throw IllegalArgumentException("Filter type must be provided!")
        requireArguments().getString("fertilizers type filter archived type key")

        // *************************
        // NOTE: Ignoring the exclude archived key
        // *************************

        val application = requireContext().applicationContext as MyOperationApplication
        val myOperationViewModelFactory = MyOperationViewModelFactory(application)
        // The view model is scoped to this fragment, so the same instance comes back after a
        // configuration change and the scope and type are just reassigned.
        viewModel = ViewModelProvider(this, myOperationViewModelFactory).get(
            FertilizersTypeFilterViewModel::class.java
        )

        viewModel.filterScope = filterScope
        viewModel.filterType = filterKey
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.filter_fertilizers_type_fragment, container, false)

        val recyclerView = view.findViewById<RecyclerView>(R.id.filter_fertilizers_type_content)

        view.findViewById<SearchView>(R.id.filter_fertilizers_type_list_search)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Both callbacks turn a null query into an empty string and scroll to the top
                // first, so the list does not stay at an old offset. Returning false keeps the
                // SearchView's default handling.
                override fun onQueryTextChange(newText: String?): Boolean {
                    recyclerView.scrollToTop(lifecycleScope)
                    viewModel.getFieldFilterList().value = newText?:""
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    recyclerView.scrollToTop(lifecycleScope)
                    viewModel.getFieldFilterList().value = query?:""
                    return false
                }
            })

        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Writes are launched in the view model scope on the main dispatcher. They are not
        // cancelled when the fragment view is destroyed, only when the view model is cleared.
        val adapter = FertilizersTypeAdapter { fertilizerType, checked ->
            if (checked) {
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.main(),
                    block = TypeSelectedJob(viewModel, fertilizerType)
                )
            } else {
                viewModel.viewModelScope.launch(
                    viewModel.dispatcherProvider.main(),
                    block = TypeDeselectedJob(viewModel, fertilizerType)
                )
            }
        }

        // distinctUntilChanged stops a repeated emission of the same organisation id from
        // restarting the query. flatMapLatest cancels the previous organisation's type list
        // collection as soon as a different id arrives.
        val allFertilizerTypeFlow = viewModel.application.selectedOrgLiveData
            .asFlow()
            .let { orgFlow ->
                OrgIdFlow(orgFlow)
            }
            .distinctUntilChanged()
            .flatMapLatest { orgId -> viewModel.typeFilters(orgId) }

        val selectedTypeFlow = viewModel.filterRepository.observeFilters(
            viewModel.filterScope,
            viewModel.filterType
        )

        // flowOn moves everything upstream, including the organisation lookup and typeFilters,
        // onto the IO dispatcher. The second distinctUntilChanged drops a list equal to the one
        // just emitted, so the adapter is not resubmitted for nothing.
        val typesWithAppliedFlow = allFertilizerTypeFlow
            .flowOn(viewModel.dispatcherProvider.io())
            .distinctUntilChanged()

        // Placeholder rows shown as skeletons until the real list arrives.
        val shimmerTypes = flowOf((1..20).map { null })
        // The twenty nulls reach onBindViewHolder's null branch, so each row shows a skeleton
        // until a real list replaces them.
        val adapterFlow = merge(shimmerTypes, typesWithAppliedFlow)

        val data = adapterFlow.asLiveData()

        // Observing with viewLifecycleOwner stops list submissions once the view is destroyed,
        // even while the fragment itself lives on.
        data.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        recyclerView.adapter = adapter
        return view
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
