package app.db.steps

import app.db.room.EventCallback
import app.db.sqlite.SqlDatabase

/**
 * Resets the stored organization preferences of every org to an empty list.
 */
class ResetOrgPreferencesMigration : EventCallback {

  override fun onChanged(db: SqlDatabase) {
    // There is no WHERE clause, so every org row gets this value.
    db.execSql("UPDATE OrgEntity SET organizationPreferences = '[]'")
  }
}
