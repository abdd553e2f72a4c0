/*
 * Holds one reusable Room UPDATE that sets a variety's serverId by its localVarietyId. Callers
 * bind placeholder 1 to the new server id and placeholder 2 to the local id.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VarietyServerIdUpdateQuery extends SharedSQLiteStatement {
    public VarietyServerIdUpdateQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE VarietyEntity SET serverId = ? WHERE localVarietyId = ?";
    }
}
