package app.db.steps

import app.db.room.EventCallback
import app.db.sqlite.SqlDatabase

class ClearHistoricalDownloadsMigration : EventCallback {
  override fun onChanged(db: SqlDatabase) {
    // Removes only status rows of types 1 and 6, then every field operation row.
    db.execSql(
        ("DELETE FROM SolbeLorStatusEntity "
            + "WHERE "
            + "SolbeLorStatusEntity.type = 1 "
            + "OR "
            + "SolbeLorStatusEntity.type = 6")
    )

    db.execSql(
        ("DELETE FROM FieldOperationEntity")
    )
  }
}
