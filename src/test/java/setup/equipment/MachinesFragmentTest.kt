package setup.equipment

import app.setup.tab.SetupTabDriver
import com.wellatec.myoperations.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Job 51: Setup > Equipment lists the org's machines; a machine opens its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MachinesFragmentTest {
    @Test
    fun machinesListOpensTheMachineDetails() {
        val server = StubServer.start(8089)
        try {
            val setup = SetupTabDriver.open(AppDriver.startWithOrg())
            SetupTabDriver.click(setup, "Equipment")
            val list = SetupTabDriver.waitFor(setup, "Combine 1", "Tractor 1")
            assertTrue(list.toString(), list.containsAll(listOf("Combine 1", "Tractor 1")) && "You cannot view Machines" !in list)
            SetupTabDriver.click(setup, "Combine 1")
            SetupTabDriver.waitFor(setup, "Equipment details", "1CB0S780EFGH06789").let { assertTrue(it.toString(), it.containsAll(listOf("Equipment details", "1CB0S780EFGH06789"))) }
        } finally {
            server.stop()
        }
    }
}
