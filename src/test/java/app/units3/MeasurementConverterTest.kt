/*
 * Starts the app against the stub server with the organization chosen. It then checks that the
 * start stored the org's default unit for a rate representation. Finally it checks that
 * MeasurementConverter turns a hectare area into acres under the org's unit system preference.
 */
package app.units3

import com.wellatec.api.axiom.generated.v3.EventMeasurement
import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Job 68: the start loads the unit tables and the org's units of measure; measurements come out in the org's system. */
@RunWith(RobolectricTestRunner::class)
class MeasurementConverterTest {

    @Test
    fun startStoresTheOrgsUnitsAndConvertsIntoThem() {
        val server = StubServer.start(8089)
        try {
            val app = AppDriver.startWithOrg().application as MyOperationApplication
            val org = app.getCurrentOrg()!!
            // Reads the default row the start wrote for vrAppRateMassTarget; for the stub server's
            // org it holds lb1ac-1.
            val selected = app.database.query("SELECT unitOfMeasure FROM UnitOfMeasurementEntity WHERE vrId = ? AND isDefault = 1", arrayOf("vrAppRateMassTarget"))
                .use { c -> c.moveToFirst(); c.getString(0) }
            assertEquals("lb1ac-1", selected)
            val area = EventMeasurement().apply { value = 10.0; unitId = "ha"; variableRepresentation = "vrReportedFieldArea" }
            // The unit system comes from the org's preference name; 10 ha is shown as about 24.71
            // ac.
            val shown = MeasurementConverter.convertMeasurement(area, UnitSystem.fromName(org.getUnitOfMeasurePreference()), "vrReportedFieldArea", org.organizationPreferences)!!
            assertEquals("ac", shown.unitId)
            assertEquals(24.71, shown.value, 0.01)
        } finally {
            server.stop()
        }
    }
}
