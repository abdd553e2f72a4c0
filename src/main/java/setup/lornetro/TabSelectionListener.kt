/*
 * Reacts to tab changes in the tank mix sheet. A selection logs an analytics event carrying the
 * tab's tag. Selection, unselection and reselection all call the fragment's updateTabState.
 */
package setup.lornetro

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import analytics.analyticsLogger as getAnalytics
import extensions.updateTabState

/**
 * Listener for tab selection events in the tank mix detail fragment.
 */
class TabSelectionListener(
    private val fragment: LorneTroDetailFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val bundle = Bundle()
        // A null tab or tag stores a null TAB_NAME.
        bundle.putString("TAB_NAME", tab?.tag?.toString())
        fragment.getAnalytics().logEvent(bundle, "SETUP_PRODUCTS_TAB_TANK_MIX_TAB_SELECTED")
        fragment.updateTabState()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        fragment.updateTabState()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        fragment.updateTabState()
    }
}
