/*
 * Reusable Room statement that sets fuelLevel on MachineEntity rows with a given serverId; bind
 * the fuel level at 1 and the serverId at 2.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MachineFuelLevelUpdater extends SharedSQLiteStatement {
    public MachineFuelLevelUpdater(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MachineEntity SET fuelLevel = ? WHERE serverId = ?";
    }
}
