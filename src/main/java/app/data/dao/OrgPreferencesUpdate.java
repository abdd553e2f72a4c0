/*
 * Supplies Room's shared, reusable UPDATE that sets one organization's preferences; callers bind
 * the preferences at 1 and the org id at 2.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class OrgPreferencesUpdate extends SharedSQLiteStatement {
    public OrgPreferencesUpdate(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OrgEntity SET organizationPreferences = ? WHERE OrgEntity.id = ?";
    }
}
