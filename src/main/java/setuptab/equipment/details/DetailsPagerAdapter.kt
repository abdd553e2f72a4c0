/*
 * Pager adapter that maps each position of the given tab list to a fresh fragment, info or
 * pairings, so page order follows list order.
 */
package setuptab.equipment.details

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.equipment.details.SetupTabEquipmentDetailsInfoFragment
import app.sync.constants.PairingsFragment

class DetailsPagerAdapter(
    val items: List<DetailsTab>,
    val context: Context,
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // A position outside the list throws from the list lookup.
        return when (items[position]) {
            DetailsTab.INFO -> SetupTabEquipmentDetailsInfoFragment()
            DetailsTab.PAIRINGS -> PairingsFragment()
        }
    }

    override fun getItemCount(): Int = items.size
}
