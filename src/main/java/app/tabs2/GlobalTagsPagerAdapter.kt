/*
 * Creates a fresh fragment for each page, where position i shows tabs[i]. FragmentStateAdapter
 * saves and restores page state through the host fragment.
 */
package app.tabs2

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.globaltags.equipment.GlobalTagsEquipmentFragment
import app.globaltags.fields.FieldsFragment

class GlobalTagsPagerAdapter(val tabs: List<GlobalTagsTab>, val context: Context?, fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Each call returns a new instance, which the pager keeps.
     */
    override fun createFragment(position: Int): Fragment =
        when (tabs[position]) {
            GlobalTagsTab.FIELDS -> FieldsFragment()
            GlobalTagsTab.EQUIPMENT -> GlobalTagsEquipmentFragment()
        }


    override fun getItemCount(): Int = tabs.size
}
