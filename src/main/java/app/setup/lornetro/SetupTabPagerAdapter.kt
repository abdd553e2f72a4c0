/*
 * Gives ViewPager2 one page per entry in tabs, built by createFragment. The when is exhaustive
 * over LorneTroDetailTab, so each new tab value needs its own branch; DETAILS yields a fresh
 * LorneTroDetailFragment2.
 */
package app.setup.lornetro

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.lornetro.LorneTroDetailTab
import setup.lornetro.LorneTroDetailFragment2

internal class SetupTabPagerAdapter(@JvmField val tabs: List<LorneTroDetailTab>, @JvmField val context: Context, fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return when (tabs[position]) {
            LorneTroDetailTab.DETAILS -> LorneTroDetailFragment2()
        }
    }

    override fun getItemCount(): Int = tabs.size
}
