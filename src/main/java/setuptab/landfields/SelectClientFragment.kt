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
import app.calendar.ClickDispatcher
import app.calendar.ViewClickListener
import app.dispatch2.scrollToTop
import app.belroza.ViewClickDispatcher
import app.handlers.ClickRouter
import app.handlers.MyOperationViewModelFactory
import snackbar.createSnackbar
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Bottom sheet for picking a client from a searchable list; as the ClientSelectionListener it also
 * receives the ID of a newly saved client.
 */
class SelectClientFragment : DismissibleBottomSheet(), ClientSelectionListener {

    companion object {
        const val ZERO = 0
    }

    /** ViewModel that provides client data and handles business logic. */
    lateinit var viewModel: SetupTabSelectClientViewModel

    /** Main view container used throughout the fragment. Never null after [onCreateView]. */
    private lateinit var view: View

    /** RecyclerView used to display the searchable list of clients. */
    private lateinit var recyclerView: RecyclerView

    /** Adapter responsible for rendering client list items. */
    private lateinit var adapter: ClientAdapter

    /**
     * Called with the ID of a saved client.
     *
     * Displays a success snackbar and updates the selected client in the ViewModel,
     * then scrolls the RecyclerView to the newly selected item.
     */
    override fun onClientSelected(clientId: String) {
        val snackbarContainer =
            view.findViewById<CoordinatorLayout>(R.id.select_client_snackbar_container)

        val successSnackbar = createSnackbar(
            requireContext(),
            snackbarContainer,
            getString(R.string.CLIENT_SAVED_SUCCESSFULLY),
            MessageType.SUCCESS
        )

        viewModel.uiMessageService.enqueue(successSnackbar)

        // The ViewModel and the adapter are both updated before notifying, so the redraw shows the
        // new selection.
        viewModel.selectedClientId = clientId
        adapter.selectedClientId = clientId
        adapter.notifyDataSetChanged()

        // Scrolling runs after the refresh so the index matches the updated rows.
        recyclerView.scrollToPosition(adapter.indexOfSelectedClient())
    }

    /**
     * Initializes the ViewModel and extracts any input parameters passed via arguments.
     *
     * - Retrieves the currently selected client ID.
     * - Retrieves the farm ID.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)

        viewModel = ViewModelProvider(this, factory)[SetupTabSelectClientViewModel::class.java]

        // A missing bundle or key gives an empty ID. This must run before onCreateView, because
        // the adapter is seeded from the ViewModel's selected ID.
        val selectedClientId = arguments?.getString("clientId", "") ?: ""
        viewModel.selectedClientId = selectedClientId

        // The "farmId" argument seeds viewModel.query, and is empty when absent.
        val query = arguments?.getString("farmId", "") ?: ""
        viewModel.searchQuery = query
    }

    /**
     * Creates the UI layout, initializes views, sets up RecyclerView and listeners,
     * and binds observers for search and data state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated without a parent, and is kept in the view field so onClientSelected
        // can find the snackbar container later.
        view = inflater.inflate(R.layout.setup_tab_select_client, null)

        recyclerView = view.findViewById(R.id.select_client_recyclerview)

        view.findViewById<MaterialButton>(R.id.select_client_add_button)
            .setOnClickListener(ViewClickDispatcher(this, 15))

        view.findViewById<MaterialButton>(R.id.select_client_back_button)
            .setOnClickListener(ClickRouter(this, 18))

        view.findViewById<MaterialButton>(R.id.select_client_cancel_button)
            .setOnClickListener(ViewClickListener(this, 20))

        view.findViewById<MaterialButton>(R.id.select_client_save_button)
            .setOnClickListener(ClickDispatcher(this, 13))

        // The adapter starts with the ID restored in onCreate; a row tap writes the chosen ID back
        // to the ViewModel.
        adapter = ClientAdapter(viewModel.selectedClientId) {
            viewModel.selectedClientId = it
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        // Collection stops below STARTED and restarts, with a fresh collector, each time the
        // fragment is started again.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.clientsStateFlow.collect(ClientListCollector())
            }
        }

        // Configure search input behavior and updates
        val searchView = view.findViewById<SearchView>(R.id.select_client_search_view)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                // A null query becomes an empty one; returning false leaves SearchView's default
                // handling in place.
                viewModel.queryFlow.value = newText ?: ""
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.queryFlow.value = query ?: ""
                return false
            }
        })

        return view
    }

    /**
     * Internal flow collector responsible for updating the adapter
     * whenever the client list state changes.
     */
    private inner class ClientListCollector :
        FlowCollector<SelectClientState> {

        override suspend fun emit(value: SelectClientState) {
            // Each emission replaces the whole list, then scrolls to wherever the selected client
            // now sits.
            adapter.clients = value.clients
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(adapter.indexOfSelectedClient())
        }
    }

    /**
     * Pauses UI message handling when the fragment is not visible.
     */
    override fun onPause() {
        super.onPause()
        // Messages stay inactive while paused and are re-enabled in onResume.
        viewModel.uiMessageService.setPaused(false)
    }

    /**
     * Resumes UI message handling when the fragment becomes visible again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }
}
