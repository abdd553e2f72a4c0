package app.flags.filter2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.GenericListFragment

import entity.ImplementEntity
import filtering.ApplySelectionClickListener
import app.dispatch4.GenericListAdapter
import genericlist.GenericListViewModel
import genericlist.ItemClickHandler
import genericlist.SortingOption
import implementsorting.ImplementComparator
import implementsorting.ImplementSortOptions
import listeners.ItemClickCallback
import selection.ItemSelectionListener
import viewmodel.ViewModelFactory

class ImplementListFragment : GenericListFragment<ImplementEntity>() {

    override fun createItemClickHandler(): ItemClickHandler<ImplementEntity> = ItemClickCallback(this, 4)
    override fun hasHeader() = false

    override fun createAdapter(): GenericListAdapter<ImplementEntity> {
        return ImplementListAdapter(implementListener)
    }

    override fun setupSorting() {
        sortView.setComparator(ImplementComparator())
        // Works only if the Type enum implements SortingOption; otherwise the cast throws.
        sortView.sortOptions = ImplementSortOptions.Type.values() as Array<SortingOption>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val listViewModel = viewModel as ImplementListViewModel
        with(listViewModel) {
            // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            selectedImplementsLiveData.observe(viewLifecycleOwner) {
                (adapter as ImplementListAdapter).selectedImplements = it ?: emptyList()
                // Full refresh, because any row's checkbox may have changed.
                adapter.notifyDataSetChanged()
                // Done is enabled only with at least one selection. Its listener is rebuilt with
                // the latest list each time.
                if (!it.isNullOrEmpty()) {
                    doneButton.isEnabled = true
                    doneButton.setOnClickListener(ApplySelectionClickListener(this@ImplementListFragment, it, 1))
                } else {
                    doneButton.isEnabled = false
                }
                // Checked on every emission, and it only ever hides the button.
                arguments?.apply {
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
            // The ids are added to the view model's existing selection, not swapped in for it.
            // postValue delivers them later on the main thread.
            val selectedServerIds = getStringArrayList("initially selected implement ids")
            if (selectedServerIds != null) {
                val value = listViewModel.selectedImplements
                value.addAll(selectedServerIds)
                listViewModel.selectedIdsLiveData.postValue(value)
            }
        }

        // Initialise empty list message
        arguments?.apply {
            // getInt returns 0 (NO_MESSAGE_ID) when the key is absent, which keeps the default
            // message.
            val emptyMsgId = getInt("empty implement list msg id")
            if (emptyMsgId != 0) {
                emptyListMessageId = emptyMsgId
            }
        }

        // Called after the initial selection has been posted.
        listViewModel.initialiseDraftStateIfNecesary()

        return listViewModel
    }

    override val hasSearch = false

    override val listName = 0

    override fun getEmptyListMessageRes(): Int {
        return emptyListMessageId
    }

    override fun hasFooter() = false

    override fun getTitleRes() = R.string.IMPLEMENTS

    override fun getNoResultsMessageRes() = R.string.no_results_found

    override val hasSectionedList = true

    /**
     * An [ItemSelectionListener] that handles implement selection changed events.
     */
    val implementListener = object : ItemSelectionListener<ImplementEntity> {
        // Updates the selection by serverId, then posts the whole collection.
        // requireParentFragment throws when there is no parent; only an ImplementFilterFragment
        // parent is told.
        override fun onItemSelectionChanged(implement: ImplementEntity, itemState: Boolean) {
            with(viewModel as ImplementListViewModel) {
                if (itemState) {
                    selectedImplements.add(implement.serverId)
                } else {
                    selectedImplements.remove(implement.serverId)
                }
                // Posts the same mutable collection each time, not a copy.
                selectedIdsLiveData.postValue(selectedImplements)
            }
            (requireParentFragment() as? ImplementFilterFragment)?.updateItem(implement, itemState)
        }
    }

    var emptyListMessageId = R.string.NO_IMPLEMENTS_MESSAGE

    companion object {
        const val NO_MESSAGE_ID = 0
    }
}
