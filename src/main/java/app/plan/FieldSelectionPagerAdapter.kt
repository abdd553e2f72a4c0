/*
 * Supplies the two pages of the field-selection pager. Page 0 is a SelectableFieldListFragment
 * whose arguments set ADD_UNMATCHED_CELL to true. Page 1 is the mapping-state field list.
 * FragmentStateAdapter creates pages on demand, and any position other than 0 or 1 throws
 * IllegalArgumentException.
 */
package app.plan

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fieldlist.FieldListFragment3 as MappingStateFieldListFragment
import fieldlist.SelectableFieldListFragment

class FieldSelectionPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val bundle = Bundle()
                bundle.putBoolean("ADD_UNMATCHED_CELL", true)

                val newFragment = SelectableFieldListFragment()
                newFragment.arguments = bundle
                newFragment
            }
            1 -> MappingStateFieldListFragment()
            else -> throw IllegalArgumentException("unknown field selection tab type!")
        }
    }
}
