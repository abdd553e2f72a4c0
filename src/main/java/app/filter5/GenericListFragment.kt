/*
 * Shows one filter tab as a searchable checkbox list. onCreate takes the GenericListFilter from
 * the arguments, snapshots its options and selection into savedState, and hands it to a
 * FilterViewModel. onCreateView combines the options, selection and search query into the adapter
 * contents. In plan mode it also adds not-set, switch and select-all controls whose state follows
 * the enabled filter strings. Row clicks go back to the filter through FilterClickListener.
 */
package app.filter5

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adjust.TaggedClickListener
import app.handlers.ClickHandler
import app.handlers.MyOperationViewModelFactory
import app.handlers.OnClickDispatcher
import app.mapping2.ThunkObserverC
import app.setuptab.ui.SetupTabFragment
import com.wellatec.myoperations.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.listeners.FunctionObserver
import com.wellatec.myoperations.generic_list.filter.Filter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GenericListFragment : SetupTabFragment() {
    private var cropSeason: String? = null
    private var showPlanFilters: Boolean = false
    /**
     * Set only in onCreate from the "generic_list_filter_key" argument; without that argument,
     * later access throws UninitializedPropertyAccessException.
     */
    lateinit var genericListFilter: GenericListFilter

    private lateinit var viewModel: FilterViewModel

    private lateinit var recyclerView: RecyclerView
    /**
     * Public so AdapterUpdater can push new rows into it.
     */
    lateinit var listAdapter: FilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val myViewModelFactory = MyOperationViewModelFactory(
            requireContext().applicationContext as Application
        )

        arguments?.let {
            it.getParcelable<GenericListFilter>("generic_list_filter_key")?.also { filter ->
                genericListFilter = filter
                // Save the state in the filter object to be restored later
                val filterBundle = Bundle().apply {
                    // These keys must match the ones read in GenericListFilter.restoreFromBundle.
                    putParcelableArrayList("filters", ArrayList(filter.filters))
                    putParcelableArrayList("selectedFilterModels", ArrayList(filter.selectedFilters))
                    filter.enabledFilterStrings?.let { filterStrings ->
                        putStringArrayList("enabledFilterStrings", ArrayList(filterStrings))
                    }
                }
                filter.savedState = filterBundle
                filter.stateRestored = false
            }
            cropSeason = it.getString(CROP_SEASON_TO_DISPLAY)
            showPlanFilters = it.getBoolean(SHOW_PLAN_FILTERS_TO_DISPLAY)
        }
        // With a crop season the view model is scoped to the parent fragment, so every child using
        // that owner gets the same instance; otherwise each page has its own.
        viewModel = ViewModelProvider(
            if (null != cropSeason) requireParentFragment() else this,
            myViewModelFactory
        )[FilterViewModel::class.java]

        // This overwrites the filter on a shared view model, so the view model holds whichever
        // page assigned last.
        viewModel.genericListFilter = genericListFilter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_generic_list_single_filters, container, false)

        recyclerView = view.findViewById(R.id.generic_list_filter_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            this.addDuration = 300
            this.removeDuration = 200
        }
        listAdapter = FilterAdapter(
            FilterClickListener(this)
        )
        recyclerView.adapter = listAdapter

        // The local copy captured by the lambda fixes the season used for filtering at view
        // creation.
        val cropSeason = cropSeason

        // Emits once each source has produced a value, and again when any of them changes. The
        // filtering runs on the default dispatcher. Example: query "ab" over "Abc" and "Xyz" keeps
        // only "Abc", because the match ignores case.
        combine(
            viewModel.genericListFilter.filtersLiveData.asFlow(),
            viewModel.genericListFilter.selectedFiltersLiveData.asFlow(),
            viewModel.searchQuery.asFlow()
        ) { filters, selectedFilters, searchQuery ->
            getFilteredData(
                cropSeason,
                filters,
                selectedFilters,
                searchQuery
            )
        }.flowOn(viewModel.dispatcherProvider.default).asLiveData()
            .observe(viewLifecycleOwner, ThunkObserverC(3, AdapterUpdater(this)))

        val searchView: SearchView = view.findViewById(R.id.filter_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false

            // Each keystroke posts the query, which re-runs the combined filtering; returning true
            // marks the change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.searchQuery.postValue(newText)
                return true
            }
        })

        // Search is hidden on crop-season pages; in plan mode the block below sets it again from
        // hasSearchOption.
        searchView.visibility = if (cropSeason == null) View.VISIBLE else View.GONE

        if (showPlanFilters) {
            // Plan mode requires a SingleSelectFilter; any other type makes this cast throw
            // ClassCastException.
            val singleSelectFilter =
                genericListFilter as SingleSelectFilter
            searchView.visibility =
                if (singleSelectFilter.hasSearchOption) View.VISIBLE else View.GONE

            var notSetCheckbox: CheckBox? = null
            if (singleSelectFilter.hasNotSetOption) {
                val notSetView = view.findViewById<View>(R.id.not_set_checkbox)
                notSetCheckbox = view.findViewById<CheckBox>(R.id.filter_checkbox)
                notSetView.visibility = View.VISIBLE
                notSetView.setOnClickListener(ClickHandler(this, 5))
            }

            var notSetSwitch: Switch? = null
            // The switch row appears only when selectedFilter is set, and its title shows that
            // filter's switchText.
            singleSelectFilter.selectedFilter?.let { switchFilter ->
                val notSetView = view.findViewById<View>(R.id.not_set_switch)
                notSetSwitch = view.findViewById<Switch>(R.id.a_switch)
                notSetView.findViewById<TextView>(com.wellatec.mlt.R.id.title).text = switchFilter.switchText
                notSetView.visibility = View.VISIBLE
                notSetView.setOnClickListener(OnClickDispatcher(this, 4))
            }

            var selectAllButton: ExtendedFloatingActionButton? = null
            if (singleSelectFilter.hasSelectAllOption) {
                selectAllButton = view.findViewById(R.id.select_all_button)
                selectAllButton.visibility = View.VISIBLE
                // Converts 3 dp to pixels with the system density; for example, density 2.0 gives
                // a 6 px radius.
                selectAllButton.cornerRadius = (3 * Resources.getSystem().displayMetrics.density).toInt()

                selectAllButton.setOnClickListener(TaggedClickListener(this, 1))
            }

            // Controls that were not shown are passed as null, and FilterButtonsUpdater skips
            // them.
            genericListFilter.enabledFilterStringsLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(4, FilterButtonsUpdater(selectAllButton, this, notSetCheckbox, notSetSwitch))
            )
        }

        return view
    }

    /**
     * Keeps the options of the given crop season (all when null) whose display text contains the
     * query, and the selection as a list.
     */
    private fun getFilteredData(
        cropSeason: String?,
        filters: List<Filter>,
        selectedFilters: Set<Filter>,
        searchQuery: String
    ): Pair<List<Filter>, List<Filter>> = Pair(
        filters.filter { (cropSeason == null || it.cropSeason == cropSeason) && it.displayString.contains(searchQuery, true) },
        selectedFilters.toList()
    )

    companion object {
        private const val CROP_SEASON_TO_DISPLAY = "crop season to display"
        // Matches the literal "SHOW PLAN FILTERS" that GenericListPagerAdapter puts in the
        // arguments.
        private const val SHOW_PLAN_FILTERS_TO_DISPLAY = "SHOW PLAN FILTERS"
    }
}
