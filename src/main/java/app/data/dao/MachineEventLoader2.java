/*
 * Reads at most one breadcrumb for a prepared query. call() looks up the column indexes, maps only
 * the first row into a BreadcrumbEntity, and returns null when the cursor is empty. The cursor is
 * closed on every path, while the query is released only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Point;

import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import app.model.BreadcrumbEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class MachineEventLoader2 implements Callable<BreadcrumbEntity> {
     /**
      * Supplies the database handle and the date converter used in call().
      */
     public final BreadcrumbDao_Impl dao;
     public final RoomSQLiteQuery statement;

    public MachineEventLoader2(BreadcrumbDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final BreadcrumbEntity call() {
        // Stays null unless a first row exists, which is how an empty result is reported.
        BreadcrumbEntity entity = null;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            int machineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineId");
            int eventTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTimestamp");
            int headingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int speedUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedUnit");
            int machineStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineState");
            int isDisposableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDisposable");
            int pointLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point-lat");
            int pointLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point-lon");
            // Only the first row is read; any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                String machineId = cursor.isNull(machineIdIndex) ? null : cursor.getString(machineIdIndex);
                // The timestamp is read as a long with no null check before conversion.
                Long timestamp = cursor.getLong(eventTimestampIndex);
                // getClass() serves only as a null check on the converter field; the conversion
                // itself is static.
                this.dao.__dateConverter.getClass();
                DateTime eventTimestamp = DateConverter.toDateTime(timestamp);
                Integer heading = cursor.isNull(headingIndex) ? null : Integer.valueOf(cursor.getInt(headingIndex));
                Double speed = cursor.isNull(speedIndex) ? null : cursor.getDouble(speedIndex);
                String speedUnit = cursor.isNull(speedUnitIndex) ? null : cursor.getString(speedUnitIndex);
                String machineState = null;
                if (!cursor.isNull(machineStateIndex)) {
                    machineState = cursor.getString(machineStateIndex);
                }
                // Any non-zero stored integer counts as true.
                boolean isDisposable = cursor.getInt(isDisposableIndex) != 0;
                Point point = null;
                // A Point is built when either coordinate is present, so a row with only lat set
                // still yields a Point, with its lon read through getDouble.
                if (!cursor.isNull(pointLatIndex) || !cursor.isNull(pointLonIndex)) {
                    double lat = cursor.getDouble(pointLatIndex);
                    double lon = cursor.getDouble(pointLonIndex);
                    point = new Point(lat, lon);
                }
                entity = new BreadcrumbEntity(machineId, eventTimestamp, point, heading, speed, speedUnit, machineState, isDisposable);
            }
            return entity;
        } finally {
            cursor.close();
        }
    }

    // Releases the pooled query once this loader is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
