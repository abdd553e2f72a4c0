package setuptab.equipment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.equipment.implement.ImplementsListFragment
import devices.EquipmentDevicesFragment
import setup.equipment.MachinesFragment

/**
 * Supplies one fragment per equipment category to a ViewPager2, in the order of the setupTabs
 * list.
 */
internal class SetupTabPagerAdapter(val setupTabs: List<EquipmentCategory>,
                                     val context: Context,
                                     fragment: Fragment) :
        FragmentStateAdapter(fragment) {

    /**
     * The when has no else branch, so any new EquipmentCategory value must be given a fragment
     * here for this to compile.
     */
    override fun createFragment(position: Int): Fragment = when(setupTabs[position]) {
        EquipmentCategory.MACHINES -> MachinesFragment()
        EquipmentCategory.IMPLEMENTS -> ImplementsListFragment()
        EquipmentCategory.DEVICES -> EquipmentDevicesFragment()
    }

    /**
     * The page count equals the number of categories passed in.
     */
    override fun getItemCount() = setupTabs.size
}
