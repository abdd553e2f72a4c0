/*
 * Bottom-sheet dialog that rebuilds filter contexts from JSON in its arguments and shows one pager
 * page and tab per context. Its title shows the total number of applied filters. The companion
 * create writes the contexts with the shared Jackson mapper, and onCreateView reads them back with
 * the same mapper and key. onCreate must create the view model before onCreateView observes its
 * repository.
 */
package app.filter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewpager2.widget.ViewPager2
import app.handlers.ClickListener
import app.handlers.MyOperationViewModelFactory
import app.ui.callbacks.DispatchListener
import app.ui2.DismissibleBottomSheet
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.wellatec.myoperations.R.id as IdResources
import com.wellatec.myoperations.filtering.FilterContext
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Modal dialog that shows one tab per filter context, with the total filter count in its title.
 */

class FilterDialogFragment : DismissibleBottomSheet() {
    private lateinit var viewModel: FilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireContext().applicationContext as MyOperationApplication
        val viewModelFactory = MyOperationViewModelFactory(application)
        viewModel = ViewModelProvider(this, viewModelFactory)[FilterViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_filter_dialog, null)
        rootView.findViewById<ImageButton>(IdResources.filter_dialog_close)
            .setOnClickListener(ClickListener(this, 1))

        val filtersStr = arguments?.getString(BUNDLE_KEY)
        // getInt yields 0 when the key is missing, so this is null only when the fragment has no
        // arguments at all.
        val selectedFilterIndex = arguments?.getInt(SELECTED_FILTER_KEY)
        // The TypeReference keeps the element type, so Jackson builds FilterContext objects
        // instead of generic maps.
        val filters: List<FilterContext> = jsonMapper.readValue(filtersStr, filterListType)

        val tabLayout = rootView.findViewById<TabLayout>(IdResources.filter_dialog_tabs)
        val viewPager = rootView.findViewById<ViewPager2>(IdResources.filter_dialog_content_pager)
        val titleView = rootView.findViewById<TextView>(IdResources.filter_dialog_title)

        // The adapter must be set before attach, since the mediator reads it to create one tab per
        // page.
        viewPager.adapter = FilterPagerAdapter(this, filters)
        TabLayoutMediator(tabLayout, viewPager, DispatchListener(filters, 0)).attach()
        viewPager.setCurrentItem(selectedFilterIndex ?: 0, false)


        val filterCountFlows = filters.map {
            // One flow per context, emitting the size of the list observed for that context's
            // scope and type keys.
            return@map viewModel.filterRepository.observeFilters(it.filterScopeKey, it.filterTypeKey).map { list -> list.size }
        }
        // show the total number of applied filters in the title
        combine(filterCountFlows) { filterCounts: Array<Int> ->
            var total = 0
            // combine waits until every count flow has emitted once, then re-sums on each change;
            // counts 2, 0 and 3 give 5.
            filterCounts.forEach {
                total += it
            }
            return@combine total
        }.asLiveData().observe(viewLifecycleOwner) { total: Int? ->
            val filterCountString = if (total == 0) {
                context?.getString(R.string.FILTERS)
            } else {
                 // Otherwise the {0} placeholder is filled with the total, so a total of 5 puts 5
                 // into the title.
                 context?.getString(R.string.FILTER_N_COUNT)
                    ?.replace("{0}", total.toString())
            }

            // The observer is tied to viewLifecycleOwner, so updates reach the title only while
            // this view exists.
            titleView.text = filterCountString

        }

        return rootView
    }

    /** The dialog factory under the name the Java chip listeners call it by. */
    object FilterDialogFactory {
        @JvmStatic
        fun create(filters: Array<FilterContext>, selectedFilter: Int) = FilterDialogFragment.create(filters, selectedFilter)
    }

    companion object {
        const val SELECTED_FILTER_KEY = "bundle selected filter"
        private const val BUNDLE_KEY = "bundle key filters"
        /**
         * JvmField exposes the mapper to Java as a static field; the Kotlin module lets Jackson
         * construct Kotlin classes.
         */
        @JvmField val jsonMapper = ObjectMapper()
            .apply { registerKotlinModule() }
        private val filterListType = object : TypeReference<List<FilterContext>>() {}

        /**
         * Stores the contexts as a JSON string, so FilterContext must round-trip through
         * jsonMapper for onCreateView to read it.
         */
        fun create(
            filters: Array<FilterContext>,
            selectedFilter: Int
        ) = FilterDialogFragment().apply {
            arguments = bundleOf(
                BUNDLE_KEY to jsonMapper.writeValueAsString(filters),
                SELECTED_FILTER_KEY to selectedFilter
            )
        }
    }
}
