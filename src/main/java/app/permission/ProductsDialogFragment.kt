/*
 * Shows product setup as four swipeable pages under a tab strip. onCreateView builds a
 * ProductsPagerAdapter over the tab list, binds it to the ViewPager2 and links the TabLayout to it
 * through a TabLayoutMediator. The on-screen back button and system back both go through the
 * activity's OnBackPressedDispatcher into one callback, which pops the nearest Navigator ancestor.
 * Every tab selection logs an analytics event with the tab's tag, and every selection change
 * refreshes the tab state.
 */
package app.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import navigation.Navigator
import analytics.analyticsLogger
import extensions.updateTabState
import com.wellatec.myoperations.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.listeners.CompositeListener

class ProductsDialogFragment : Fragment() {
  lateinit var viewPager: ViewPager2
  lateinit var tabLayout: TabLayout

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with a null root, so the XML root's layout params are not resolved against the
    // container.
    val view: View = inflater.inflate(R.layout.setup_tab_products_dialog, null)

    view.findViewById<MaterialButton>(R.id.setup_tab_products_dialog_back)
      .setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

    // Registered with this fragment as lifecycle owner, so the callback only intercepts back while
    // this fragment is started and is removed once it is destroyed.
    requireActivity().onBackPressedDispatcher
      .addCallback(this) {
        // walk up to the enclosing setup tab, which closes this dialog
        var fragment = this@ProductsDialogFragment.requireParentFragment()
        // requireParentFragment throws IllegalStateException past the top of the hierarchy, so
        // having no Navigator ancestor ends in a crash rather than a no-op.
        while (fragment !is Navigator) {
          fragment = fragment.requireParentFragment()
        }
        (fragment as Navigator).popBackStack()
      }

    // This list order is the page and tab order; ProductsPagerAdapter maps each position back
    // through it.
    val productTabs = listOf(
      ProductTab.VARIETIES,
      ProductTab.CHEMICALS,
      ProductTab.FERTILIZERS,
      ProductTab.TANK_MIXES
    )

    val productsPagerAdapter = ProductsPagerAdapter(productTabs, requireContext(), this)

    viewPager = view.findViewById(R.id.setup_tab_products_dialog_viewpager)
    viewPager.adapter = productsPagerAdapter
    // A limit of 4 with four tabs keeps every page's fragment created while the user swipes.
    viewPager.setOffscreenPageLimit(4)

    tabLayout = view.findViewById(R.id.setup_tab_products_dialog_tabs)
    val tabLayoutMediator = TabLayoutMediator(
      tabLayout,
      viewPager,
      CompositeListener(productsPagerAdapter, this)
    )
    tabLayoutMediator.attach()

    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        val bundle = Bundle()
        bundle.putString("TAB_NAME", tab?.tag?.toString())
        this@ProductsDialogFragment.analyticsLogger().logEvent(bundle, "SETUP_PRODUCTS_TAB_SELECTED")
        this@ProductsDialogFragment.updateTabState()
      }
      override fun onTabUnselected(tab: TabLayout.Tab?) {
        this@ProductsDialogFragment.updateTabState()
      }
      override fun onTabReselected(tab: TabLayout.Tab?) {
        this@ProductsDialogFragment.updateTabState()
      }
    })

    return view
  }

  companion object {
    const val DEFAULT_TAB = 0
  }

}
