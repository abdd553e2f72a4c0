/*
 * Tests single steps of AppDatabaseMigrations against a bare SQLite database. Each test creates
 * only the old tables its step reads, fills them with rows, runs that one step, and checks the
 * rows and columns left behind. migrate picks the step from a version to the next, and rows turns
 * query results into lists of strings that can be compared.
 */
package app.database.migrations

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseMigrationsTest {
    /**
     * No name is set, so the helper opens an in-memory database, and JUnit builds a fresh one for
     * each test instance. The empty callbacks create no schema, so the tables each test creates
     * are everything its migration sees.
     */
    private val db: SupportSQLiteDatabase = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
    ).writableDatabase

    /**
     * single throws unless exactly one migration goes from this version to the next; for example,
     * migrate(87) runs only the 87 to 88 step.
     */
    private fun migrate(from: Int) =
        AppDatabaseMigrations.MIGRATIONS.single { it.startVersion == from && it.endVersion == from + 1 }.migrate(db)

    /**
     * The sequence ends when moveToNext returns false. Every column is read with getString, so
     * numbers come back as text and NULL comes back as null, and use closes the cursor.
     */
    private fun rows(sql: String): List<List<String?>> = db.query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    @Test
    fun workAssignmentsMoveIntoTheirOwnTables() {
        db.execSQL("CREATE TABLE OrgEntity (id TEXT PRIMARY KEY)")
        // The old table keeps each work item's assignments as JSON text in workAssignment, and the
        // step must move them into tables of their own and drop the column.
        db.execSQL("CREATE TABLE ZalmeLorEntity (localId TEXT NOT NULL PRIMARY KEY, zalmeLorServerId TEXT, orgId TEXT NOT NULL, creationTime INTEGER NOT NULL, lastModifiedTime INTEGER NOT NULL, workOrderId TEXT, workDescriptor TEXT, operations TEXT, instructions TEXT, workType TEXT, sequenceNumber REAL, season TEXT, guidanceLineServerIds TEXT, status TEXT, fieldServerId TEXT, boundaryServerId TEXT, workAssignment TEXT)")
        // w1 holds two assignments: m1 with operator p1 and implements i1 and i2, and m2 with a
        // machine only. w2 below has NULL, which must yield no assignment rows.
        db.execSQL("INSERT INTO ZalmeLorEntity (localId, orgId, creationTime, lastModifiedTime, workAssignment) VALUES (?, ?, ?, ?, ?)",
            arrayOf("w1", "o1", 1, 2, """[{"machineServerId":"m1","operatorServerId":"p1","implementServerIds":["i1","i2"]},{"machineServerId":"m2"}]"""))
        db.execSQL("INSERT INTO ZalmeLorEntity (localId, orgId, creationTime, lastModifiedTime, workAssignment) VALUES (?, ?, ?, ?, NULL)", arrayOf("w2", "o1", 1, 2))

        migrate(87)

        assertEquals(listOf(listOf("w1", "o1"), listOf("w2", "o1")), rows("SELECT localId, orgId FROM ZalmeLorEntity ORDER BY localId"))
        // One row per JSON element of w1. m2's missing operator becomes NULL, and w2 adds nothing.
        assertEquals(listOf(listOf("w1", "m1", "p1"), listOf("w1", "m2", null)),
            rows("SELECT zalmeLorId, machineServerId, operatorServerId FROM PlanWorkAssignmentEntity ORDER BY machineServerId"))
        // Each implement id becomes its own row, joined to its assignment through
        // planWorkAssignmentId; ORDER BY 2 orders by implement id.
        assertEquals(listOf(listOf("m1", "i1"), listOf("m1", "i2")),
            rows("SELECT a.machineServerId, i.implementServerId FROM PlanWorkAssignmentImplementEntity i JOIN PlanWorkAssignmentEntity a ON a.localId = i.planWorkAssignmentId ORDER BY 2"))
        // table_info returns one row per column with its name at index 1, so a count of zero means
        // the column was dropped.
        assertEquals(0, rows("PRAGMA table_info(ZalmeLorEntity)").count { it[1] == "workAssignment" })
    }

    @Test
    fun measurementsAreRewrittenAndProductNamesTrimmed() {
        db.execSQL("CREATE TABLE FieldOperationEntity (id TEXT PRIMARY KEY, measurementTypes TEXT)")
        db.execSQL("CREATE TABLE SummaryAnalysisEntity (summaryProductName TEXT)")
        // f1 holds one measurement with a known key and an unknown one, and f2 has NULL.
        db.execSQL("INSERT INTO FieldOperationEntity VALUES ('f1', '[{\"measurementName\":\"yield\",\"unknown\":1}]'), ('f2', NULL)")
        db.execSQL("INSERT INTO SummaryAnalysisEntity VALUES ('  Corn '), (NULL)")

        migrate(65)

        val stored = rows("SELECT id, measurementTypes FROM FieldOperationEntity ORDER BY id")
        // single asserts that the rewritten array still holds exactly one measurement.
        val item = ObjectMapper().readTree(stored[0][1]).single()
        // The rewritten element gains this @type, keeps measurementName and loses the key the step
        // does not know.
        assertEquals("FieldOperationMeasurement", item["@type"].asText())
        assertEquals("yield", item["measurementName"].asText())
        assertFalse(item.has("unknown"))
        // A NULL measurementTypes becomes the text of an empty JSON array.
        assertEquals("[]", stored[1][1])
        // SQLite sorts NULL lowest, so DESC puts the trimmed Corn first, and the NULL name stays
        // NULL.
        assertEquals(listOf(listOf("Corn"), listOf(null)), rows("SELECT summaryProductName FROM SummaryAnalysisEntity ORDER BY 1 DESC"))
    }
}
