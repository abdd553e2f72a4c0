/*
 * Supplies one reusable compiled DELETE that removes every FileResourceDeleteChangeRequestEntity
 * row with a given serverId, borrowed through acquire and release by deleteByServerId.
 */
package app.changerequest.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FileResourceDeleteByServerIdQuery extends SharedSQLiteStatement {
    public FileResourceDeleteByServerIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FileResourceDeleteChangeRequestEntity WHERE serverId = ?";
    }
}
