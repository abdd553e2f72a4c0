package app.dorrotro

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
import app.dispatch2.combine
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
import snackbar.SnackbarFactory

class DorroTroFragment :
    Fragment(),
    Refreshable {
    companion object {
        const val NONE_VALUE = 0
    }

    private lateinit var rootView: View
    private lateinit var addButton: ExtendedFloatingActionButton

    lateinit var viewModel: DorroTroViewModel

    private lateinit var adapter: DorroTroAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        // Scoped to the parent fragment, so sibling fragments under the same parent share this
        // view model. Its state also outlives this fragment's view.
        viewModel = ViewModelProvider(
            requireParentFragment(),
            MyOperationViewModelFactory(application)
        ).get(DorroTroViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent the root's XML layout params are not applied.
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
                // Toggles the id in or out of the selection. Assigning a new set, instead of
                // mutating the old one, is what makes the flow emit.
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
                var navigator = requireParentFragment()
                // Walks up the fragment hierarchy until an ancestor implements Navigator.
                // requireParentFragment throws IllegalStateException if the top is reached without
                // one.
                while (navigator !is Navigator) {
                    navigator = navigator.requireParentFragment()
                }

                (navigator as Navigator).navigate(Destination.FIELD_DETAILS, data)
            }
        }
        val archivedListener = object : ClientCheckListener {
            override fun onClientCheckboxClick(data: Bundle) {
                var navigator = requireParentFragment()
                while (navigator !is Navigator) {
                    navigator = navigator.requireParentFragment()
                }

                (navigator as Navigator).navigate(Destination.CLIENT_DETAILS, data)
            }
        }
        val archivedFarmListener = object : FarmCheckListener {
            override fun onFarmCheckboxClick(data: Bundle) {
                var navigator = requireParentFragment()
                while (navigator !is Navigator) {
                    navigator = navigator.requireParentFragment()
                }

                (navigator as Navigator).navigate(Destination.FARM_DETAILS, data)
            }
        }
        adapter = DorroTroAdapter(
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
        // Declares that adapter updates never change the RecyclerView's own size, so it does not
        // relayout itself on each list submission.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // Flips the tapped chip's checked state. Chips 0 to 2 reset their text filter to an empty
        // value and also uncheck the archived chip. Chip 3 stores its new checked state as the
        // archived filter.
        val chipClickListener = { chip: View, fieldOffsetChip: Chip, index: Int ->
            chip as Chip
            chip.isChecked = !chip.isChecked
            when (index) {
                0 -> viewModel.filterRepository.batchFilters(
                    listOf(TextFilterEntity("client_name", "", false))
                )
                1 -> viewModel.filterRepository.batchFilters(
                    listOf(TextFilterEntity("farm_name", "", false))
                )
                2 -> viewModel.filterRepository.batchFilters(
                    listOf(TextFilterEntity("field_id", "", false))
                )
                3 -> viewModel.filterRepository.batchFilters(
                    listOf(BooleanFilterEntity("archived", chip.isChecked, false))
                )
            }
            if (index != 3) {
                fieldOffsetChip.isChecked = false
            }
        }
        val removeClickListener = { index: Int ->
            when (index) {
                0 -> viewModel.filterRepository.batchFilters(
                    listOf(TextFilterEntity("client_name", "", false))
                )
                1 -> viewModel.filterRepository.batchFilters(
                    listOf(TextFilterEntity("farm_name", "", false))
                )
                2 -> viewModel.filterRepository.batchFilters(
                    listOf(TextFilterEntity("field_id", "", false))
                )
                3 -> viewModel.filterRepository.batchFilters(
                    listOf(BooleanFilterEntity("archived", false, false))
                )
            }
        }
        // The child position doubles as the filter index, so the chips must stay in client, farm,
        // field, archived order in the layout.
        for (index in 0 until chipGroup.childCount) {
            chipGroup.getChildAt(index)?.let { filterChip ->
                filterChip as Chip
                filterChip.setOnClickListener {
                    chipClickListener.invoke(it, archivedChip, index)
                }
                // The close icon clears that chip's filter and scrolls back to the first row so
                // the new results start at the top.
                filterChip.setOnCloseIconClickListener {
                    removeClickListener.invoke(index)
                    recyclerView.scrollToTop(lifecycleScope)
                }
            }
        }
        // Each chip's label becomes the counted form once a filter exists. For example, 2
        // client_name filters give filter_chip formatted with 2 and the CLIENT text, and the chip
        // shows a close icon.
        viewModel.filterRepository.observeFilters(
            "setupTabLandDorroTro",
            "client_name"
        ).map { filters -> filters.size }
            .asLiveData().observe(viewLifecycleOwner) { count ->
                ChipBinder.bind(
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
                ChipBinder.bind(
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

                ChipBinder.bind(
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
        // Archived counts as on when any stored archived filter value parses as true. toBoolean
        // accepts only "true", ignoring case; any other value or null is false.
        viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "archived")
            .map { filters -> filters.any { it.value.toBoolean() } }
            .asLiveData().observe(viewLifecycleOwner) { archived ->
                if (!archived) {
                    archivedChip.isCloseIconVisible = false
                    archivedChip.isSelected = false
                } else {
                    archivedChip.isCloseIconVisible = true
                    archivedChip.isSelected = true
                }
            }


        // flatMapLatest cancels the query for the previous org when selectedOrgId changes, so
        // stale results are not combined.
        val clientsFlow = viewModel.selectedOrgId.flatMapLatest { orgId ->
            viewModel.clientsRepository.getClients(orgId)
        }
        val farmsFlow = viewModel.selectedOrgId.flatMapLatest { orgId ->
            viewModel.farmsRepository.getFarms(
                Organization(orgId, ORG_TYPE, ""),
                isOnSharedClient = true,
                viewModel.application.getIncludesShare(),
                isArchived = false,
                isSharedEerAgreement = false
            )
        }
        val fieldsFlow = viewModel.selectedOrgId.flatMapLatest {
            viewModel.fieldsRepository.getFields(it, true, true)
        }

        val clientNames =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "client_name")
        val farmNames =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "farm_name")
        val fieldIds =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "field_id")
        val archivedFlow =
            viewModel.filterRepository.observeFilters("setupTabLandDorroTro", "archived")
                .map { filters -> filters.any { it.value.toBoolean() } }
        // combine emits only after every source has emitted at least once. Until then the
        // placeholder rows from the merge below stay on screen.
        val dorroTroAndSelection =
            combine(fieldsFlow.distinctUntilChanged(), clientsFlow.distinctUntilChanged(), farmsFlow.distinctUntilChanged(),
                viewModel.selectedClients, viewModel.selectedFarms,
                clientNames.distinctUntilChanged(), farmNames.distinctUntilChanged(), fieldIds.distinctUntilChanged(),
                viewModel.searchQuery, archivedFlow) {
                    fields,
                    clients,
                    farms,
                    selectedClients,
                    selectedFarms,
                    clientNames,
                    farmNames,
                    fieldIds,
                    query,
                    archived ->
                val list = mutableListOf<DorroTroListItem>()
                // Items are gathered as fields, then clients, then farms. The name sort below
                // decides the final order.
                list.addAll(fields.filterWithName(fieldIds.mapNotNull { it.value }, archived))
                list.addAll(
                    clients.filterWithName(
                        clientNames.mapNotNull { it.value },
                        selectedFarms.isEmpty()
                    )
                )
                list.addAll(farms.filterWithName(farmNames.mapNotNull { it.value }, false))
                // Search is a case-insensitive substring match on the name. An empty query matches
                // every item, because every string contains "".
                val searchList = list.filter {
                    when (it) {
                        is ClientItem -> it.name.contains(query, true)
                        is FarmItem -> it.name.contains(query, true)
                        is FieldItem -> it.name.contains(query, true)
                        else -> false
                    }
                }.sortedBy {
                    when (it) {
                        is ClientItem -> it.name
                        is FarmItem -> it.name
                        is FieldItem -> it.name
                        else -> ""
                    }
                }.groupBy {
                    // Splits the sorted list into clients and everything else. Groups come out in
                    // the order their first item appears, so the group whose first item sorts
                    // earliest is emitted first.
                    it is ClientItem
                }.map {
                    if (it.key) {
                        (it.value as List<ClientItem>).map { clientItem ->
                            clientItem.copy(
                                isSelected = selectedClients.contains(
                                    clientItem.id
                                )
                            )
                        }
                    } else if (it.value.filterIsInstance<FarmItem>().count() > 0) {
                        (it.value as List<FarmItem>).map { farmItem ->
                            farmItem.copy(
                                isSelected = selectedFarms.contains(
                                    farmItem.id
                                )
                            )
                        }
                    } else {
                        listOf()
                    }
                }.flatten()
                // Falls back to the full client, farm and field tree only when filtering and
                // search leave nothing, archived is off and no client or farm name filter is set.
                // A field id filter alone does not block this fallback.
                if (searchList.isEmpty() && !archived && clientNames.isEmpty() && farmNames.isEmpty()) {
                    (clients.sortedBy { it.clientName.orEmpty() }.mapIndexed { clientIndex, client ->
                        var showDescription = true
                        val list: MutableList<DorroTroListItem> = mutableListOf()
                        // A PendingItem goes before the first client only. The farm and field
                        // levels repeat this pattern for their first entries.
                        if (0 == clientIndex) {
                            list += PendingItem()
                        }

                        list += ClientItem(
                            type = DorroTroConts.CLIENT,
                            client.clientId.orEmpty(),
                            client.clientName.orEmpty(),
                            "",
                            false,
                            selectedClients.contains(client.clientId.orEmpty())
                        )
                        list += farms.sortedBy { it.farm.farmName }.filter {
                            client.clientId == it.client?.id
                        }.mapIndexed { farmIndex, farm ->
                            val currentList: MutableList<DorroTroListItem> = mutableListOf()

                            // Adds one DescriptionItem per client, before that client's first
                            // farm; showDescription is shared by all of that client's farms.
                            if (showDescription) {
                                currentList += DescriptionItem()
                                showDescription = false
                            }
                            if (0 == farmIndex) {
                                currentList += PendingItem()
                            }

                            currentList += FarmItem(
                                type = DorroTroConts.FARM,
                                id = farm.farm.farmId,
                                name = farm.farm.farmName,
                                sharingType = farm.sharingType.name,
                                isSelected = selectedFarms.contains(farm.farm.farmId)
                            )
                            currentList + fields.filter {
                                it.enterprise.entity.externalId == client.clientId
                                    && it.fieldEntity.farm?.id == farm.farm.farmId
                            }.sortedBy { it.fieldEntity.name }.mapIndexed { fieldIndex, field ->
                                val currentFieldList: MutableList<DorroTroListItem> =
                                    mutableListOf()

                                if (0 == fieldIndex) {
                                    currentFieldList += PendingItem()
                                }
                                currentFieldList += FieldItem(
                                    type = DorroTroConts.FIELD,
                                    id = field.fieldEntity.id,
                                    name = field.fieldEntity.name.orEmpty(),
                                    isSelected = false
                                )
                                // Closes each farm's field run with a DescriptionItem after its
                                // last field, by comparing the 1-based position against the count
                                // of that farm's matching fields.
                                if (fieldIndex + 1 == fields.filter {
                                        it.enterprise.entity.externalId == client.clientId
                                            && it.fieldEntity.farm?.id == farm.farm.farmId
                                    }.count()) {
                                    currentFieldList += DescriptionItem()
                                }
                                currentFieldList
                            }.flatten()
                        }.flatten()
                        // Every third client group gets a true flag: clientIndex 2, 5 and 8 give
                        // (index + 1) % 3 == 0.
                        list += GroupItem((clientIndex + 1) % 3 == 0)
                        list
                    }.flatten())
                } else {
                    searchList
                }
            }.flowOn(viewModel.dispatcherProvider.background())

        // Twenty empty placeholder rows are shown until the first real list arrives
        merge(
            flowOf((1..20).map { null }),
            dorroTroAndSelection
        ).asLiveData()
            .observe(viewLifecycleOwner) { list ->
                if (list.isNotEmpty()) {
                    // The twenty-null placeholder list is non-empty, so the list, not the empty
                    // state, is visible while loading.
                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.INVISIBLE
                } else {
                    emptyView.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                }
                adapter.submitList(list)
            }

        // Submitting and typing both update the query and return to the top. Returning false
        // leaves the SearchView's default handling in place.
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
        // When viewModel.navigator is null, the tap does nothing.
        addButton.setOnClickListener {
            viewModel.navigator?.navigate(
                Destination.SETUP_TAB_LAND_ADD_FIELD,
                bundleOf("AddFieldScreenMode" to AddFieldScreenMode.FIELD_LIST_SCREEN_ADDFIELD)
            )
        }
        return rootView
    }

    override fun onRefresh() {

        // Signals a successful field save by posting a success snackbar into this view's snackbar
        // container. rootView must already be inflated when this runs.
        val message: String = getString(R.string.FIELD_SAVED_SUCCESSFULLY)

        val snackbarContainer: CoordinatorLayout = rootView
            .findViewById(R.id.land_and_clients_snackbar_container)

        val snackbar = SnackbarFactory.create(
            requireContext(),
            snackbarContainer,
            message,
            MessageType.SUCCESS
        )

        viewModel.uiMessageService.post(snackbar)
    }

    /**
     * Deactivated while paused and reactivated on resume, so the message service's active state
     * follows whether the fragment is in the foreground.
     */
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
        // repeatOnLifecycle starts collecting the permission each time the fragment reaches
        // STARTED and cancels it when the fragment drops below STARTED.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.application.let { app ->
                    app.userAccountName.let { user ->
                        app.getCurrentOrg().let { org ->
                            viewModel.permissionsRepository
                                .hasPermission(user, org.id, "ADD_FIELD")
                                .asFlow().flatMapLatest {
                                    ShouldDisable(it)
                                }.collect { visible ->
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
