/*
 * Drives the Map tab under Robolectric against the stub server and finds the asset list sheet and
 * the field list nested inside it. It then checks that a search query narrows the listed field
 * names. Tapping the remaining row must select that field in the map's view model and show its
 * name on the map screen.
 */
package com.wellatec.myoperations.generic_list

import android.view.View
import app.dispatch4.GenericListAdapter
import app.dispatch4.ValueBox
import app.viewmodel.DashboardTab
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.R
import com.wellatec.myoperations.data.pojo.FieldListObject
import fieldlist.FieldListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 18: the Map tab's sheet lists the org's assets; a search narrows the field list and the picked field opens on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AssetListFragmentTest {

    @Test
    fun searchNarrowsTheFieldsAndThePickedFieldOpens() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            // The tab button is looked up by DashboardTab.MAP's ordinal, so the bottom
            // navigation's item ids must follow the enum's order.
            main.findViewById<View>(R.id.bottom_navigation).findViewById<View>(DashboardTab.MAP.ordinal).performClick()
            AppDriver.idle(10)
            val map = main.dashboardFragment!!.mapFragment!!
            val assets = map.childFragmentManager.findFragmentByTag(AssetListFragment.TAG) as AssetListFragment
            val fields = assets.childFragmentManager.fragments.first { it is FieldListFragment } as FieldListFragment
            // Reads the names straight from the adapter. Only ValueBox items are kept, and each
            // one's value must be a FieldListObject or the cast fails.
            fun names() = (fields.recyclerView.adapter as GenericListAdapter<*>).items.filterIsInstance<ValueBox<*>>().map { (it.value as FieldListObject).field?.name }
            assertEquals(listOf("North 80", "Creek Bottom"), names())
            // Passing false does not submit the query, so the list has to narrow from the text
            // change alone.
            fields.searchView.setQuery("Creek", false)
            AppDriver.idle(5)
            assertEquals(listOf("Creek Bottom"), names())
            // After the search, child 0 is the only row, "Creek Bottom", which the stub data gives
            // the id f2.
            fields.recyclerView.getChildAt(0).performClick()
            AppDriver.idle(10)
            assertEquals("f2", map.mapViewModel.getFieldId())
            assertEquals(true, AppDriver.texts(map.requireView()).contains("Creek Bottom"))
        } finally {
            // Runs in finally so the port is released even when an assertion fails.
            server.stop()
        }
    }
}
