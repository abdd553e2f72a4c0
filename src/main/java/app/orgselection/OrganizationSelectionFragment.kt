package app.orgselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListItem
import app.dispatch4.ListViewModel
import app.dispatch4.SortOptions
import app.dispatch4.TabSpec
import app.dispatch4.ValueBox
import app.orgselection.NonMemberOrgViewModel as PartnerSelectionViewModel
import app.orgselection.OrgListViewModel as OrganizationSelectionViewModel
import app.orglistsort.OrgListSortPreferenceStore
import app.orglistsort.OrgSorter
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.local.entity.OrgEntity
import com.wellatec.myoperations.generic_list.GenericListFragment2

const val IS_ORG_TAB: String = "IS_ORG_TAB"

// Lists the items to select from. When isOrgTab is true, the organizations are shown;
// when it is false, the partners are shown.
class OrganizationSelectionFragment : GenericListFragment2<OrgEntity>() {

    /**
     * Built with the fragment, so row clicks go to the one handler from createSortHandler.
     */
    private val orgAdapter = OrgSelectionAdapter(createSortHandler())
    private var isOrgTab: Boolean = true

    override fun isSortEnabled() = true

    override fun isSearchEnabled() = true

    override fun hasAddButton() = false

    override fun isEditable() = false

    override fun getEmptyTextRes() = R.string.NO_ORGS_FOR_USER

    override fun getEmptyStateIconRes() = R.drawable.icon_org_selection_avg

    override fun getAddCellTypeRes() = R.string.ORGANIZATION

    override fun getSearchEmptyTextRes() = R.string.no_results_found

    override fun createAdapter(): GenericListAdapter<OrgEntity> = orgAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, since createViewModel picks its view model from isOrgTab;
        // without arguments the organization tab is used.
        arguments?.let {
            isOrgTab = it.getBoolean(IS_ORG_TAB)
        }
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Throws if the application is not a MyOperationApplication.
        val isDealer = (requireActivity().applicationContext as MyOperationApplication).isDealer()
        // Dealers see each organization's id after its name.
        orgAdapter.showOrgIds = isDealer

        // When the cast yields null, the list is not observed here.
        val viewModel = listViewModel as? OrganizationSelectionViewModel
        viewModel?.let {
            // When the data changes, update the list and highlight the appropriate organization
            orgAdapter.selectedOrg = viewModel.selectedOrg
            viewModel.getListItems().observe(viewLifecycleOwner, Observer<List<ListItem>> {
                orgAdapter.setItems(it, sortViewModel.selectedOption.value)
                // Extra rows count too, so the empty state needs both to be zero.
                updateEmptyState(orgAdapter.itemCount)
                // Scroll so that the selected organization is shown one row below the top.
                val itemList = it
                val view = recyclerView
                listViewModel?.let {
                    (listViewModel as? OrganizationSelectionViewModel)?.selectedOrg?.let { orgSelected ->
                        orgAdapter.selectedOrg = orgSelected
                        val position =
                                itemList.indexOfFirst { ((it as? ValueBox<*>)?.value as? OrgEntity)?.id == orgSelected.id }
                        // Zero needs no scroll and -1 means not found; position 5 scrolls to row
                        // 4.
                        if (position >= 1) {
                            view.scrollToPosition(position - 1)
                        }
                    }
                }
            })
        }
        return view
    }

    override fun createViewModel(): ListViewModel<OrgEntity> {
        if (isOrgTab) {
            // View model of the organization list, shared with the activity
            val viewModel: OrganizationSelectionViewModel by activityViewModels()
            viewModel.setupSources()
            return viewModel
        } else {
            // View model of the partner list, shared with the activity
            val viewModel: PartnerSelectionViewModel by activityViewModels()
            viewModel.setupSources()
            return viewModel
        }
    }

    override fun createSelectionHandler(): ItemActionListener<OrgEntity> {
        return createSortHandler()
    }

    override fun createSortHandler(): ItemActionListener<OrgEntity> {
        // A tapped organization becomes the selected one and is highlighted in the list.
        return ItemActionListener { org ->
            (listViewModel as? OrganizationSelectionViewModel)?.selectedOrg = org
            orgAdapter.selectedOrg = org
            orgAdapter.notifyDataSetChanged()
        }
    }

    override fun initViewModels() {
        sortViewModel.setController(OrgListSortPreferenceStore())
        sortViewModel.options = OrgSorter.SortType.values() as Array<TabSpec>
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        recyclerView.adapter = orgAdapter
    }

    override fun setSortOption(newSortOption: TabSpec) {
        super.setSortOption(newSortOption)

        // Hand the current sort options to the organization view model.
        val selected: SortOptions<OrgEntity>? =
                sortViewModel.getSelectedSort() as? SortOptions<OrgEntity>
        if (selected != null) {
            val viewModel: OrganizationSelectionViewModel = listViewModel as OrganizationSelectionViewModel
            viewModel.headerState.value = selected
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
