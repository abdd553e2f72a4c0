/*
 * Runs a prepared Room query on the breadcrumb DAO's database and turns each row into a
 * BreadcrumbEntity, returning them as a list. The query goes back to Room's pool in finalize, and
 * each call closes its cursor in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Point;

import androidx.room.util.DBUtil;
import app.time.DateConverter;
import app.model.BreadcrumbEntity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class MachineEventLoader implements Callable {
    public final BreadcrumbDao_Impl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        this.query.release();
    }

    public MachineEventLoader(BreadcrumbDao_Impl breadcrumbDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = breadcrumbDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query2 = DBUtil.query(this.dao.__db, this.query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query2, "machineId");
            int columnIndex2 = CursorUtil.getColumnIndex(query2, "eventTimestamp");
            int columnIndex3 = CursorUtil.getColumnIndex(query2, "heading");
            int columnIndex4 = CursorUtil.getColumnIndex(query2, "speed");
            int columnIndex5 = CursorUtil.getColumnIndex(query2, "speedUnit");
            int columnIndex6 = CursorUtil.getColumnIndex(query2, "machineState");
            int columnIndex7 = CursorUtil.getColumnIndex(query2, "isDisposable");
            int columnIndex8 = CursorUtil.getColumnIndex(query2, "point-lat");
            int columnIndex9 = CursorUtil.getColumnIndex(query2, "point-lon");
            // Presized to the row count; no rows gives an empty list.
            ArrayList arrayList = new ArrayList(query2.getCount());
            while (query2.moveToNext()) {
                String string = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                // eventTimestamp has no null check: it is read as a long and passed boxed to
                // DateConverter.
                Long valueOf = Long.valueOf(query2.getLong(columnIndex2));
                DateTime dateTime = DateConverter.toDateTime(valueOf);
                // The constructor order differs from the column order: machine id, time, point,
                // heading, speed, speed unit, machine state, then the disposable flag. The point
                // is null only when both lat and lon are NULL. Heading and speed keep NULL as
                // null, while isDisposable maps 0 to false and anything else to true.
                arrayList.add(new BreadcrumbEntity(string, dateTime, query2.isNull(columnIndex8) && query2.isNull(columnIndex9) ? null : new Point(query2.getDouble(columnIndex8), query2.getDouble(columnIndex9)), query2.isNull(columnIndex3) ? null : Integer.valueOf(query2.getInt(columnIndex3)), query2.isNull(columnIndex4) ? null : Double.valueOf(query2.getDouble(columnIndex4)), query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5), query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6), query2.getInt(columnIndex7) != 0));
            }
            return arrayList;
        } finally {
            query2.close();
        }
    }
}
