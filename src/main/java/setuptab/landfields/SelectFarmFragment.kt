/*
 * Shows a bottom sheet listing a client's farms, where the user can search, pick a farm and see
 * confirmation when a farm is saved. onCreate builds the view model and seeds the selected farm id
 * and client id from the arguments. onCreateView must run after that, because it creates the
 * adapter from the view model's current selection. It then keeps the list in sync with the farms
 * flow while the sheet is started. Search text is pushed into the view model's query flow, and
 * onMessage marks a newly saved farm as selected.
 */
package setuptab.landfields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.dispatch4.ViewClickListener2
import app.mapping2.ViewClickHandler
import app.handlers.MyOperationViewModelFactory
import snackbar.SnackbarFactory
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectFarmFragment : DismissibleBottomSheet(), MessageCallback {
    companion object {
        const val NO_INDEX = 0
    }
    /**
     * Created in onCreate. Its farmFilterName holds the id of the selected farm, and both the
     * adapter and onMessage write to it.
     */
    internal lateinit var viewModel: SelectFarmViewModel
    private lateinit var view: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SelectFarmAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory)[SelectFarmViewModel::class.java]
        // A missing argument bundle or a missing key leaves both values as empty strings.
        viewModel.farmFilterName = arguments?.getString("farmId", "") ?: ""
        viewModel.clientId = arguments?.getString("clientId", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        view = inflater.inflate(R.layout.setup_tab_select_farm, null)
        recyclerView = view.findViewById(R.id.select_farm_recyclerview)
        val addButton = view.findViewById<MaterialButton>(R.id.select_farm_add_button)
        addButton.setOnClickListener(ViewClickHandler(this, 14))
        val backButton = view.findViewById<MaterialButton>(R.id.select_farm_back_button)
        backButton.setOnClickListener {
            dismiss()
        }
        val cancelButton = view.findViewById<MaterialButton>(R.id.select_farm_cancel_button)
        cancelButton.setOnClickListener {
            dismiss()
        }
        val saveButton = view.findViewById<MaterialButton>(R.id.select_farm_save_button)
        saveButton.setOnClickListener(ViewClickListener2(this, 16))
        // Clicking a farm marks it as the selected one
        adapter = SelectFarmAdapter(viewModel.farmFilterName) {
            // Writing the choice into the view model lets the next adapter built in onCreateView
            // start from the same selection.
            viewModel.farmFilterName = it
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        // repeatOnLifecycle starts collecting each time the lifecycle reaches STARTED and cancels
        // it when the lifecycle drops below that state, so list updates only arrive while the
        // sheet is visible.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.farms.collect { farmState ->
                    adapter.farms = farmState.farms
                    // The whole list is replaced, so every row is rebound rather than only the
                    // changed ones.
                    adapter.notifyDataSetChanged()
                    // Scrolls to the index the adapter reports for the selected farm, so the
                    // current choice stays on screen after each update.
                    recyclerView.scrollToPosition(adapter.indexOfSelectedFarm())
                }
            }
        }
        val searchView = view.findViewById<SearchView>(R.id.select_farm_search_view)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Change and submit behave the same way: jump to the top of the list, then publish the
            // query, with null turned into "". Returning false leaves the SearchView's default
            // handling in place.
            override fun onQueryTextChange(query: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQueryFlow.value = query?: ""
                return false
            }
            override fun onQueryTextSubmit(query: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQueryFlow.value = query?: ""
                return false
            }
        })
        return view
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    /**
     * Queues a success snackbar through the shared message service, then stores the saved id in
     * both the view model and the adapter so the two agree. It touches the lateinit view and
     * adapter, so it must not be called before onCreateView has run.
     */
    override fun onMessage(farmId: String) {
        val messageText = getString(R.string.FARM_SAVED_SUCCESSFULLY)
        val container =
            view.findViewById<CoordinatorLayout>(R.id.select_farm_snackbar_container)
        viewModel.uiMessageService.enqueue(SnackbarFactory.create(requireContext(), container, messageText, MessageType.SUCCESS))
        viewModel.farmFilterName = farmId
        adapter.selectedFarmId = farmId
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(adapter.indexOfSelectedFarm())
    }
}
