package app.orgselection

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as l0_2
import com.wellatec.myoperations.R

val ORGANIZATIONS_TABS: List<Int> = listOf(R.string.ORGANIZATIONS, R.string.partners)
/**
 * A pager adapter that holds the two lists in the organization tab.
 */
class OrgPagerAdapter(private val context: Context, fm: FragmentManager)
    : l0_2(fm) {

    // Two pages, indexed like ORGANIZATIONS_TABS in getPageTitle and getItem.
    override fun getCount(): Int = ORGANIZATIONS_TABS.size

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(ORGANIZATIONS_TABS[position])
    }

    override fun getItem(position: Int): Fragment {
        // The first tab holds the organization list, the second the partner list.
        return OrganizationSelectionFragment().apply {
            val args: Bundle = Bundle()
            // Only position 0 is the organization tab; any other position gets the partner list.
            args.putBoolean(IS_ORG_TAB, position == 0)
            arguments = args
        }
    }
}
