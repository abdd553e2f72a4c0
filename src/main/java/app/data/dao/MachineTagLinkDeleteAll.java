/*
 * Shared Room statement that deletes every MachineTagLinkEntity row; createQuery supplies its SQL,
 * which is compiled once and reused through acquire and release.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MachineTagLinkDeleteAll
        extends SharedSQLiteStatement {
    public MachineTagLinkDeleteAll(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MachineTagLinkEntity";
    }
}
