/*
 * Pages through the distinct crop seasons of one GenericListFilter. Each page is a
 * GenericListFragment whose arguments carry the whole filter and its season.
 */
package app.filter5

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SeasonFilterPagerAdapter(
    fragment: Fragment,
    val filterList: GenericListFilter,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putParcelable("generic_list_filter_key", filterList)

        // This must sort the same distinct list that getItemCount counts, so that position stays
        // in range. For example, seasons A, C, B sort to C, B, A, and position 1 yields B.
        val seasonToDisplay =
            filterList.filters.map { it.cropSeason }.distinct().sortedWith(
                CropSeasonComparator()
            )
                .get(position)

        bundle.putString("crop season to display", seasonToDisplay)

        val seasonFilter =
            GenericListFragment().apply {
                arguments = bundle
            }

        return seasonFilter
    }


    override fun getItemCount(): Int {
        return filterList.filters.map { it.cropSeason }.distinct().size
    }

    // descending
    internal class CropSeasonComparator : Comparator<String?> {
        /**
         * compareValues ranks null lowest, so null seasons sort last.
         */
        override fun compare(season1: String?, season2: String?): Int {
            return compareValues(season2, season1)
        }
    }
}
