/*
 * Removes every stored cotton harvest module and clears the downloaded flag on all field
 * operations.
 */
package app.db.steps

import app.db.room.EventCallback
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

class ClearCottonModulesMigration : EventCallback {
  override fun onChanged(db: SqlDatabase) {

    db.execSQL("DELETE FROM CottonHarvestIdentificationModuleEntity")
    db.execSQL("UPDATE FieldOperationEntity SET cottonModulesDownloaded = 0")
  }
}
