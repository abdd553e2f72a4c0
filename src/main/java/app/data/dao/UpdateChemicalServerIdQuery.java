package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.i0_2;

public final class UpdateChemicalServerIdQuery extends i0_2 {
    public UpdateChemicalServerIdQuery(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Placeholder 1 is the new serverId, and placeholder 2 is the localChemicalId matched.
        return "UPDATE ChemicalEntity SET serverId = ? WHERE localChemicalId = ?";
    }
}
