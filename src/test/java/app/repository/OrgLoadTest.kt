/*
 * Starts the app against the stub server with an org chosen, then queries the app's database
 * directly. It checks that the org load stored two machines, two fields with client and farm
 * names, and a boundary for each field.
 */
package app.repository

import com.wellatec.myoperations.AppDriver
import com.wellatec.myoperations.MyOperationApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The org load after the org choice stores the org's machines, fields (with client and farm) and boundaries. */
@RunWith(RobolectricTestRunner::class)
class OrgLoadTest {
    @Test
    fun choosingTheOrgStoresItsMachinesFieldsAndBoundaries() {
        val server = StubServer.start(8089)
        try {
            val app = AppDriver.startWithOrg().application as MyOperationApplication
            // Binds the org id to the query's single placeholder and turns each cursor row into a
            // list of column strings. The cursor is closed once toList has drained it.
            fun rows(sql: String) = app.database.query(sql, arrayOf("4821")).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
            }
            // The load finishes after startup, so this polls until every table holds at least two
            // rows for the org before the exact contents are checked.
            AppDriver.waitFor("the org's machines, fields and boundaries stored") {
                listOf("SELECT * FROM MachineEntity WHERE organizationId = ?", "SELECT * FROM FieldEntity WHERE organizationId = ?",
                    "SELECT * FROM BoundaryEntity WHERE `boundary-orgId` = ?").all { rows(it).size >= 2 }
            }
            // ORDER BY in each query keeps the expected lists independent of insert order.
            assertEquals(listOf(listOf("Combine 1", "active"), listOf("Tractor 1", "active")),
                rows("SELECT name, telematicsState FROM MachineEntity WHERE organizationId = ? ORDER BY name"))
            assertEquals(listOf(listOf("Creek Bottom", "Lindqvist Family", "Home Farm"), listOf("North 80", "Lindqvist Family", "Home Farm")),
                rows("SELECT name, clientName, farmName FROM FieldEntity WHERE organizationId = ? ORDER BY name"))
            assertEquals(listOf(listOf("f1"), listOf("f2")),
                rows("SELECT `boundary-fieldId` FROM BoundaryEntity WHERE `boundary-orgId` = ? ORDER BY 1"))
        } finally {
            server.stop()
        }
    }
}
