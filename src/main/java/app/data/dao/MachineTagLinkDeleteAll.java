package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

/**
 * Deletes every row of MachineTagLinkEntity. The SQL has no placeholders to bind.
 */
public final class MachineTagLinkDeleteAll
        extends v4.i0_2 {
    public MachineTagLinkDeleteAll(AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM MachineTagLinkEntity";
    }
}
