/*
 * Deletes status rows whose type is 1 or 6, then empties the field operation table entirely;
 * status rows of other types are kept.
 */
package app.db.steps

import app.db.room.EventCallback
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

class ClearHistoricalDownloadsMigration : EventCallback {
  override fun onChanged(db: SqlDatabase) {
    db.execSQL(
        ("DELETE FROM SolbeLorStatusEntity "
            + "WHERE "
            + "SolbeLorStatusEntity.type = 1 "
            + "OR "
            + "SolbeLorStatusEntity.type = 6")
    )

    db.execSQL(
        ("DELETE FROM FieldOperationEntity")
    )
  }
}
