/*
 * Room shared UPDATE that sets a chemical's serverId: placeholder 1 takes the new serverId, and
 * placeholder 2 takes the localChemicalId to match.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateChemicalServerIdQuery extends SharedSQLiteStatement {
    public UpdateChemicalServerIdQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE ChemicalEntity SET serverId = ? WHERE localChemicalId = ?";
    }
}
