package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

/**
 * Sets a variety's serverId, found by its localVarietyId.
 */
public final class VarietyServerIdUpdateQuery extends v4.i0_2 {
    public VarietyServerIdUpdateQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Placeholder 1 is the new serverId and placeholder 2 is the localVarietyId.
        return "UPDATE VarietyEntity SET serverId = ? WHERE localVarietyId = ?";
    }
}
