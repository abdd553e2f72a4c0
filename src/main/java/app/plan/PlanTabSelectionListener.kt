/*
 * Supplies tab titles for a two-page field selection pager and logs an analytics event when the
 * map tab is set up.
 */
package app.plan

import androidx.viewpager2.widget.ViewPager2
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PlanTabSelectionListener(
    private val pagerAdapter: FieldSelectionPagerAdapter,
    private val viewPager: ViewPager2,
    private val ownerFragment: FieldSelectionFragment
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Only position 0 (list) and position 1 (map) are accepted, and any other position throws,
        // so the pager can have at most two pages.
        tab.text = when (position) {
            0 -> pagerAdapter.fragment.getString(R.string.LIST)
            1 -> pagerAdapter.fragment.getString(R.string.MAP)
            else -> throw IllegalArgumentException("unknown field selection tab type!")
        }
        // The event fires when the map tab is configured, not when it is tapped, and is skipped if
        // the application has no analytics manager.
        if (position == 1) {
            (ownerFragment.requireContext().applicationContext as MyOperationApplication)
                .analyticsManager?.logEvent(null, "PLAN_SELECT_FIELDS_ON_MAP")
        }
    }
}
