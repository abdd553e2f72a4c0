package app.db.steps

import app.db.room.EventCallback
import app.db.sqlite.SqlDatabase

class ClearBreadcrumbsMigration : EventCallback {

  override fun onChanged(db: SqlDatabase) {
    // Deletes every breadcrumb row; the table itself and its schema remain.
    db.execSql("DELETE FROM BreadcrumbEntity")
  }
}
