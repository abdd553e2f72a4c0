/*
 * Holds a reusable delete statement that removes every ZalleVio preference change request row
 * whose localZalleVioId equals the one bound argument.
 */
package app.changerequest.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DeleteZalleVioPreferenceByIdQuery extends SharedSQLiteStatement {
    public DeleteZalleVioPreferenceByIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM ZalleVioPreferenceChangeRequestEntity WHERE localZalleVioId = ?";
    }
}
