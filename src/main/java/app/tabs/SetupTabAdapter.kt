/*
 * Serves the pager one new fragment per tab, in the order of the given list, so a page's position
 * picks its tab.
 */
package app.tabs

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.clientsandfarms.ClientsAndFarmsFragment
import setuptab.landfields.SetupTabLandFieldsFragment

/**
 * Adapter for the tabs on Setup.
 */
class SetupTabAdapter(val tabs: List<SetupTab>, val context: Context, fragment: Fragment) : FragmentStateAdapter(fragment) {
    /** The tab list under the name TabConfigurator reads. */
    @JvmField val tabTypes: List<SetupTab> = tabs

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The when covers every SetupTab constant, so adding one needs a branch here; a position
        // outside the list throws.
        return when (tabs[position]) {
            SetupTab.CLIENTS_AND_FARMS -> ClientsAndFarmsFragment()
            SetupTab.FIELDS -> SetupTabLandFieldsFragment()
        }
    }
}
