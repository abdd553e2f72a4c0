package app.hometab

import app.viewmodel.DashboardTab
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 7: the home tab shows the chosen organization and its machines. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTabFragmentTest {
    @Test
    fun homeTabShowsTheOrganizationAndItsMachines() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            val home = main.dashboardFragment!!.pagerAdapter.fragments[DashboardTab.HOME.ordinal]!!
            val shown = AppDriver.texts(home.requireView())
            assertTrue(shown.toString(), shown.contains("Prairie Valley Farms"))
            // The machines section counts the org's two machines and lists them by name.
            assertTrue(shown.toString(), shown.containsAll(listOf("Active equipment (2)", "Combine 1")))
        } finally {
            server.stop()
        }
    }
}
