package app.fielddetails

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.alerts.WorkEquipmentFragment
import calendar.CalendarFragment
import operationdetails2.WorkDetailsFragment
import weather.WeatherFragment

class FieldDetailsPagerAdapter(val fragment: Fragment) : FragmentStateAdapter(fragment) {

    // Tab type to visibility; only visible tabs are shown, in key order
    val tabVisibility = linkedMapOf(
            0 to false,
            1 to false,
            2 to false,
            3 to false
    )

    /**
     * Counts only tabs flagged true. With every flag false the pager has no pages.
     */
    override fun getItemCount(): Int = tabVisibility.count { it.value }

    override fun createFragment(position: Int): Fragment {
        return when(getEnabledTabType(position)) {
            0 -> WorkDetailsFragment()
            1 -> WorkEquipmentFragment()
            2 -> CalendarFragment()
            3 -> WeatherFragment()
            else -> throw IllegalArgumentException("unknown field details tab type!")
        }
    }

    /**
     * Pages are keyed by their tab type, so a tab shown or hidden later gets its own fragment
     * instead of the one that stood at its position before.
     */
    override fun getItemId(position: Int): Long = getEnabledTabType(position).toLong()

    override fun containsItem(itemId: Long): Boolean = tabVisibility[itemId.toInt()] == true

    /**
     * Maps a pager position to the type of the position-th visible key. With only 1 and 3 visible,
     * position 1 gives type 3. Position must be below getItemCount.
     */
    fun getEnabledTabType(position: Int): Int {
        val enabledFilterList = tabVisibility.filter { it.value }
        return enabledFilterList.keys.toList()[position]
    }
}
