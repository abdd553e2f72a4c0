/*
 * Empties the BreadcrumbEntity table on each change callback, keeping the table itself.
 */
package app.db.steps

import app.db.room.EventCallback
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

class ClearBreadcrumbsMigration : EventCallback {

  override fun onChanged(db: SqlDatabase) {
    db.execSQL("DELETE FROM BreadcrumbEntity")
  }
}
