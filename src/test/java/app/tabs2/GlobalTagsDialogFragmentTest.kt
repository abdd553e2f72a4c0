package app.tabs2

import android.view.View
import app.managers.IotManager
import app.repository.FilterRepository
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import com.wellatec.myoperations.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 13: global tags limit the app to the fields (and equipment tags) the user picks. */
@RunWith(RobolectricTestRunner::class)
class GlobalTagsDialogFragmentTest {

    @Test
    fun applyingAFieldTagStoresIt() {
        val server = StubServer.start(8089)
        try {
            val main = AppDriver.startWithOrg()
            main.openHomeMenu()
            AppDriver.idle(3)
            main.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.global_tags_section).performClick()
            AppDriver.idle(5)
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<GlobalTagsDialogFragment>().single()
            assertTrue(AppDriver.clickText(dialog.requireView(), "Creek Bottom"))
            dialog.requireView().findViewById<View>(R.id.next_button).performClick()
            AppDriver.idle(5)
            val app = main.application as MyOperationApplication
            val stored = runBlocking { FilterRepository(app.database.operationDao(), IotManager.dispatcherProvider).getFilters("appWide", "fieldIdFilter") }
            assertEquals(listOf("f2"), stored.map { it.filterKey })
        } finally {
            server.stop()
        }
    }
}
