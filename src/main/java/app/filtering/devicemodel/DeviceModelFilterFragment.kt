/*
 * Lets the user pick device model ids as filter values for the scope and type given in the
 * arguments. onCreate stores scope and type on a fragment-scoped view model before onCreateView
 * builds the flows that read them. Model ids of the current org, the stored filters and the search
 * query are combined into checked rows for the adapter, and each checkbox change is written to the
 * filter repository.
 */
package app.filtering.devicemodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import app.dispatch2.scrollToTop
import app.filter2.FilterItem
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import com.wellatec.api.axiom.generated.v3.DeviceModel
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DeviceModelFilterFragment : Fragment() {

  companion object {

    const val DEFAULT_VALUE = 0
  }

  /**
   * Set in onCreate, and any earlier read throws UninitializedPropertyAccessException.
   */
  lateinit var viewModel: DeviceModelFilterViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both keys are required; a missing one throws IllegalArgumentException before the view model
    // is touched.
    val filterScope = requireArguments().getString("device model filter scope bundle key")
        ?: throw IllegalArgumentException("Filter scope must be provided!")
    val filterType = requireArguments().getString("device model filter type bundle key")
        ?: throw IllegalArgumentException("Filter type must be provided!")
    val application: MyOperationApplication = requireContext().applicationContext as MyOperationApplication
    val factory = MyOperationViewModelFactory(application)
    // Owned by this fragment, so recreation reuses the same instance and its search query.
    val model = ViewModelProvider(this, factory)
        .get(DeviceModelFilterViewModel::class.java)
    viewModel = model
    model.filterScope = filterScope
    model.filterType = filterType
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view: View = layoutInflater.inflate(R.layout.filter_device_model_fragment, container)
    val recyclerView: RecyclerView = view.findViewById(R.id.filter_device_model_content)
    val searchView: SearchView = view.findViewById(R.id.filter_device_model_list_search)
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

      override fun onQueryTextChange(newText: String?): Boolean {
        // Returns to the first row since the filtered list is about to change.
        recyclerView.scrollToTop(this@DeviceModelFilterFragment.lifecycleScope)
        // Null becomes the empty string, which every id contains, so all models show again.
        viewModel.searchQuery.value = newText ?: ""
        return false
      }

      override fun onQueryTextSubmit(query: String?): Boolean {
        recyclerView.scrollToTop(this@DeviceModelFilterFragment.lifecycleScope)
        viewModel.searchQuery.value = query ?: ""
        return false
      }
    })
    recyclerView.setHasFixedSize(true)
    recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
    // Checked inserts the id as a filter and unchecked deletes it; both writes run on the IO
    // dispatcher in viewModelScope, so they are not tied to this view.
    val adapter = DeviceModelAdapter(object : (String, Boolean) -> Unit {

      override fun invoke(
        deviceModelId: String,
        isSelected: Boolean
      ) {
        if (isSelected) {
          val model: DeviceModelFilterViewModel = viewModel
          model.viewModelScope.launch(model.dispatcherProvider.io()) {
            model.filterRepository.insertFilters(model.filterScope, model.filterType, deviceModelId)
          }
        } else {
          val model: DeviceModelFilterViewModel = viewModel
          model.viewModelScope.launch(model.dispatcherProvider.io()) {
            model.filterRepository.deleteFilters(model.filterScope, model.filterType, listOf(deviceModelId))
          }
        }
      }
    })
    val model: DeviceModelFilterViewModel = viewModel
    val application = model.application
    // Model ids of the current org, re-queried whenever the org id changes
    val machineModels = application.currentOrgFlow()
        .mapNotNull { it.id }
        .distinctUntilChanged()
        .flatMapLatest { orgId -> (model.displayRepository.repository.observeAccounts(orgId) as Flow<List<DeviceModel>>).map { it.map { m -> m.id } } }
    // Same pipeline over the terminals DAO, whose ids are appended after the machine ids below.
    val implementModels = application.currentOrgFlow()
        .mapNotNull { it.id }
        .distinctUntilChanged()
        .flatMapLatest { orgId -> (model.terminalsRepository.terminalDao.observeUserName(orgId) as Flow<List<DeviceModel>>).map { it.map { m -> m.id } } }
    // combine emits only after both sources have emitted; machine ids [A, B] and implement ids [B,
    // C] give [A, B, B, C], with duplicates kept.
    val availableModels = combine(machineModels, implementModels) { machineModelIds, implementModelIds ->
      machineModelIds + implementModelIds
    }
    // An id counts as selected when any stored filter's filterKey equals it.
    val selectedValues = model.filterRepository.observeFilters(model.filterScope, model.filterType)
    // With query "x1", "AX10" stays because matching ignores case while "B20" is dropped, and each
    // kept id fills both of FilterItem's first two arguments. The work runs on the default
    // dispatcher, and equal lists are not emitted again.
    val data = combine(availableModels, selectedValues, model.searchQuery) { modelIds, selected, query ->
      modelIds
          .filter { it.contains(query, ignoreCase = true) }
          .map { modelId -> FilterItem(modelId, modelId, selected.any { value -> value.filterKey == modelId }) }
    }
        .flowOn(model.dispatcherProvider.default())
        .distinctUntilChanged()
        .asLiveData()
    // Tied to the view lifecycle, so submissions stop when the view is destroyed.
    data.observe(viewLifecycleOwner, Observer { bindings: List<FilterItem> ->
      adapter.submitList(bindings)
    })
    recyclerView.setAdapter(adapter)
    return view
  }
}
