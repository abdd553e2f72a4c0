/*
 * Shows a selectable, sortable list of implements with no search, add button or editing.
 * createViewModel gets the view model from the app's factory, seeds its selected server ids and
 * the empty-list message from the fragment arguments, and then calls setupSources. onCreateView
 * observes the selected items to refresh the row checkboxes and the select button. Checkbox
 * changes reach implementListener, which updates the selected ids and passes the change on to a
 * parent fragment that also listens for implement updates.
 */
package app.flags.filter2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment2 as GenericListFragment

import app.model.MachineInfo as ImplementEntity
import app.filter5.ActionClickListener as ApplySelectionClickListener
import app.dispatch4.GenericListAdapter
import app.dispatch4.ListViewModel as GenericListViewModel
import app.dispatch4.ItemActionListener as ItemClickHandler
import app.dispatch4.TabSpec as SortingOption
import app.listsort.ImplementListSortSetting as ImplementComparator
import app.listsort.ImplementListSorter as ImplementSortOptions
import app.dispatch.ActionDispatcher as ItemClickCallback
import app.handlers.MyOperationViewModelFactory as ViewModelFactory

class ImplementListFragment : GenericListFragment<ImplementEntity>() {

    override fun createSelectionHandler(): ItemClickHandler<ImplementEntity> = ItemClickCallback(this, 4)
    fun hasHeader() = false

    override fun createAdapter(): GenericListAdapter<ImplementEntity> {
        return ImplementListAdapter(implementListener)
    }

    override fun initViewModels() {
        sortViewModel.setController(ImplementComparator())
        // The array cast holds only if the sort type values are of the sorting option type.
        sortViewModel.options = ImplementSortOptions.SortType.values() as Array<SortingOption>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val listViewModel = this.listViewModel as ImplementListViewModel
        with(listViewModel) {
            selectedItems.observe(viewLifecycleOwner) {
                (adapter as ImplementListAdapter).selectedImplements = it ?: emptyList()
                // Rebinds every row so each checkbox matches the new selection.
                adapter.notifyDataSetChanged()
                // The select button is enabled only while something is selected, and its click
                // listener is rebuilt with the current selection on each change.
                if (!it.isNullOrEmpty()) {
                    selectButton.isEnabled = true
                    selectButton.setOnClickListener(ApplySelectionClickListener(this@ImplementListFragment, it, 1))
                } else {
                    selectButton.isEnabled = false
                }
                arguments?.apply {
                    // This is checked on each selection change, so once the argument is true the
                    // button stays gone.
                    if (getBoolean("HIDE SELECT BUTTON", false)) {
                        selectButton.visibility = View.GONE
                    }
                }
            }
        }
        return view
    }

    /**
     *
     * Returns the [ImplementListViewModel] instance that this fragment will use.
     * It can be optionally configured with the initially selected implement ids
     * and the empty list message bundle arguments.
     */
    override fun createViewModel(): GenericListViewModel<ImplementEntity> {
        val listViewModel = ViewModelProvider(this, ViewModelFactory(requireContext().applicationContext as Application))
            .get(ImplementListViewModel::class.java)

        // Initialise selected implements
        arguments?.apply {
            // The ids are added to the existing selectedNames, and that same collection is posted
            // to selectedNamesLiveData.
            val selectedServerIds = getStringArrayList("initially selected implement ids")
            if (selectedServerIds != null) {
                val value = listViewModel.selectedNames
                value.addAll(selectedServerIds)
                listViewModel.selectedNamesLiveData.postValue(value)
            }
        }

        // Initialise empty list message
        arguments?.apply {
            val emptyMsgId = getInt("empty implement list msg id")
            // getInt gives 0 when the argument is missing, so the default NO_IMPLEMENTS_MESSAGE is
            // kept.
            if (emptyMsgId != 0) {
                emptyListMessageId = emptyMsgId
            }
        }

        // Runs after the arguments have been applied to the view model.
        listViewModel.setupSources()

        return listViewModel
    }

    override fun isSearchEnabled() = false

    val listName = 0

    override fun getEmptyTextRes(): Int {
        return emptyListMessageId
    }

    override fun hasAddButton() = false

    override fun getAddCellTypeRes() = R.string.IMPLEMENTS

    override fun getSearchEmptyTextRes() = R.string.no_results_found

    val hasSectionedList = true

    override fun isEditable() = false

    override fun isSortEnabled() = true

    override fun getEmptyStateIconRes() = NO_MESSAGE_ID

    /**
     * An [ItemSelectionListener] that handles implement selection changed events.
     */
    val implementListener = object : ImplementItemsListener {
        override fun itemsSelected(selectedImplements: List<ImplementEntity>) {}

        // Updates the selected ids and posts them, then forwards the change to the parent fragment
        // if it implements ImplementItemsListener. requireParentFragment throws when this fragment
        // has no parent fragment.
        override fun updateItem(implement: ImplementEntity, itemState: Boolean) {
            with(listViewModel as ImplementListViewModel) {
                if (itemState) {
                    // A null serverId is stored as an empty string, so all implements without one
                    // share a single entry.
                    selectedNames.add(implement.serverId ?: "")
                } else {
                    selectedNames.remove(implement.serverId ?: "")
                }
                selectedNamesLiveData.postValue(selectedNames)
            }
            (requireParentFragment() as? ImplementItemsListener)?.updateItem(implement, itemState)
        }
    }

    /**
     * Replaced from the arguments in createViewModel and returned by getEmptyTextRes.
     */
    var emptyListMessageId = R.string.NO_IMPLEMENTS_MESSAGE

    companion object {
        const val NO_MESSAGE_ID = 0
        const val STABLE = 0
    }
}
