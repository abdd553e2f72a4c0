package app.callback

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.layers.filter.LayerItemAdapter
import app.map.MapTabFragment
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MainActivity
import com.wellatec.myoperations.R
import com.wellatec.myoperations.generic_list.AssetListFragment
import com.wellatec.myoperations.map.flag_details.NorsaVoFragment
import com.wellatec.myoperations.map.map_settings.MapSettingsFragment
import com.wellatec.myoperations.map.map_settings.child_fragments.MapSettingsFlagsFragment
import mapsettings.MapSettingsItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Jobs 35 and 36: the map's refresh downloads the org's flags and flag categories; the asset list's Flags tab lists
 * the flag and opens its details, the map settings list the categories.
 */
@RunWith(RobolectricTestRunner::class)
class FlagListFragmentTest {

    /** The Map tab after the user's refresh. */
    private fun openMap(main: MainActivity): MapTabFragment {
        main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
        AppDriver.idle(10)
        val map = main.dashboardFragment!!.mapFragment!!
        map.requireView().findViewById<View>(R.id.refresh_button).performClick()
        AppDriver.idle(10)
        return map
    }

    /** The view under [root] that shows [text]. */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun flagsTabListsTheOrgsFlagAndOpensIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val map = openMap(main)
            val assets = map.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
            val flags = assets.childFragmentManager.fragments.first { it is FlagListFragment } as FlagListFragment
            val row = flags.recyclerView.getChildAt(0)
            assertEquals(listOf("Rocks", main.getString(R.string.no_field)), AppDriver.texts(row).take(2))
            row.performClick()
            AppDriver.idle(5)
            val details = map.childFragmentManager.fragments.first { it is NorsaVoFragment }.requireView()
            assertEquals("Rock pile", details.findViewById<TextView>(R.id.flag_details_notes).text.toString())
        } finally {
            server.stop()
        }
    }

    @Test
    fun mapSettingsListTheOrgsFlagCategories() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            openMap(main).requireView().findViewById<View>(R.id.map_layers_button).performClick()
            AppDriver.idle(5)
            val settings = main.supportFragmentManager.findFragmentByTag(MapSettingsFragment.TAG) as MapSettingsFragment
            var row = find(settings.dialog!!.window!!.decorView, main.getString(R.string.FLAGS))
            while (row !is MapSettingsItemView) row = row!!.parent as View
            row.performClick()
            AppDriver.idle(5)
            val flags = settings.childFragmentManager.fragments.filterIsInstance<MapSettingsFlagsFragment>().single()
            val categories = (flags.sublistRecyclerView.adapter as LayerItemAdapter).items.map { it.title }
            assertEquals(listOf(main.getString(R.string.FIELD_NOTES), "Rocks"), categories)
        } finally {
            server.stop()
        }
    }
}
