package app.db.steps

import app.db.room.EventCallback
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

/**
 * Resets the stored organization preferences of every org to an empty list.
 */
class ResetOrgPreferencesMigration : EventCallback {

  override fun onChanged(db: SqlDatabase) {
    // There is no WHERE clause, so every org row gets this value.
    db.execSQL("UPDATE OrgEntity SET organizationPreferences = '[]'")
  }
}
