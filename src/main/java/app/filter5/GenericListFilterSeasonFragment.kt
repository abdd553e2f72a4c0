/*
 * Builds a tabbed pager with one page per crop season, from the GenericListFilter passed in the
 * arguments. It also feeds search text into FilterViewModel.searchQuery. The adapter backs the
 * ViewPager2 and also labels the tabs through the mediator, and a change in the filter's LiveData
 * rebuilds the pages.
 */
package app.filter5

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.viewpager2.widget.ViewPager2
import app.handlers.MyOperationViewModelFactory
import com.wellatec.myoperations.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Shows a ViewPager with one GenericListFragment per crop season of the given filter, and a search field for the
 * filters.
 */
class GenericListFilterSeasonFragment : Fragment() {

    private lateinit var viewModel: FilterViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view model is scoped to this fragment and built by the app's factory; the cast
        // throws if the fragment has no context.
        viewModel = ViewModelProvider(
            this,
            MyOperationViewModelFactory(context?.applicationContext as Application)
        ).get(FilterViewModel::class.java)
        val rootView = inflater.inflate(R.layout.fragment_generic_list_season_filters, container)

        val tabs: TabLayout = rootView.findViewById(R.id.generic_filter_season_tab_layout)
        val pager: ViewPager2 = rootView.findViewById(R.id.filter_season_pager)
        val viewSearch: SearchView = rootView.findViewById(R.id.cross_season_filter_search)

        // Without a filter under this key the whole block is skipped, and the
        // IllegalArgumentException at the end is thrown.
        arguments?.getParcelable<GenericListFilter>("filter in the bundle")?.apply {
            val fragmentListPagerAdapter = SeasonFilterPagerAdapter(this@GenericListFilterSeasonFragment, this)
            pager.adapter = fragmentListPagerAdapter
            TabLayoutMediator(tabs, pager, SeasonTabConfigurationStrategy(fragmentListPagerAdapter, pager, defaultTab))
                .attach()
            viewSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit handling to the SearchView itself; only text
                    // changes update the query.
                    return false

                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // postValue delivers later on the main thread, so observers see only the
                    // newest of several quick edits.
                    viewModel.searchQuery.postValue(newText)
                    return true
                }
            })
            // distinctUntilChanged drops emissions equal to the previous one, so pages are rebuilt
            // only when the filters actually change.
            filtersLiveData.distinctUntilChanged().observe(viewLifecycleOwner, { _ ->
                fragmentListPagerAdapter.notifyDataSetChanged()
            })
        } ?: throw IllegalArgumentException("have to give this a filter!")
        return rootView
    }

    companion object {
        private const val defaultTab = 0
    }
}
