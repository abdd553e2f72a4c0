/*
 * Runs a Room query against a GroupedNotificationDao's database and returns one
 * NotificationCategory per row, in cursor order, as an ArrayList. The bound statement is held for
 * this object's whole life, so call can run it again. It goes back to Room's query pool only in
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomSQLiteQuery;

import com.wellatec.myoperations.utility.NotificationCategory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

// Reads the first column of each row as a NotificationCategory.
public final class EnumListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final GroupedNotificationDao dao;

    public EnumListQuery(GroupedNotificationDao groupedNotificationDao, RoomSQLiteQuery query) {
        this.dao = groupedNotificationDao;
        this.statement = query;
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        GroupedNotificationDao groupedNotificationDao = this.dao;
        Cursor cursor = DBUtil.query(groupedNotificationDao.database, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                // A SQL NULL reaches the non-null check below as null and makes it throw. The
                // stored text goes to valueOf unchanged, so it must match a constant's name
                // exactly.
                String string = cursor.isNull(0) ? null : cursor.getString(0);
                groupedNotificationDao.machineAdapter.getClass();
                Intrinsics.checkNotNullParameter(string, "typeString");
                arrayList.add(NotificationCategory.valueOf(string));
            }

            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
