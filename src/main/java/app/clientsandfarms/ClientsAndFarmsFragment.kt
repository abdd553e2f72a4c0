/*
 * Shows the land setup list of clients, farms and fields, with filter chips, a search box and an
 * add button, backed by a ClientsAndFarmsViewModel shared through the parent fragment. onCreate
 * must run first to obtain the view model. onCreateView then wires chip, row and search handlers
 * that write filter and selection state into the view model and the filter repository. Ten flows
 * are combined and turned into rows by ClientsAndFarmsListBuilder off the main thread, then
 * submitted to the adapter. These flows are the org-scoped repository data plus the filter,
 * selection, search and archived state. onViewCreated separately tracks the ADD_FIELD permission
 * to show or hide the add button.
 */
package app.clientsandfarms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.combine
import app.model.AppliedFilterEntity
import app.model.ClientEntity
import app.model.FarmEntity
import app.setup.land.LandListItemModel
import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType
import kotlinx.coroutines.flow.transformLatest
import androidx.lifecycle.viewModelScope
import app.dispatch2.scrollToTop
import app.dispatch4.ChipBinder
import app.handlers.MyOperationViewModelFactory
import app.tabs.FieldClickListener
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.MessageType
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import field.list.Refreshable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import listeners.ClientCheckListener
import listeners.ClientClickListener
import listeners.FarmCheckListener
import listeners.FarmClickListener
import navigation.Destination
import navigation.Navigator
import setuptab.landfields.SaveFragment
import snackbar.SnackbarFactory

class ClientsAndFarmsFragment :
    Fragment(),
    Refreshable {
    companion object {
        const val DEFAULT_STATE = 0
        const val NONE_VALUE = 0
    }

    /**
     * Kept after onCreateView so onRefresh can look up the snackbar container.
     */
    private lateinit var rootView: View
    private lateinit var addButton: ExtendedFloatingActionButton

    /**
     * Assigned in onCreate; because it is lateinit, any read before that throws.
     */
    lateinit var viewModel: ClientsAndFarmsViewModel

    private lateinit var adapter: ClientsAndFarmsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        // Scoping to the parent fragment means every fragment that asks the same parent for
        // ClientsAndFarmsViewModel gets this instance, with its search and selection state.
        viewModel = ViewModelProvider(
            requireParentFragment(),
            MyOperationViewModelFactory(application)
        ).get(ClientsAndFarmsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's XML layout params are not applied here.
        rootView =
            inflater.inflate(R.layout.setup_tab_land_clients_and_farms_list, null /* parent */)

        val chipGroup =
            rootView.findViewById<ChipGroup>(R.id.setup_tab_land_clients_and_farms_list_filter_chip_group)
        val clientChip =
            rootView.findViewById<Chip>(R.id.setup_tab_land_clients_and_farms_list_client_chip)
        val farmChip =
            rootView.findViewById<Chip>(R.id.setup_tab_land_clients_and_farms_list_farm_chip)
        val fieldChip =
            rootView.findViewById<Chip>(R.id.setup_tab_land_clients_and_farms_list_field_chip)
        val archivedChip =
            rootView.findViewById<Chip>(R.id.setup_tab_land_clients_and_farms_list_archived_chip)

        addButton = rootView.findViewById(R.id.setup_tab_land_clients_and_farms_list_add)

        val searchView =
            rootView.findViewById<SearchView>(R.id.setup_tab_land_clients_and_farms_list_search)
        val emptyView =
            rootView.findViewById<ConstraintLayout>(R.id.setup_tab_land_dialog_clients_and_farms_empty_state_view)
        val clientClickListener = object : ClientClickListener {
            override fun onClientClick(clientId: String) {
                // Toggles the id by assigning a new list, for example ["a"] becomes [] and []
                // becomes ["a"]. The StateFlow emits only when the new list differs, and that
                // emission reaches the combine below as selectedClients.
                viewModel.selectedClients.value = viewModel.selectedClients.value.let {
                    if (it.contains(clientId)) {
                        it.minus(clientId)
                    } else {
                        it.plus(clientId)
                    }
                }
            }
        }
        val farmClickListener = object : FarmClickListener {
            override fun onFarmClick(farmId: String) {
                // Same toggle for farm ids; selectedFarms also feeds the combine below.
                viewModel.selectedFarms.value = viewModel.selectedFarms.value.let {
                    if (it.contains(farmId)) {
                        it.minus(farmId)
                    } else {
                        it.plus(farmId)
                    }
                }
            }
        }
        val fieldClickListener = object : FieldClickListener {
            override fun onFieldClick(data: Bundle?) {
                // Walks up the fragment tree until a parent implements Navigator.
                // requireParentFragment throws IllegalStateException if the top is reached without
                // one. Both checkbox listeners below repeat this walk.
                var navigator = requireParentFragment()
                while (navigator !is Navigator) {
                    navigator = navigator.requireParentFragment()
                }

                (navigator as Navigator).navigate(Destination.FIELD_DETAILS, data)
            }
        }
        val archivedListener = object : ClientCheckListener {
            // A client checkbox click opens CLIENT_DETAILS with the row's bundle.
            override fun onClientCheckboxClick(data: Bundle) {
                var navigator = requireParentFragment()
                while (navigator !is Navigator) {
                    navigator = navigator.requireParentFragment()
                }

                (navigator as Navigator).navigate(Destination.CLIENT_DETAILS, data)
            }
        }
        val archivedFarmListener = object : FarmCheckListener {
            // A farm checkbox click opens FARM_DETAILS with the row's bundle.
            override fun onFarmCheckboxClick(data: Bundle) {
                var navigator = requireParentFragment()
                while (navigator !is Navigator) {
                    navigator = navigator.requireParentFragment()
                }

                (navigator as Navigator).navigate(Destination.FARM_DETAILS, data)
            }
        }
        adapter = ClientsAndFarmsAdapter(
            clientClickListener,
            farmClickListener,
            fieldClickListener,
            archivedListener,
            archivedFarmListener
        )
        val recyclerView =
            rootView.findViewById<RecyclerView>(R.id.setup_tab_land_clients_and_farms_list_content)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Runs on a chip tap. It flips the tapped chip's checked state, then maps child positions
        // 0 to 3 as follows: 0 clears client filters, 1 clears farm filters, 2 clears field
        // filters, 3 toggles the archived filter. For positions 0 to 2 the archived chip, passed
        // in as fieldOffsetChip, is also unchecked. Tapping the archived chip changes only its own
        // checked state.
        val chipClickListener = { chip: View, fieldOffsetChip: Chip, index: Int ->
            chip as Chip
            chip.isChecked = !chip.isChecked
            when (index) {
                0 -> viewModel.clearClientFilters()
                1 -> viewModel.clearFarmFilters()
                2 -> viewModel.clearFieldFilters()
                // Runs in viewModelScope on the default dispatcher, so the toggle outlives this
                // fragment's view.
                3 -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.defaultDispatcher()) { ArchivedFilterToggler(viewModel)() }
            }
            if (index != 3) {
                fieldOffsetChip.isChecked = false
            }
        }
        // Close-icon handler with the same position mapping. At position 3 it removes the stored
        // archived filter outright instead of toggling it, which turns the archived chip off
        // through its observer below.
        val removeClickListener = { index: Int ->
            when (index) {
                0 -> viewModel.clearClientFilters()
                1 -> viewModel.clearFarmFilters()
                2 -> viewModel.clearFieldFilters()
                3 -> viewModel.viewModelScope.launch(viewModel.dispatcherProvider.defaultDispatcher()) {
                    viewModel.filterRepository.clearAppliedFilters("setupTabLandDorroTro", "archived")
                }
            }
        }
        // Handlers are bound by child position, so the chip group's layout order must stay client,
        // farm, field, archived to match the index mapping above.
        for (index in 0 until chipGroup.childCount) {
            chipGroup.getChildAt(index)?.let { filterChip ->
                filterChip as Chip
                filterChip.setOnClickListener {
                    chipClickListener.invoke(it, archivedChip, index)
                }
                filterChip.setOnCloseIconClickListener {
                    removeClickListener.invoke(index)
                    recyclerView.scrollToTop(lifecycleScope)
                }
            }
        }
        // The chip label follows how many filters are stored under its key. With 0 it shows the
        // plain label and passes false for both flags. With, say, 3 client filters it shows
        // R.string.filter_chip formatted with 3 and the CLIENT label, and passes true for both.
        // context? yields a null label instead of throwing when the fragment is detached.
        viewModel.filterRepository.observeFilters(
            "setupTabLandDorroTro",
            "client_name"
        ).map { filters -> filters.size }
            .asLiveData().observe(viewLifecycleOwner) { count ->
                ChipBinder.bindChip(
                    clientChip,
                    if (0 == count) {
                        context?.getString(R.string.CLIENT)
                    } else context?.getString(
                        R.string.filter_chip,
                        count,
                        context?.getString(R.string.CLIENT)
                    ),
                    0 != count,
                    0 != count
                )
            }
        viewModel.filterRepository.observeFilters(
            "setupTabLandDorroTro",
            "farm_name"
        )
            .map { filters -> filters.size }
            .asLiveData().observe(viewLifecycleOwner) { count ->
                ChipBinder.bindChip(
                    farmChip,
                    if (0 == count) {
                        context?.getString(R.string.FARM)
                    } else context?.getString(
                        R.string.filter_chip,
                        count,
                        context?.getString(R.string.FARM)
                    ),
                    0 != count,
                    0 != count
                )
            }
        viewModel.filterRepository.observeFilters(
            "setupTabLandDorroTro",
            "field_id"
        )
            .map { filters -> filters.size }
            .asLiveData().observe(viewLifecycleOwner) { count ->

                ChipBinder.bindChip(
                    fieldChip,
                    if (0 == count) {
                        context?.getString(R.string.FIELD)
                    } else context?.getString(
                        R.string.filter_chip,
                        count,
                        context?.getString(R.string.FIELD)
                    ),
                    0 != count,
                    0 != count
                )
            }
        // Archived counts as on while an archived filter is stored (the toggler stores "enabled").
        ArchivedFilterEnabledFlow(viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "archived"))
            .asLiveData().observe(viewLifecycleOwner) { archived ->
                if (!archived) {
                    // With no archived filter the chip hides its close icon and is not selected;
                    // the else branch sets both.
                    archivedChip.isCloseIconVisible = false
                    archivedChip.isSelected = false
                } else {
                    archivedChip.isCloseIconVisible = true
                    archivedChip.isSelected = true
                }
            }


        // transformLatest cancels the queries of the previous org when the selected org changes.
        val fieldsFlow = viewModel.selectedOrgIdFlow.transformLatest(ClientsAndFarmsFlatMapLatest3(viewModel))
        // Clients and farms use the same per-org switching. Each read of selectedOrgIdFlow builds
        // a fresh flow from the org LiveData.
        val clientsFlow = viewModel.selectedOrgIdFlow.transformLatest(ClientsAndFarmsFlatMapLatest1(viewModel))
        val farmsFlow = viewModel.selectedOrgIdFlow.transformLatest(ClientsAndFarmsFlatMapLatest2(viewModel))

        // These filter subscriptions are separate from the ones feeding the chips above. In the
        // combine each is wrapped in distinctUntilChanged, so an identical filter list does not
        // trigger a rebuild.
        val clientNames =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "client_name")
        val farmNames =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "farm_name")
        val fieldIds =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "field_id")
        val archivedFlow =
            ArchivedFilterEnabledFlow(viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "archived"))
        // combine emits only after every source has emitted at least once. Until then the
        // placeholder rows from the merge below stay on screen. The list is built in client,
        // farm, field order by ClientsAndFarmsListBuilder.
        val clientsAndFarmsAndSelection =
            combine(listOf(fieldsFlow.distinctUntilChanged(), clientsFlow.distinctUntilChanged(), farmsFlow.distinctUntilChanged(),
                viewModel.selectedFarms, viewModel.selectedClients,
                clientNames.distinctUntilChanged(), farmNames.distinctUntilChanged(), fieldIds.distinctUntilChanged(),
                viewModel.searchQuery, archivedFlow)) { values ->
                ClientsAndFarmsListBuilder(viewModel, values[0] as List<FieldWithClientFarmBoundaryAndLastWorkType>,
                    values[1] as List<ClientEntity>, values[2] as List<FarmEntity>, values[3] as List<String>, values[4] as List<String>,
                    values[5] as List<AppliedFilterEntity>, values[6] as List<AppliedFilterEntity>, values[7] as List<AppliedFilterEntity>,
                    values[8] as String, values[9] as Boolean).build()
            }.flowOn(viewModel.dispatcherProvider.defaultDispatcher())

        // Twenty empty placeholder rows are shown until the first real list arrives
        merge(
            flowOf((1..20).map { null }),
            clientsAndFarmsAndSelection
        ).asLiveData()
            .observe(viewLifecycleOwner) { list ->
                if (list.isNotEmpty()) {
                    // The twenty placeholders count as non-empty, so the list stays visible while
                    // loading. Only a real empty result shows the empty view.
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.INVISIBLE
                } else {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                }
                // The unchecked cast does not inspect elements, so the null placeholders reach
                // submitList as they are.
                adapter.submitList(list as List<LandListItemModel>)
            }

        // Every keystroke and every submit scrolls to the top and writes the text into
        // searchQuery, which rebuilds the list through the combine. Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQuery.value = p0.orEmpty()
                return false
            }

            override fun onQueryTextChange(p0: String?): Boolean {
                recyclerView.scrollToTop(lifecycleScope)
                viewModel.searchQuery.value = p0.orEmpty()
                return false
            }
        })
        // Opens the add-field dialog, as the land field list's add button does.
        addButton.setOnClickListener {
            SaveFragment().show(childFragmentManager, "q")
        }
        return rootView
    }

    /**
     * Called through Refreshable. It does not show the success snackbar here but queues it on the
     * shared uiMessageService, which decides when it appears.
     */
    override fun onRefresh() {

        val message: String = getString(R.string.FIELD_SAVED_SUCCESSFULLY)

        val snackbarContainer: CoordinatorLayout = rootView
            .findViewById(R.id.land_and_clients_snackbar_container)

        val snackbar = SnackbarFactory.create(
            requireContext(),
            snackbarContainer,
            message,
            MessageType.SUCCESS
        )

        viewModel.uiMessageService.enqueue(snackbar)
    }

    override fun onPause() {
        super.onPause()
        viewModel.uiMessageService.setPaused(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiMessageService.setPaused(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the main dispatcher so the collector can set the button's visibility directly.
        // repeatOnLifecycle cancels collection on stop and restarts it on each start. Each restart
        // reads the current user and org again, so the permission follows the org that was current
        // when collection began.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // transformLatest with CheckPermissionFlatMapLambda yields the Boolean collected
                // below. True shows the button; false makes it INVISIBLE, which keeps its layout
                // space.
                viewModel.app.let { app ->
                    app.userAccountName.let { user ->
                        app.getCurrentOrg().let { org ->
                            viewModel.permissionsRepository
                                .observePermission(user, org.id, "ADD_FIELD")
                                .asFlow().transformLatest(CheckPermissionFlatMapLambda())
                                .collect { visible ->
                                    addButton.visibility =
                                        if (visible) View.VISIBLE else View.INVISIBLE
                                }
                        }
                    }
                }
            }
        }
    }

}
