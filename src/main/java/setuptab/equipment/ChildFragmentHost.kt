/*
 * Hosts the equipment setup screen as a fragment with a tab bar and a ViewPager2 over three
 * categories: machines, implements and devices. The view is built in onCreateView, which wires the
 * back button and the system back callback, attaches the pager adapter and links tabs to pages.
 * Each tab's tag holds the category name, which tab selection then logs to analytics.
 */
package setuptab.equipment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment as o_2
import androidx.viewpager2.widget.ViewPager2
import app.mapping2.ViewClickHandler
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import navigation.Navigator
import analytics.analyticsLogger
import extensions.updateTabState

internal class ChildFragmentHost : o_2() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.setup_tab_equipment_dialog, null)
        view.findViewById<MaterialButton>(R.id.setup_tab_equipment_dialog_back).setOnClickListener(ViewClickHandler(this, 11))
        val root = requireActivity().onBackPressedDispatcher
        // Passing this fragment as the lifecycle owner means the callback runs only while the
        // fragment is at least started and is removed when the fragment is destroyed.
        root.addCallback(this) {
            // Walk up the parent fragments until the navigator is found
            var navigator = requireParentFragment()
            // If no ancestor is a Navigator, requireParentFragment throws IllegalStateException
            // once it reaches the top fragment.
            while (navigator !is Navigator) {
                navigator = navigator.requireParentFragment()
            }
            navigator.popBackStack()
        }
        // This list fixes the tab order, and the adapter builds its pages from the same list, so
        // tab and page positions line up.
        val titles = listOf(EquipmentCategory.MACHINES, EquipmentCategory.IMPLEMENTS, EquipmentCategory.DEVICES)
        val adapter = SetupTabPagerAdapter(titles, requireContext(), this)
        viewPager = view.findViewById(R.id.setup_tab_equipment_dialog_viewpager)
        viewPager.adapter = adapter
        // With three pages, a limit of 4 keeps every page alive once it has been created.
        viewPager.offscreenPageLimit = 4
        tabLayout = view.findViewById(R.id.setup_tab_equipment_dialog_tabs)
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            val title = adapter.setupTabs[position]
            val label = title.name
            tab.text = getString(title.stringResourceId)
            // The enum name is stored as the tag so that onTabSelected can report it without going
            // through the localized text.
            tab.tag = label
        }.attach()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val bundle = Bundle().also {
                    // A tab without a tag is logged with a null TAB_NAME.
                    it.putString("TAB_NAME", tab?.tag?.toString())
                }
                this@ChildFragmentHost.analyticsLogger().logEvent(bundle, "SETUP_EQUIPMENT_TAB_SELECTED")
                this@ChildFragmentHost.updateTabState()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                this@ChildFragmentHost.updateTabState()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                this@ChildFragmentHost.updateTabState()
            }
        })
        return view
    }
}
