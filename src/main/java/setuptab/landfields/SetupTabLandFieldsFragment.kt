/*
 * Shows the selected organization's land fields as a paged, searchable list, with filter chips, an
 * empty-state card and an add-field button that appears only when the user has permission. The
 * view model is taken from the parent fragment, so onCreate must run before onCreateView and
 * onViewCreated use it. Each filter column's flow from the filter repository is turned into
 * LiveData that relabels its chip. The selected-organization LiveData becomes a flow of paging
 * data that feeds the adapter. Search text is written back to the view model, and a success
 * snackbar is queued through its message service.
 */
package setuptab.landfields

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.scrollToTop
import app.dispatch4.ChipBinder
import app.dispatch4.ViewClickListener2
import app.handlers.MyOperationViewModelFactory
import snackbar.SnackbarFactory
import app.plan.FilterObserver
import app.plan.RefreshObserver
import app.plan.ReloadObserver
import app.plan.SettingsObserver
import app.plan.ValueObserver
import app.setup.SetupTabLandFieldsModel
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import navigation.Destination
import navigation.Navigator

@Suppress("StaticFieldLeak")
class SetupTabLandFieldsFragment : Fragment(), Refreshable {

    /**
     * Assigned in onCreateView along with adapter and addFieldButton; onRefresh and the permission
     * collector read them, so using them before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var adapter: FieldsAdapter
    lateinit var addFieldButton: ExtendedFloatingActionButton

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to the parent fragment's ViewModelStore, so other children of the same parent get
     * this same instance.
     */
    lateinit var viewModel: SetupTabLandFieldsViewModel

    /**
     * The message is queued on uiMessageService rather than shown directly, so its display is left
     * to that service. Because it reads rootView, this needs the view to have been created.
     */
    override fun onRefresh() {
        val string = getString(R.string.FIELD_SAVED_SUCCESSFULLY)
        val view = rootView.findViewById<CoordinatorLayout>(R.id.land_fields_snackbar_container)
        val context = requireContext()
        val create = SnackbarFactory.create(context, view, string, MessageType.SUCCESS)
        viewModel.uiMessageService.enqueue(create)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contextApp = requireContext().applicationContext
        val application = contextApp as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // Throws IllegalStateException when this fragment is not hosted inside another fragment.
        val requireParentFragment = requireParentFragment()
        val setupTabLandFieldsViewModel =
            ViewModelProvider(requireParentFragment, factory).get(SetupTabLandFieldsViewModel::class.java)
        viewModel = setupTabLandFieldsViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to container; the fragment manager adds the
        // returned view itself.
        val view = inflater.inflate(R.layout.setup_tab_land_fields_list, null)
        rootView = view
        val mainCard = rootView.findViewById<View>(R.id.setup_tab_land_dialog_fields_empty_state_view)
        val chipGroupSearch = rootView.findViewById<ChipGroup>(R.id.setup_tab_land_fields_list_filter_chip_group)
        val client = rootView.findViewById<Chip>(R.id.setup_tab_land_fields_list_client_chip)
        val farm = rootView.findViewById<Chip>(R.id.setup_tab_land_fields_list_farm_chip)
        val filed = rootView.findViewById<Chip>(R.id.setup_tab_land_fields_list_field_chip)
        val archived = rootView.findViewById<Chip>(R.id.setup_tab_land_fields_list_archived_chip)
        addFieldButton = rootView.findViewById<ExtendedFloatingActionButton>(R.id.setup_tab_land_fields_list_add)

        adapter = FieldsAdapter(object : FieldClickListener {
            // Walks up the parent-fragment chain until it reaches one that implements Navigator.
            // If no ancestor does, requireParentFragment throws once the top is passed.
            override fun onFieldClick(args: Bundle?) {
                var parent = requireParentFragment()
                while (parent !is Navigator) {
                    parent = parent.requireParentFragment()
                }
                parent.navigate(Destination.FIELD_DETAILS, args)
            }
        })

        val list = rootView.findViewById<RecyclerView>(R.id.setup_tab_land_fields_list_content)
        list.setHasFixedSize(true)
        list.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        list.adapter = adapter
        // Every child of the chip group is cast to Chip, so a non-Chip child would throw
        // ClassCastException. The loop index is passed to both listeners so each one knows which
        // chip it belongs to.
        var i = 0
        while (i < chipGroupSearch.childCount) {
            val chip = chipGroupSearch.getChildAt(i)

            with(chip as Chip) {
                val listener = ChipClickListener(
                    chip,
                    archived,
                    this@SetupTabLandFieldsFragment,
                    i)

                setOnClickListener(listener)
                setOnCloseIconClickListener(
                    ActionClickListener(i, this@SetupTabLandFieldsFragment, list))
            }

            i++
        }

        // Filters are looked up by screen key and column, so each chip reflects only the filters
        // for its own column.
        val flowClientFilter = viewModel.filterRepository.observeFilters(
            "setupTabLandFields",
            "client_name")

        val convertFlow = flowClientFilter.map { it.size }
        convertFlow.asLiveData().observe(
            viewLifecycleOwner,
            FilterObserver(11) { count ->
                val text = if (count == null || count != 0) {
                    context?.getString(R.string.filter_chip, count, context?.getString(R.string.CLIENT))
                } else context?.getString(R.string.CLIENT)
                ChipBinder.bindChip(
                    client,
                    text,
                    count == null || count != 0,
                    count == null || count != 0)
            })

        val flowFarmFilter = viewModel.filterRepository.observeFilters(
            "setupTabLandFields",
            "farm_name")
        val mapFarmFilter = flowFarmFilter.map { it.size }
        mapFarmFilter.asLiveData().observe(
            viewLifecycleOwner,
            RefreshObserver(12) { count ->
                val text = if (count == null || count != 0) {
                    context?.getString(R.string.filter_chip, count, context?.getString(R.string.FARM))
                } else context?.getString(R.string.FARM)
                ChipBinder.bindChip(
                    farm,
                    text,
                    count == null || count != 0,
                    count == null || count != 0)
            })

        val fieldFlow = viewModel.filterRepository.observeFilters(
            "setupTabLandFields",
            "field_id")
        val flowField = fieldFlow.map { it.size }
        flowField.asLiveData().observe(
            viewLifecycleOwner,
            ReloadObserver(10) { count ->
                val text = if (count == null || count != 0) {
                    context?.getString(R.string.filter_chip, count, context?.getString(R.string.FIELD))
                } else context?.getString(R.string.FIELD)
                ChipBinder.bindChip(
                    filed,
                    text,
                    count == null || count != 0,
                    count == null || count != 0)
            })

        val flowArchivedFilter = viewModel.filterRepository.observeFilters(
            "setupTabLandFields",
            "archived")
        // This is true when at least one filterKey parses as true; toBoolean ignores case. For
        // example, keys "false" and "TRUE" give true, and an empty filter list gives false.
        val flowArchivedFilterMap = flowArchivedFilter.map { filters -> filters.any { it.filterKey.toBoolean() } }
        flowArchivedFilterMap.asLiveData().observe(
            viewLifecycleOwner,
            SettingsObserver(7) { sorted ->
                if (sorted != true) {
                    archived.isCloseIconVisible = false
                    archived.isSelected = false
                } else {
                    archived.isCloseIconVisible = true
                    archived.isSelected = true
                }
            })

        // filterNotNull drops the nulls the org LiveData holds before an organization is chosen,
        // so paging never starts without one.
        val fieldsFlow = viewModel.application.selectedOrgLiveData.asFlow()
        val filterEnabledFlo = fieldsFlow.filterNotNull()
        // distinctUntilChanged stops a repeated emission of the same org from restarting paging.
        // transformLatest cancels the previous org's load when the org changes. cachedIn keeps the
        // paged data in the view lifecycle scope, so a recreated view starts the paging again.
        val orgIdFlow = OrgIdFlow(filterEnabledFlo)
            .distinctUntilChanged()
            .transformLatest { FieldsFlatMapLatestCoroutine(viewModel)(this, it) }
            .cachedIn(viewLifecycleOwner.lifecycleScope)
        // On every paging emission the empty-state card is hidden and the list shown before the
        // data is handed over. The list is then scrolled to the top so a new organization's
        // results start at the first item.
        orgIdFlow.asLiveData().observe(
            viewLifecycleOwner,
            ValueObserver(8) { pagingData ->
                mainCard.visibility = View.GONE
                list.visibility = View.VISIBLE
                // The lifecycle overload of submitData does not suspend, so it can be called from
                // this observer callback.
                adapter.submitData(lifecycle, pagingData as PagingData<SetupTabLandFieldsModel>)
                list.scrollToTop(lifecycleScope)
            })

        val resources = R.id.setup_tab_land_fields_list_search
        rootView.findViewById<SearchView>(resources).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Each keystroke, as well as a submit, replaces searchText with the query or "" when
            // null, and scrolls the list to the top first. Returning false leaves the SearchView's
            // own default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                list.scrollToTop(lifecycleScope)
                viewModel.searchText.value = newText ?: ""
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                list.scrollToTop(lifecycleScope)
                viewModel.searchText.value = query ?: ""
                return false
            }
        })

        val listener = ViewClickListener2(this, 15)
        addFieldButton.setOnClickListener(listener)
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle runs the block each time the fragment reaches STARTED and cancels it
        // on stop. As a result, the user, organization and permission flow are looked up again on
        // every start.
        lifecycleScope.launch(Dispatchers.Main) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val userTabPermissions = viewModel.application
                val user = userTabPermissions.userAccountName
                val currentOrg = userTabPermissions.getCurrentOrg()
                val id = currentOrg.id
                val observePermission = viewModel.permissionsRepository.observePermission(user, id, "ADD_FIELD")
                val addUserTransformLatest = observePermission.asFlow().transformLatest { PermissionFlatMapLatest()(this, it) }
                // Without permission the button is made INVISIBLE rather than GONE, so it keeps
                // its place in the layout.
                addUserTransformLatest.collect { permission ->
                    addFieldButton.visibility = if (permission) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
