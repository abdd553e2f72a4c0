/*
 * A bottom sheet that lists the selected organisation's staff, filtered by a search box, and hands
 * the chosen person to its parent fragment before it closes. The view model comes from
 * MyOperationViewModelFactory and supplies the org LiveData, the staff repository, the dispatcher
 * and the searchQuery flow that the search box writes. onCreateView joins these into one pipeline
 * that feeds the adapter.
 */
package app.stafflist

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.handlers.MyOperationViewModelFactory
import app.model.StaffEntity
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.R
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class StaffListDialog : DismissibleBottomSheet(), StaffSelectedListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchBar: SearchView
    private lateinit var viewModel: StaffListViewModel

    override fun onStaffSelected(staffEntity: StaffEntity) {
        // requireParentFragment throws when the sheet has no parent fragment. A parent that does
        // not implement the listener receives nothing, but the sheet still closes.
        val listener = requireParentFragment() as? StaffSelectedListener
        listener?.onStaffSelected(staffEntity)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as Application
        val factory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, factory).get(StaffListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.staff_list_dialog, container, false)

        this.recyclerView = view.findViewById(R.id.staffListRecyclerView)
        this.searchBar = view.findViewById(R.id.searchView)

        // The caller's chosen id, if any, preselects that row's radio button.
        val selectedStaffId = arguments?.getString("SELECTED_STAFF_ID")
        val adapter = StaffListAdapter(this, selectedStaffId)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Null orgs are skipped, and a repeat of the same org id does not restart the query. When
        // the id changes, flatMapLatest cancels the previous org's staff flow.
        viewModel.application.selectedOrgLiveData.asFlow()
            .filterNotNull()
            .map { it.id }
            .distinctUntilChanged()
            .flatMapLatest {
                viewModel.staffRepository.getStaffByOrg(it)
            }
            // Get the last values for staff and our search query.
            .combine(viewModel.searchQuery) { staff, query ->
                staff.filter {
                    it.familyName.contains(query, ignoreCase = true) || it.givenName.contains(query, ignoreCase = true)
                }.sortedWith(StaffNameComparator())
            }
            .distinctUntilChanged() // Don't update unless the filter result has changed
            .flowOn(viewModel.dispatcherProvider.defaultDispatcher())
            .asLiveData()
            .observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }

        searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing and submitting both set the query. Returning false leaves the SearchView's
            // default handling in place.
            override fun onQueryTextChange(newText: String?) : Boolean {
                viewModel.searchQuery.value = newText ?: ""
                return false
            }
            override fun onQueryTextSubmit(query: String?) : Boolean {
                viewModel.searchQuery.value = query ?: ""
                return false
            }
        })
        return view
    }
}

/** The org's stored staff, followed as the table changes (the staff DAO's list query; observeNotes is its count). */
@Suppress("UNCHECKED_CAST")
private fun app.repository.StaffOrgSyncTask.getStaffByOrg(orgId: String) =
    staffDao.observeNote(orgId) as kotlinx.coroutines.flow.Flow<List<StaffEntity>>
