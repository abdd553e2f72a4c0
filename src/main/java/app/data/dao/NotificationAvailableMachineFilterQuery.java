/*
 * Runs a Room query on the grouped notification DAO's database and maps each row to a
 * NotificationAvailableMachineFilter of server id (column 0) and name (column 1); the query object
 * is only released when this callable is finalized, so call may run more than once before then.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.NotificationAvailableMachineFilter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class NotificationAvailableMachineFilterQuery implements Callable {
    public final GroupedNotificationDao dao;
    public final RoomSQLiteQuery query;

    public NotificationAvailableMachineFilterQuery(GroupedNotificationDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null column stays null rather than becoming empty text.
                String serverId = cursor.isNull(0) ? null : cursor.getString(0);
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                result.add(new NotificationAvailableMachineFilter(serverId, name));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
