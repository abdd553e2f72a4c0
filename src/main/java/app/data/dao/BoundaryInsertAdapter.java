/*
 * Writes boundary records into the BoundaryEntity table through Room's insertion adapter.
 * createQuery supplies an INSERT OR IGNORE statement with eighteen placeholders, and bind fills
 * them from one entity in the same column order. Nested values are flattened: the area and the
 * workable area each take a value column and a unit column, and the extent takes four coordinate
 * columns. Dates become longs through DateConverter, reached via the owning DAO's converters
 * field, and booleans become 0 or 1.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.time.DateConverter;
import androidx.room.EntityInsertionAdapter;

/**
 * Keeps the DAO only to reach its converters field and has no other state of its own.
 */
public final class BoundaryInsertAdapter extends EntityInsertionAdapter {
    public final BoundaryDaoImpl converters;

    /**
     * Passes the database to the Room base class, which uses it to compile the insert statement.
     */
    public BoundaryInsertAdapter(BoundaryDaoImpl boundaryDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = boundaryDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `BoundaryEntity` (`boundary-serverId`,`boundary-orgId`,`boundary-fieldId`,`boundary-name`,`sourceType`,`createdTime`,`boundary-modifiedTime`,`boundary-isArchived`,`isActive`,`isIrrigated`,`area-value`,`area-unit`,`workable_area-value`,`workable_area-unit`,`extent-top_left-lat`,`extent-top_left-lon`,`extent-bottom_right-lat`,`extent-bottom_right-lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        BoundaryEntity boundaryEntity = (BoundaryEntity) obj;
        String serverId = boundaryEntity.serverId;
        if (serverId == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, serverId);
        }
        String orgId = boundaryEntity.orgId;
        if (orgId == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, orgId);
        }
        String fieldId = boundaryEntity.fieldId;
        if (fieldId == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, fieldId);
        }
        String name = boundaryEntity.name;
        if (name == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, name);
        }
        String sourceType = boundaryEntity.sourceType;
        if (sourceType == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, sourceType);
        }
        // getClass() throws NullPointerException if the converters field is null, and the
        // conversion itself is a static call. The converted createdTime goes straight into
        // bindLong, so a null result is not stored as NULL and instead throws during unboxing.
        this.converters.converters.getClass();
        sqliteStatement.bindLong(6, DateConverter.toTimestamp(boundaryEntity.createdTime));
        this.converters.converters.getClass();
        // Unlike createdTime, a null modifiedTime result is kept and written as SQL NULL.
        Long modifiedTime = DateConverter.toTimestamp(boundaryEntity.modifiedTime);
        if (modifiedTime == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindLong(7, modifiedTime.longValue());
        }
        // Booleans are stored as integers, with true as 1 and false as 0.
        sqliteStatement.bindLong(8, boundaryEntity.isArchived ? 1L : 0L);
        sqliteStatement.bindLong(9, boundaryEntity.isActive ? 1L : 0L);
        sqliteStatement.bindLong(10, boundaryEntity.isIrrigated ? 1L : 0L);
        DoubleMeasurement area = boundaryEntity.area;
        // A missing measurement nulls both its value column and its unit column. A present
        // measurement with a null unit keeps its value and nulls only the unit, so value 12.5 with
        // no unit binds 12.5 and NULL.
        if (area != null) {
            sqliteStatement.bindDouble(11, area.value);
            String areaUnit = area.unit;
            if (areaUnit == null) {
                sqliteStatement.bindNull(12);
            } else {
                sqliteStatement.bindString(12, areaUnit);
            }
        } else {
            sqliteStatement.bindNull(11);
            sqliteStatement.bindNull(12);
        }
        DoubleMeasurement workableArea = boundaryEntity.workableArea;
        if (workableArea != null) {
            sqliteStatement.bindDouble(13, workableArea.value);
            String workableAreaUnit = workableArea.unit;
            if (workableAreaUnit == null) {
                sqliteStatement.bindNull(14);
            } else {
                sqliteStatement.bindString(14, workableAreaUnit);
            }
        } else {
            sqliteStatement.bindNull(13);
            sqliteStatement.bindNull(14);
        }
        Extent extent = boundaryEntity.extent;
        // The extent is flattened into top-left lat/lon and then bottom-right lat/lon. Each corner
        // is nulled on its own, so a missing bottom-right corner still stores the top-left pair.
        if (extent != null) {
            Point topLeft = extent.getTopLeft();
            if (topLeft != null) {
                sqliteStatement.bindDouble(15, topLeft.getLat());
                sqliteStatement.bindDouble(16, topLeft.getLon());
            } else {
                sqliteStatement.bindNull(15);
                sqliteStatement.bindNull(16);
            }
            Point bottomRight = extent.getBottomRight();
            if (bottomRight != null) {
                sqliteStatement.bindDouble(17, bottomRight.getLat());
                sqliteStatement.bindDouble(18, bottomRight.getLon());
            } else {
                sqliteStatement.bindNull(17);
                sqliteStatement.bindNull(18);
            }
        } else {
            // With no extent at all, all four coordinate columns are nulled.
            sqliteStatement.bindNull(15);
            sqliteStatement.bindNull(16);
            sqliteStatement.bindNull(17);
            sqliteStatement.bindNull(18);
        }
    }
}
