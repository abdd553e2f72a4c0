/*
 * Supplies a reusable compiled DELETE that removes every ZalleVioChangeRequestEntity row with a
 * given localZalleVioId, borrowed by deleteByLocalZalleVioId.
 */
package app.changerequest.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ZalleVioChangeRequestDeleteQuery extends SharedSQLiteStatement {
    public ZalleVioChangeRequestDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ZalleVioChangeRequestEntity WHERE localZalleVioId = ?";
    }
}
