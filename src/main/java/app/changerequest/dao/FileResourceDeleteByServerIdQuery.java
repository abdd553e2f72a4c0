package app.changerequest.dao;

import v4.RoomDatabase;
import v4.SharedSQLiteStatement;

public final class FileResourceDeleteByServerIdQuery extends SharedSQLiteStatement {
    public FileResourceDeleteByServerIdQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // One call removes every row that shares the given serverId.
        return "DELETE FROM FileResourceDeleteChangeRequestEntity WHERE serverId = ?";
    }
}
