/*
 * Runs a Room query against the terminal DAO's database and turns the first column of each row
 * into a DeviceModel with the DAO's device converter. It returns the models in cursor order. This
 * callable holds the bound query and releases it only when it is finalized, so call can run more
 * than once with the same query.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.DeviceModel;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceModelListQuery implements Callable<List<DeviceModel>> {
    public final RoomSQLiteQuery query;
    public final TerminalDaoImpl parent;

    public DeviceModelListQuery(TerminalDaoImpl dao, RoomSQLiteQuery query) {
        this.parent = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // The query is released here, not at the end of call, so that the same bound query stays
        // usable for repeated calls until this object is collected.
        this.query.release();
    }

    @Override
    public List<DeviceModel> call() {
        String value;
        DeviceModel deviceModel;
        // Passing false means the cursor is not copied into memory. Rows are read straight from
        // the database cursor.
        Cursor cursor = DBUtil.query(this.parent.database, this.query, false);
        try {
            // The list is sized to the row count up front, so it does not grow while rows are
            // read.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column is passed to the converter as a null string.
                if (cursor.isNull(0)) {
                    value = null;
                } else {
                    value = cursor.getString(0);
                }
                deviceModel = this.parent.deviceConverter.parseDeviceModel(value);
                if (deviceModel != null) {
                    arrayList.add(deviceModel);
                } else {
                    // A null result from the converter for any single row aborts the whole call,
                    // so no partial list is ever returned.
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
                }
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, so it is freed both on a normal return and after
            // the exception above.
            cursor.close();
        }
    }
}
