/*
 * Sets up a read-only flag list on SearchListFragment with search and sort turned on and no add
 * button. It supplies the resource ids for the empty, search-empty and unmatched-filter states.
 * createAdapter wires the sort handler in as the row dispatcher and passes two maps that start
 * empty. createViewModel takes FlagListViewModel from the activity's store, so other fragments of
 * the same activity share it, and it sets busy from the arguments and calls setupSources on each
 * call. onResume restores the saved scroll position.
 */
package app.callback

import androidx.lifecycle.ViewModelProvider
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.dispatch4.TabSpec
import app.flag.sort.FlagListSortPreferences
import app.flag.sort.FlagSorter
import app.handlers.MyOperationViewModelFactory
import app.model.FieldEntity
import app.dispatch4.ItemActionListener as DispatchListener
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds
import com.wellatec.myoperations.generic_list.SearchListFragment

class FlagListFragment : SearchListFragment<FlagWithEmbeds>() {

    override fun isEditable() = false
    override fun isSearchEnabled() = true
    override fun isSortEnabled() = true

    /**
     * A click on a flag row hands the flag to the parent (app.ui.callbacks.DispatchListener kind 2).
     */
    @Suppress("UNCHECKED_CAST")
    private val filterClickListener = app.ui.callbacks.DispatchListener(this, 2) as DispatchListener<FlagWithEmbeds>
    /**
     * This map and the next start empty and are handed to the adapter as the same instances, not
     * copies.
     */
    private val categoryNames = LinkedHashMap<String, String>()
    private val fieldEntities = LinkedHashMap<String, FieldEntity>()

    override fun getAddCellTypeRes(): Int
        = R.string.FLAG

    override fun getEmptyStateIconRes(): Int
        = R.drawable.flag_general_avg

    override fun getSearchEmptyTextRes(): Int
        = R.string.no_results_found

    override fun createAdapter(): GenericListAdapter<FlagWithEmbeds?> {
        // The sort handler is cast to CallbackDispatcher here, and the adapter then casts it to
        // ItemActionListener, so it must implement both.
        return FlagListAdapter(createSortHandler() as CallbackDispatcher, fieldEntities, categoryNames)
    }

    override fun createItemActionListener(): ItemActionListener<FlagWithEmbeds> {
        return filterClickListener
    }

    override fun getEmptyTextRes(): Int {
        return R.string.no_results_found
    }

    override fun getDefaultSortId(): Int = R.string.LOOKING_FOR_FLAGS

    override fun initViewModels() {
        sortViewModel.setController(FlagListSortPreferences())
        // Needs SortType to implement TabSpec; the array cast then holds at runtime because JVM
        // arrays are covariant, and otherwise it throws ClassCastException.
        sortViewModel.options = FlagSorter.SortType.values() as Array<TabSpec>
    }

    override fun getUnmatchedTitleRes(): Int = R.string.FLAGS_ACTIVE_FILTERS_NOT_SHOWN

    override fun getUnmatchedSubtitleRes(): Int = R.string.FLAG_MAP_ACTIVE_FILTERS_NOT_SHOWN

    override fun getUnmatchedIconRes(): Int = R.string.FLAGS_MAP_FILTERS_NOT_SHOWN

    override val queryHint: String = "ASSET_LIST_FLAG_SEARCH_APPLIED"

    override fun onResume() {
        super.onResume()
        // When the view model holds a saved layout state, it is applied to the layout manager on
        // every resume.
        listViewModel.savedState?.let {
            layoutManager.onRestoreInstanceState(it)
        }
    }

    override fun hasAddButton(): Boolean = false

    override fun createViewModel(): ListViewModel<FlagWithEmbeds?> {
        val handlerFactory = MyOperationViewModelFactory(requireContext().applicationContext as MyOperationApplication)
        val flagsViewModel = ViewModelProvider(requireActivity(), handlerFactory).get(FlagListViewModel::class.java)
        // With no arguments or no such key, busy is false.
        flagsViewModel.busy = arguments?.getBoolean("should persist filters") ?: false
        flagsViewModel.setupSources()
        return flagsViewModel
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
