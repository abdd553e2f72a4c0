/*
 * Holds a reusable Room statement that deletes grouped notifications whose sortDate is strictly
 * below the value the caller binds.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class GroupedNotificationDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM GroupedNotificationsEntity WHERE sortDate < ?";
    }

    public GroupedNotificationDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
