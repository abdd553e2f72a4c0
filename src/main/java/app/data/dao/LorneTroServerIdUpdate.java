package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Parameter 1 is the new serverId and parameter 2 the lorneTroId of the row to change.
 */
public final class LorneTroServerIdUpdate extends SharedSQLiteStatement {
    public LorneTroServerIdUpdate(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE LorneTroEntity SET serverId = ? WHERE lorneTroId = ?";
    }

}
