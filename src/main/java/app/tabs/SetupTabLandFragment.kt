/*
 * Shows the setup screen's clients-and-farms and fields pages in a ViewPager2 that
 * TabLayoutMediator ties to a TabLayout. The back button and system back both go through the
 * activity's back dispatcher, where the callback added here pops the nearest Navigator ancestor's
 * back stack while this view lives. Selecting a tab publishes its tag under
 * SETUP_LAND_TAB_SELECTED, and every selection change, reselect and unselect included, refreshes
 * this fragment.
 */
package app.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.refresh
import extensions.resultChannel
import navigation.Navigator

class SetupTabLandFragment : Fragment() {
    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    companion object {
        private const val INITIAL_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With no parent given, layout_ attributes on the layout's root view are not applied.
        val root = inflater.inflate(R.layout.setup_tab_land_dialog, null)
        root.findViewById<MaterialButton>(R.id.setup_tab_land_dialog_back).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Tied to this fragment's view lifecycle. Walks up parents to the nearest Navigator;
        // requireParentFragment throws if the top is reached first.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            var parent = requireParentFragment()
            while (parent !is Navigator) {
                parent = parent.requireParentFragment()
            }
            (parent as Navigator).popBackStack()
        }
        val setupTabs = listOf(
            SetupTab.CLIENTS_AND_FARMS,
            SetupTab.FIELDS,
        )
        // Built on this fragment, so the pages live in its child fragment manager and follow its
        // lifecycle.
        val adapter = SetupTabAdapter(setupTabs, requireContext(), this)
        viewPager = root.findViewById(R.id.setup_tab_land_dialog_viewpager)
        viewPager.adapter = adapter
        // With only two tabs, a limit of three keeps both pages created and retained.
        viewPager.offscreenPageLimit = 3

        tabLayout = root.findViewById(R.id.setup_tab_land_dialog_tabs)
        val configuration =
            TabConfigurator(
                adapter,
                this
            )
        val mediator = TabLayoutMediator(
            tabLayout, viewPager, configuration
        )
        // Attach needs the pager's adapter to be set first, which happens above; it then builds
        // one tab per page through the configurator.
        mediator.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                refresh(this@SetupTabLandFragment)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                refresh(this@SetupTabLandFragment)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val bundle = Bundle()
                // A null tab, or a tab without a tag, publishes a null TAB_NAME.
                bundle.putString("TAB_NAME", tab?.tag?.toString())
               resultChannel(this@SetupTabLandFragment).publish(
                    data = bundle,
                    requestKey = "SETUP_LAND_TAB_SELECTED"
                )
                refresh(this@SetupTabLandFragment)
            }
        })
        return root
    }
}
