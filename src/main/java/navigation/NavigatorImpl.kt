/*
 * Maps each Destination to a new fragment and swaps it into the setup tab container as a
 * back-stack entry. fragmentManager must be assigned before navigate or popBackStack is called, or
 * the lateinit access throws. Four destinations take no arguments. The four detail screens receive
 * the given Bundle, which may be null.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.clientdetails.ChildFragmentHostPlan
import app.permission.ProductsDialogFragment as ProductsFragment
import app.setup.tab.SetupTabFragment
import com.wellatec.myoperations.R
import farmdetails.FarmDetailsFragment
import fielddetails.FieldDetailsFragment2
import setuptab.equipment.ChildFragmentHost as EquipmentFragment
import setuptab.equipment.details.EquipmentDetailsDialogFragment as EquipmentDetailsFragment
import app.tabs.SetupTabLandFragment as LandFragment

class NavigatorImpl : Navigator {

    /**
     * Set by the host before use and read on every transaction.
     */
    lateinit var fragmentManager: FragmentManager

    private fun replaceFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        // Lets the fragment manager reorder the operations within this transaction.
        transaction.setReorderingAllowed(true)
        transaction.replace(R.id.setup_tab_fragment_container, fragment, null)
        // Names the back-stack entry after the fragment's class, so popBackStack reverses this
        // replace.
        transaction.addToBackStack(fragment::class.simpleName)
        // commit schedules the transaction instead of running it at once.
        transaction.commit()
    }

    override fun popBackStack() {
        // Pops the latest entry asynchronously, which brings back the fragment that the last
        // replace removed.
        fragmentManager.popBackStack()
    }

    override fun navigate(destination: Destination, arguments: Bundle?) {
        // Each call creates a new fragment, so navigating to the same destination twice adds two
        // entries.
        when (destination) {
                Destination.LANDING -> {
                    replaceFragment(SetupTabFragment())
                }
                Destination.LAND -> {
                    replaceFragment(LandFragment())
                }
                Destination.PRODUCTS -> {
                    replaceFragment(ProductsFragment())
                }
                Destination.EQUIPMENT -> {
                    replaceFragment(EquipmentFragment())
                }
                Destination.EQUIPMENT_DETAILS -> {
                    // Arguments are set before the transaction, so the fragment can read them once
                    // it is created.
                    val fragment = EquipmentDetailsFragment()
                    fragment.arguments = arguments
                    replaceFragment(fragment)
                }
                Destination.FIELD_DETAILS -> {
                    val fragment = FieldDetailsFragment2()
                    fragment.arguments = arguments
                    replaceFragment(fragment)
                }
                Destination.CLIENT_DETAILS -> {
                    val fragment = ChildFragmentHostPlan()
                    fragment.arguments = arguments
                    replaceFragment(fragment)
                }
                Destination.FARM_DETAILS -> {
                    val fragment = FarmDetailsFragment()
                    fragment.arguments = arguments
                    replaceFragment(fragment)
                }

        }
    }
}
