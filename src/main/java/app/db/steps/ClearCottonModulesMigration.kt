package app.db.steps

import app.db.room.EventCallback
import app.db.sqlite.SqlDatabase

class ClearCottonModulesMigration : EventCallback {
  override fun onChanged(db: SqlDatabase) {

    db.execSql("DELETE FROM CottonHarvestIdentificationModuleEntity")
    // Keeps the downloaded flags consistent with the now empty module table.
    db.execSql("UPDATE FieldOperationEntity SET cottonModulesDownloaded = 0")
  }
}
