package app.filter5

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Labels each season page with its crop season, in the adapter's page order, and opens the pager
 * on the default tab.
 */
class SeasonTabConfigurationStrategy(
    private val adapter: SeasonFilterPagerAdapter,
    private val pager: ViewPager2,
    private val defaultTab: Int
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.filterList.filters.map { it.cropSeason }.distinct()
            .sortedWith(SeasonFilterPagerAdapter.CropSeasonComparator())[position].orEmpty()
        if (position == defaultTab) pager.setCurrentItem(defaultTab, false)
    }
}
