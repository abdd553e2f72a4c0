/*
 * Turns one BoundaryEntity into the 18 positional parameters of an INSERT OR REPLACE on the
 * BoundaryEntity table, so a row with a conflicting key is replaced rather than rejected. Room's
 * EntityInsertionAdapter takes the SQL from createQuery and calls bind once for each entity.
 * Parameter numbers are 1-based and follow the column order written in that SQL. Null text fields
 * become NULL, booleans become 1 or 0, and timestamps go through DateConverter. The nested area,
 * workable-area and extent objects are flattened into value/unit and latitude/longitude column
 * pairs.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import app.model.BoundaryEntity;
import app.database.migrations.DoubleMeasurement;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class BoundaryInserter extends EntityInsertionAdapter {
    /**
     * Held only so that bind can reach the converters object on the DAO.
     */
    public final BoundaryDaoImpl dao;

    public BoundaryInserter(BoundaryDaoImpl boundaryDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = boundaryDaoImpl;
    }

    @Override // v4.EntityAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `BoundaryEntity` (`boundary-serverId`,`boundary-orgId`,`boundary-fieldId`,`boundary-name`,`sourceType`,`createdTime`,`boundary-modifiedTime`,`boundary-isArchived`,`isActive`,`isIrrigated`,`area-value`,`area-unit`,`workable_area-value`,`workable_area-unit`,`extent-top_left-lat`,`extent-top_left-lon`,`extent-bottom_right-lat`,`extent-bottom_right-lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // v4.EntityAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        BoundaryEntity boundaryEntity = (BoundaryEntity) obj;
        String str = boundaryEntity.serverId;
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
        String str2 = boundaryEntity.orgId;
        if (str2 == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str2);
        }
        String str3 = boundaryEntity.fieldId;
        if (str3 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str3);
        }
        String str4 = boundaryEntity.name;
        if (str4 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str4);
        }
        String str5 = boundaryEntity.sourceType;
        if (str5 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str5);
        }
        BoundaryDaoImpl boundaryDaoImpl = this.dao;
        // getClass() here only forces a NullPointerException if the DAO's converters field is
        // null; the conversion itself is done by the static DateConverter.toTimestamp.
        boundaryDaoImpl.converters.getClass();
        // createdTime has no NULL branch and is always bound as a number, whereas modifiedTime
        // below is bound as NULL when its converted timestamp is null.
        sqliteStatement.bindLong(6, DateConverter.toTimestamp(boundaryEntity.createdTime));
        boundaryDaoImpl.converters.getClass();
        Long modifiedTime = DateConverter.toTimestamp(boundaryEntity.modifiedTime);
        if (modifiedTime == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindLong(7, modifiedTime);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0.
        sqliteStatement.bindLong(8, boundaryEntity.isArchived ? 1L : 0L);
        sqliteStatement.bindLong(9, boundaryEntity.isActive ? 1L : 0L);
        sqliteStatement.bindLong(10, boundaryEntity.isIrrigated ? 1L : 0L);
        DoubleMeasurement doubleMeasurement = boundaryEntity.area;
        // A missing measurement clears both its value and its unit column. A measurement with a
        // null unit still stores its value: value 12.5 with unit null binds 12.5 to parameter 11
        // and NULL to parameter 12.
        if (doubleMeasurement != null) {
            sqliteStatement.bindDouble(11, doubleMeasurement.value);
            String str6 = doubleMeasurement.unit;
            if (str6 == null) {
                sqliteStatement.bindNull(12);
            } else {
                sqliteStatement.bindString(12, str6);
            }
        } else {
            sqliteStatement.bindNull(11);
            sqliteStatement.bindNull(12);
        }
        DoubleMeasurement doubleMeasurement2 = boundaryEntity.workableArea;
        if (doubleMeasurement2 != null) {
            sqliteStatement.bindDouble(13, doubleMeasurement2.value);
            String str7 = doubleMeasurement2.unit;
            if (str7 == null) {
                sqliteStatement.bindNull(14);
            } else {
                sqliteStatement.bindString(14, str7);
            }
        } else {
            sqliteStatement.bindNull(13);
            sqliteStatement.bindNull(14);
        }
        Extent extent = boundaryEntity.extent;
        // Each corner of the extent is handled on its own, so an extent with a top-left point but
        // no bottom-right point stores two coordinates and two NULLs.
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
                // These returns end bind here, so the four-NULL block below runs only when the
                // whole extent is null.
                return;
            } else {
                sqliteStatement.bindNull(17);
                sqliteStatement.bindNull(18);
                return;
            }
        }
        sqliteStatement.bindNull(15);
        sqliteStatement.bindNull(16);
        sqliteStatement.bindNull(17);
        sqliteStatement.bindNull(18);
    }
}
