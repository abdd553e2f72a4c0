/*
 * Turns a BreadcrumbEntity into one row of the BreadcrumbEntity table for Room's insertion
 * adapter. createQuery supplies the INSERT OR REPLACE text with nine placeholders, and bind fills
 * them in column order from the entity's fields. Nullable fields become SQL NULL, the event
 * timestamp is stored as epoch milliseconds, and the point is split into a latitude column and a
 * longitude column.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Point;

import app.model.BreadcrumbEntity;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class BreadcrumbEntityInsertAdapter extends EntityInsertionAdapter {
    public final BreadcrumbDao_Impl dao;

    public BreadcrumbEntityInsertAdapter(BreadcrumbDao_Impl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means that a row clashing with an existing key or unique constraint replaces
        // the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `BreadcrumbEntity` (`machineId`,`eventTimestamp`,`heading`,`speed`,`speedUnit`,`machineState`,`isDisposable`,`point-lat`,`point-lon`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The adapter receives a plain Object, so passing anything other than a BreadcrumbEntity
        // throws ClassCastException here.
        BreadcrumbEntity entity = (BreadcrumbEntity) obj;

        String machineId = entity.machineId;
        if (machineId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, machineId);
        }

        // This slot has no null branch: the converted timestamp is unboxed straight into bindLong,
        // so this column is never bound as NULL.
        statement.bindLong(2, DateConverter.toEpochMillis(entity.getEventTimestamp()));

        Integer heading = entity.heading;
        if (heading == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, heading.intValue());
        }

        Double speed = entity.speed;
        if (speed == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, speed.doubleValue());
        }

        String speedUnit = entity.speedUnit;
        if (speedUnit == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, speedUnit);
        }

        String machineState = entity.machineState;
        if (machineState == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, machineState);
        }

        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        statement.bindLong(7, (long) (entity.isDisposable ? 1 : 0));

        // Latitude and longitude are written as a pair. A present point fills both columns, and
        // the early return stops the NULL bindings below from overwriting them. A null point
        // leaves both columns NULL.
        Point point = entity.point;
        if (point != null) {
            statement.bindDouble(8, point.getLat());
            statement.bindDouble(9, point.getLon());
            return;
        }
        statement.bindNull(8);
        statement.bindNull(9);
    }
}
