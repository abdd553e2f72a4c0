/*
 * Runs a prepared Room query against the database held by a BoundaryDaoImpl and turns each result
 * row into a BoundaryEntity. call() first resolves all eighteen expected column names to indices,
 * then walks the cursor once. Nullable text columns are read as null, integer flags as booleans,
 * and epoch-millisecond columns go through DateConverter. Grouped columns are combined into
 * DoubleMeasurement and Extent values. The cursor is closed on every exit from call(), while the
 * RoomSQLiteQuery is released only in finalize, so the same loader can run its query more than
 * once.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class BoundaryLoader implements Callable<List<BoundaryEntity>> {
    /**
     * Supplies both the database the query runs on and the converters object read for each row.
     */
    public final BoundaryDaoImpl source;
    public final RoomSQLiteQuery query;

    public BoundaryLoader(BoundaryDaoImpl source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    @Override
    public List<BoundaryEntity> call() throws Exception {
        BoundaryDaoImpl boundaryDaoImpl = source;
        RoomSQLiteQuery roomSqlQuery = query;
        // The cursor is opened before the try, so the finally block only ever closes a cursor that
        // was actually created.
        Cursor cursor = DBUtil.query(boundaryDaoImpl.database, roomSqlQuery, false);
        try {
            // Column names and indices
            String columnName1 = "boundary-serverId";
            String columnName2 = "boundary-orgId";
            String columnName3 = "boundary-fieldId";
            String columnName4 = "boundary-name";
            String columnName5 = "sourceType";
            String columnName6 = "createdTime";
            String columnName7 = "boundary-modifiedTime";
            String columnName8 = "boundary-isArchived";
            String columnName9 = "isActive";
            String columnName10 = "isIrrigated";
            String columnName11 = "area-value";
            String columnName12 = "area-unit";
            String columnName13 = "workable_area-value";
            String columnName14 = "workable_area-unit";
            String columnName15 = "extent-top_left-lat";
            String columnName16 = "extent-top_left-lon";
            String columnName17 = "extent-bottom_right-lat";
            String columnName18 = "extent-bottom_right-lon";
            // Each lookup throws at once if the query result lacks that column, before any row is
            // read, so a query selecting a different column set never yields a partial list.
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName1);
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName2);
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName3);
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName4);
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName5);
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName6);
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName7);
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName8);
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName9);
            int isIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName10);
            int areaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName11);
            int areaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName12);
            int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName13);
            int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName14);
            int extentTopLeftLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName15);
            int extentTopLeftLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName16);
            int extentBottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName17);
            int extentBottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName18);
            // The list is presized to the row count; a query with no rows returns an empty list,
            // not null.
            ArrayList<BoundaryEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                String fieldId = cursor.isNull(fieldIdIndex) ? null : cursor.getString(fieldIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String sourceType = cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex);
                Long createdTimeMs = cursor.getLong(createdTimeIndex);
                DateConverter dateConverter = source.converters;
                // getClass() dereferences the converter, so a null converter fails here with
                // NullPointerException even though toDateTime itself is called statically.
                dateConverter.getClass();
                DateTime createdDate = DateConverter.toDateTime(createdTimeMs);
                // A SQL NULL modified time stays a null Long and is handed to toDateTime as null.
                Long modifiedTimeMs = cursor.isNull(modifiedTimeIndex) ? null : cursor.getLong(modifiedTimeIndex);
                DateTime modifiedDate = DateConverter.toDateTime(modifiedTimeMs);
                // Flags are stored as integers; any nonzero value, such as 1, 2 or -1, reads as
                // true, and only 0 reads as false.
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                boolean isActive = cursor.getInt(isActiveIndex) != 0;
                boolean isIrrigated = cursor.getInt(isIrrigatedIndex) != 0;
                // Area
                DoubleMeasurement area = null;
                // A measurement is built when either its value or its unit is present, and area
                // stays null only when both columns are null. For example, value 12.5 with a null
                // unit gives a DoubleMeasurement whose unit is null.
                if (!cursor.isNull(areaValueIndex) || !cursor.isNull(areaUnitIndex)) {
                    area = new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex));
                }
                // Workable Area
                DoubleMeasurement workableArea = null;
                // The same both-null rule as for area applies to the workable-area value and unit
                // columns.
                if (!cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex)) {
                    workableArea = new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex));
                }
                // Extent
                Extent extent = null;
                // The extent is built if any one of its four coordinate columns is non-null; only
                // four nulls leave extent null.
                if (!cursor.isNull(extentTopLeftLatIndex) || !cursor.isNull(extentTopLeftLonIndex) || !cursor.isNull(extentBottomRightLatIndex) || !cursor.isNull(extentBottomRightLonIndex)) {
                    // Each Point takes latitude first and then longitude, from the top-left
                    // columns here and the bottom-right columns below.
                    Point topLeft = new Point(cursor.getDouble(extentTopLeftLatIndex), cursor.getDouble(extentTopLeftLonIndex));
                    Point bottomRight = new Point(cursor.getDouble(extentBottomRightLatIndex), cursor.getDouble(extentBottomRightLonIndex));
                    extent = new Extent(topLeft, bottomRight);
                }
                // The constructor order differs from the column order: the two measurements and
                // the extent come before the three flags.
                result.add(new BoundaryEntity(serverId, orgId, fieldId, name, sourceType, createdDate, modifiedDate,
                        area, workableArea, extent, isArchived, isActive, isIrrigated));
            }
            return result;
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Releasing the query here rather than in call() keeps it usable across repeated calls
        // until the loader is collected.
        query.release();
    }
}
