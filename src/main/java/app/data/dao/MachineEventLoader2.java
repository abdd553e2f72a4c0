package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Point;

import datetime.DateConverter;
import app.oblanex.transfer.f1_2;
import app.model.BreadcrumbEntity;
import q.b_2;
import v4.f0_2;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Loads at most one breadcrumb. The statement is not released in call, so the loader can run
 * again. It is released in finalize.
 */
public final class MachineEventLoader2 implements Callable<BreadcrumbEntity> {
     public final BreadcrumbDao dao;
     public final f0_2 statement;

    public MachineEventLoader2(BreadcrumbDao dao, f0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final BreadcrumbEntity call() {
        BreadcrumbEntity entity = null;
        Cursor cursor = b_2.G(this.dao.database, this.statement, false);
        try {
            int machineIdIndex = f1_2.h(cursor, "machineId");
            int eventTimestampIndex = f1_2.h(cursor, "eventTimestamp");
            int headingIndex = f1_2.h(cursor, "heading");
            int speedIndex = f1_2.h(cursor, "speed");
            int speedUnitIndex = f1_2.h(cursor, "speedUnit");
            int machineStateIndex = f1_2.h(cursor, "machineState");
            int isDisposableIndex = f1_2.h(cursor, "isDisposable");
            int pointLatIndex = f1_2.h(cursor, "point-lat");
            int pointLonIndex = f1_2.h(cursor, "point-lon");
            // Only the first row is read. With no row, call returns null.
            if (cursor.moveToFirst()) {
                String machineId = cursor.isNull(machineIdIndex) ? null : cursor.getString(machineIdIndex);
                Long timestamp = cursor.getLong(eventTimestampIndex);
                this.dao.converter.getClass();
                DateTime eventTimestamp = DateConverter.toDateTime(timestamp);
                // Heading and speed stay null for SQL NULL instead of becoming 0.
                Integer heading = cursor.isNull(headingIndex) ? null : Integer.valueOf(cursor.getInt(headingIndex));
                Double speed = cursor.isNull(speedIndex) ? null : cursor.getDouble(speedIndex);
                String speedUnit = cursor.isNull(speedUnitIndex) ? null : cursor.getString(speedUnitIndex);
                String machineState = null;
                if (!cursor.isNull(machineStateIndex)) {
                    machineState = cursor.getString(machineStateIndex);
                }
                // Any nonzero stored value reads as true.
                boolean isDisposable = cursor.getInt(isDisposableIndex) != 0;
                Point point = null;
                // point is null only when both the lat and lon columns are NULL. If either one is
                // present, a Point is built.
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
