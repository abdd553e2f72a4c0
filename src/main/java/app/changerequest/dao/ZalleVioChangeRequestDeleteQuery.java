package app.changerequest.dao;

import v4.RoomDatabase;
import v4.SharedSQLiteStatement;

public final class ZalleVioChangeRequestDeleteQuery extends SharedSQLiteStatement {
    public ZalleVioChangeRequestDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Removes every request for the given local category, however many rows match.
        return "DELETE FROM ZalleVioChangeRequestEntity WHERE localZalleVioId = ?";
    }
}
