/*
 * Supplies one pager page per ProductTab in the given list, in list order. createFragment builds a
 * new fragment for the tab at that position, and FragmentStateAdapter saves and restores page
 * state when pages are recreated.
 */
package app.permission

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.archive.ui.FertilizerListFragment
import app.chemicals.ChemicalProductsFragment
import app.setup.variety2.VarietyListFragment
import setup.lornetro.LorneTroProductsFragment

class ProductsPagerAdapter(val tabs: List<ProductTab>,
                           private val context: Context,
                           fragment: Fragment) :
  FragmentStateAdapter(fragment) {

  override fun getItemCount(): Int {
    return tabs.size
  }

  override fun createFragment(position: Int): Fragment {
    // The when covers every ProductTab, so adding an enum value fails to compile until it is
    // mapped here.
    return when (tabs[position]) {
      ProductTab.VARIETIES -> VarietyListFragment()
      ProductTab.CHEMICALS -> ChemicalProductsFragment()
      ProductTab.FERTILIZERS -> FertilizerListFragment()
      ProductTab.TANK_MIXES -> LorneTroProductsFragment()
    }
  }
}
