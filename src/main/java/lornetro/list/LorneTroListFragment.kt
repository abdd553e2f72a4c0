/*
 * Shows the tank mix list and tracks which mix is selected. createViewModel gets the
 * fragment-scoped LorneTroListViewModel and seeds its initialSelection from the arguments or,
 * failing that, from the stored last selection. onCreateView then observes that selection, the
 * filter state and the loading flag. A selection marks rows by setting the adapter's selectedType.
 * The details button opens LorneTroDetailsFragment as a dialog, which reports a chosen mix back
 * through onLorneTroSelected.
 */
package lornetro.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.dispatch.ActionDispatcher
import app.dispatch4.GenericListAdapter
import app.dispatch4.ItemActionListener
import app.dispatch4.ListViewModel
import app.handlers.MyOperationViewModelFactory
import app.model.LorneTroWithChemicals
import app.settings.AppSettings as SharedPreferencesManager
import app.tankmixsort.LorneTroSortSetting
import app.tankmixsort.LorneTroSortType
import app.ui.dispatch.CallbackDispatcher
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.InlineCreationType
import com.wellatec.myoperations.generic_list.GenericListFragment2
import com.wellatec.myoperations.inline_creation.InlineCreationActivity
import com.wellatec.myoperations.utility.WorkCreationSettings
import machine.status.WorkType
import lornetro.LorneTroDetailsFragment

class LorneTroListFragment : GenericListFragment2<LorneTroWithChemicals>(),
    LorneTroDetailsFragment.LorneTroSelectionListener {
    /**
     * Built at construction; a row click goes to the handler from createSelectionHandler, asked for
     * at click time.
     */
    private val listItemSelectListener = ItemActionListener<LorneTroWithChemicals> { createSelectionHandler().onItemClick(it) }
    override fun getSearchEmptyTextRes(): Int
        = R.string.no_results_found
    override fun getEmptyTextRes(): Int {
        return R.string.EMPTY_STATE_TANK_MIX_LIST
    }

    override fun isSearchEnabled(): Boolean {
        return true
    }

    /**
     * Opens inline creation of a tank mix, prefilled with the current search text as the name. The
     * analytics event is logged only when the creation flow was started from planned work, and a
     * null analytics instance skips it.
     */
    override fun onAfterDataLoaded() {
        val intent = Intent(requireContext(), InlineCreationActivity::class.java)
        intent.putExtra("bundleKeyName", listViewModel.getSearchText())
        intent.putExtra("bundleKeyProductType", InlineCreationType.TANK_MIX.ordinal)
        intent.putExtra("TANK_MIX_CREATION", true)
        if (WorkCreationSettings.defaultSource ==
            WorkCreationSettings.InlineCreationSource.INLINE_CREATION_INITIATED_FROM_PLANNED_WORK_FLOW) {
            getFirebaseAnalytics()?.logEvent(
                null,
                "PLAN_CREATE_INLINE_TANK_MIX_ENTERED"
            )
        }
        startActivity(intent)
    }

    override fun getEmptyStateIconRes(): Int {
        return R.drawable.icon_tank_mix_avg
    }

    override fun hasAddButton(): Boolean {
        return true
    }

    override fun getCategoryName(): String {
        return "LORNETRO"
    }

    override fun getAddCellTypeRes(): Int {
        return R.string.TANK_MIX
    }

    override fun isEditable(): Boolean {
        return false
    }

    override fun isSortEnabled(): Boolean {
        return false
    }

    /**
     * A new dispatcher is built on each call, so each row click through listItemSelectListener
     * gets a fresh one.
     */
    override fun createSelectionHandler(): ItemActionListener<LorneTroWithChemicals> {
        return ActionDispatcher<LorneTroWithChemicals>(this, 7)
    }

    override fun createAdapter(): GenericListAdapter<LorneTroWithChemicals> {
        val detailsSelectedListener: DetailsSelectedListener = object : DetailsSelectedListener {
            override fun onDetailsSelected(item: LorneTroWithChemicals) {
                // Only the uuid is handed to the dialog, inside its arguments bundle.
                val id = item.lorneTro.uuid
                val lorneTroDetailsFragment = LorneTroDetailsFragment()
                val bundle = Bundle()
                bundle.putString("bundleKeytankMixDetailsId", id)
                lorneTroDetailsFragment.arguments = bundle
                // Targets this fragment so the details dialog can reach it as a
                // LorneTroSelectionListener.
                lorneTroDetailsFragment.setTargetFragment(
                    this@LorneTroListFragment,
                    1
                )
                lorneTroDetailsFragment.show(
                    parentFragmentManager,
                    LorneTroDetailsFragment::class.simpleName
                )
            }
        }
        return LorneTroListAdapter(listItemSelectListener, detailsSelectedListener)
    }

    override fun createViewModel(): ListViewModel<LorneTroWithChemicals> {
        val application = requireContext().applicationContext as MyOperationApplication
        val factory = MyOperationViewModelFactory(application)
        // ViewModelProvider returns the existing instance for this fragment when there is one, yet
        // initialSelection is seeded again on every call.
        val lorneTroListViewModel = ViewModelProvider(
            this@LorneTroListFragment,
            factory
        )[LorneTroListViewModel::class.java]
        // An explicitly passed selection wins over the last selected tank mix
        arguments?.getString("initiallySelectedLorneTroKey")?.let { initialSelectedLorneTro ->
            if (initialSelectedLorneTro.isNotEmpty()) {
                // The run branch below runs only when the argument is missing. A present but empty
                // string makes let return Unit, so then neither the argument nor the stored value
                // selects anything.
                lorneTroListViewModel.initialSelection.value = initialSelectedLorneTro
            }
        } ?: run {
            val workType = WorkType.APPLICATION
            val preferences = SharedPreferencesManager.getInstance()
                .fetchSharedPreferences("lastSelectedItemPrefs")
            // The last selection is stored under the APPLICATION work type's name in the
            // lastSelectedItemPrefs preferences; an empty or missing value leaves initialSelection
            // unset.
            val lastSelectedLorneTro = preferences.getString(workType.workName, "") ?: ""
            if (lastSelectedLorneTro.isNotEmpty()) {
                lorneTroListViewModel.initialSelection.value = lastSelectedLorneTro
            }
        }
        lorneTroListViewModel.setupSources()
        return lorneTroListViewModel
    }

    /**
     * Each call adds another observer on the DAO result for the chosen id, and it stays alive
     * until the view is destroyed. Every emission updates the selected rows.
     */
    override fun onLorneTroSelected(selectedLorneTroId: String) {
        val lorneTroListViewModel = listViewModel as LorneTroListViewModel
        lorneTroListViewModel.lorneTroRepository.lorneTroDao.observeWorkType(selectedLorneTroId)
            .observe(viewLifecycleOwner) { select(it) }
    }

    override fun initViewModels() {
        sortViewModel.setController(LorneTroSortSetting())
        sortViewModel.options = LorneTroSortType.values()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The refresh indicator stays on until isLoading2 emits true.
        setRefreshing(true)
        // The view model reads selectedProductIds each time the tank mix source emits, so these
        // ids drop matching mixes from later emissions.
        arguments?.getStringArrayList("SELECTED_PRODUCT_ID")?.let {
            val lorneTroListViewModel = listViewModel as LorneTroListViewModel
            lorneTroListViewModel.selectedProductIds = it
        }
        val lornetroListViewModel1 = listViewModel as LorneTroListViewModel
        lornetroListViewModel1.selectedFilter?.let {
            it.filtersLiveData?.observe(viewLifecycleOwner) {
                // Any change in the selected filter reruns the current search over the list.
                listViewModel.refreshSearch()
            }
        }
        ((listViewModel) as? LorneTroListViewModel)?.initialSelection?.observe(
            viewLifecycleOwner) {
            // The uuid is resolved against the list loaded at that moment. If the list is still
            // empty or the id is absent, select(null) clears the selected type instead.
            select((listViewModel as LorneTroListViewModel).filteredTankMixes.value?.firstOrNull { mix -> mix.lorneTro.uuid == it })
        }
        (listViewModel as LorneTroListViewModel).isLoading2.observe(viewLifecycleOwner) {
            var isLoading = it
            if (isLoading) {
                // isLoading2 turns true once a sync ends or once the list has items, and only then
                // does the spinner go off; a false value leaves it as it is.
                setRefreshing(false)
            }
        }
        return view
    }

    /** Shows the given tank mix as the selected row. */
    private fun select(lorneTro: LorneTroWithChemicals?) {
        (adapter as? LorneTroListAdapter)?.apply { selectedType = lorneTro?.lorneTro?.materialClassification; notifyDataSetChanged() }
    }

    override fun onPause() {
        super.onPause()
        // The scroll state is kept in the view model, which outlives the view, so onResume can
        // restore it after the view is rebuilt.
        listViewModel.savedState = layoutManager.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        listViewModel.savedState?.let { layoutManager.onRestoreInstanceState(it) }
    }

    interface DetailsSelectedListener {
        fun onDetailsSelected(lorneTro: LorneTroWithChemicals)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
