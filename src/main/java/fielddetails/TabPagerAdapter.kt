/*
 * Feeds a ViewPager2 one page per entry in tabs, building the fragment class that matches each tab
 * and giving it the shared args bundle. FragmentStateAdapter asks createFragment for pages as
 * needed and uses getItemCount to bound positions, so the order of tabs sets the page order.
 */
package fielddetails

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fielddetails.boundaries.FieldDetailsBoundariesTabFragment
import app.fielddetails2.FieldDetailsFragment2

class TabPagerAdapter(
    private val args: Bundle?,
    val tabs: List<FieldDetailsTab>,
    private val context: Context?,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // The position must lie in 0 until tabs.size, or the list lookup throws.
        val tab = tabs[position]
        return when (tab) {
            // Each call creates a new fragment, and a null args leaves its arguments unset.
            FieldDetailsTab.FIELD_DETAILS -> FieldDetailsFragment2().apply { arguments = args }
            FieldDetailsTab.BOUNDARIES -> FieldDetailsBoundariesTabFragment().apply { arguments = args }
        }
    }

    override fun getItemCount() = tabs.size
}
