package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Point;

import app.model.BreadcrumbEntity;
import app.time.DateConverter;
import c5.f_2;
import v4.i_2;

/**
 * Binds a BreadcrumbEntity into the INSERT OR REPLACE below. A row that hits a uniqueness conflict
 * replaces the stored one instead of failing.
 */
public final class BreadcrumbEntityInsertAdapter extends i_2 {
    public final BreadcrumbDao dao;

    public BreadcrumbEntityInsertAdapter(BreadcrumbDao dao, AppDatabase database) {
        super(database, 1);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `BreadcrumbEntity` (`machineId`,`eventTimestamp`,`heading`,`speed`,`speedUnit`,`machineState`,`isDisposable`,`point-lat`,`point-lon`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder indexes 1 to 9 follow the column order in the statement text. Reordering either
     * side misbinds values.
     */
    @Override
    public final void d(f_2 statement, Object obj) {
        BreadcrumbEntity entity = (BreadcrumbEntity) obj;

        String machineId = entity.machineId;
        if (machineId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, machineId);
        }

        statement.n0(2, DateConverter.toEpochMillis(entity.eventTimestamp));

        Integer heading = entity.heading;
        if (heading == null) {
            statement.A0(3);
        } else {
            statement.n0(3, heading.intValue());
        }

        Double speed = entity.speed;
        if (speed == null) {
            statement.A0(4);
        } else {
            statement.w(4, speed.doubleValue());
        }

        String speedUnit = entity.speedUnit;
        if (speedUnit == null) {
            statement.A0(5);
        } else {
            statement.g0(5, speedUnit);
        }

        String machineState = entity.machineState;
        if (machineState == null) {
            statement.A0(6);
        } else {
            statement.g0(6, machineState);
        }

        // isDisposable is stored as 0 or 1.
        statement.n0(7, (long) (entity.isDisposable ? 1 : 0));

        // A null point sends both point-lat and point-lon down the null branch. Lat always goes to
        // 8 and lon to 9.
        Point point = entity.point;
        if (point != null) {
            statement.w(8, point.getLat());
            statement.w(9, point.getLon());
            return;
        }
        statement.A0(8);
        statement.A0(9);
    }
}
