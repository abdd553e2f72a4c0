/*
 * Collects the first column of every row of a bound FieldDaoImpl query into a list of strings,
 * keeping NULL values as null entries; an empty result gives an empty list.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ServerIdListCallable implements Callable<List<String>> {

    public final FieldDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public ServerIdListCallable(FieldDaoImpl fieldDaoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override
    public final List call() {
        Cursor result = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Presized to the row count; entries keep the cursor's row order.
            ArrayList serverIds = new ArrayList(result.getCount());
            while (result.moveToNext()) {
                String serverId;
                if (result.isNull(0)) {
                    serverId = null;
                } else {
                    serverId = result.getString(0);
                }
                serverIds.add(serverId);
            }
            return serverIds;
        } finally {
            result.close();
        }
    }

    @Override
    public final void finalize() {
        // Released here rather than after call(), so the same query can run again.
        this.statement.release();
    }
}
