/*
 * Runs a prepared Room query and turns each row's first column into a DeviceModel through the
 * DAO's converter, collecting them in row order. A row that the converter maps to null aborts the
 * whole call with an IllegalStateException, so the caller gets no partial list.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.DeviceModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class DeviceModelsQuery implements Callable {
    public final DisplayDao dao;
    public final RoomSQLiteQuery statement;

    public DeviceModelsQuery(DisplayDao displayDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = displayDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String str;
        DisplayDao displayDao = this.dao;
        Cursor rawQuery = DBUtil.query(displayDao.database, this.statement, false);
        try {
            ArrayList arrayList = new ArrayList(rawQuery.getCount());
            while (rawQuery.moveToNext()) {
                if (rawQuery.isNull(0)) {
                    str = null;
                } else {
                    str = rawQuery.getString(0);
                }
                // A NULL column value is passed to the converter as null. A null result from the
                // converter throws below rather than leaving a gap in the list.
                DeviceModel parse = displayDao.pointConverter.parseDeviceModel(str);
                if (parse != null) {
                    arrayList.add(parse);
                } else {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
                }
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
