/*
 * Creates the work plan execution summary table when it is absent, keyed by the text column
 * workPlanServerId.
 */
package app.db.steps

import app.db.room.EventCallback
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

class CreateWorkPlanExecutionSummaryMigration : EventCallback {

  override fun onChanged(db: SqlDatabase) {
    // Only workPlanServerId is NOT NULL, so every other column may be null; IF NOT EXISTS makes a
    // rerun a no-op and leaves an existing table unchanged even if its columns differ.
    val createTableQuery = "CREATE TABLE IF NOT EXISTS `WorkPlanExecutionSummaryEntity` (" +
        "`workPlanServerId` TEXT NOT NULL, `calculatedAt` INTEGER, `completedFieldAcres` REAL, " +
        "`machineIsActive` INTEGER, `remainingFieldAcres` REAL, " +
        "`remainingTimeToCompletionInSeconds` REAL, `workPlanStatus` TEXT, " +
        "`workPlanTransferStatus` TEXT," +
        "`sentToNumberOfMachines` INTEGER, `importedByNumberOfMachines` INTEGER, " +
        "PRIMARY KEY(`workPlanServerId`))"
    db.execSQL(createTableQuery)
  }
}
