/*
 * Runs a prepared Room query on the boundary DAO's database and turns each result row into a
 * BoundaryEntity, returning them all in an ArrayList. Column positions are looked up by name once,
 * before the row loop. Each row is then read field by field: nullable text and the modified time
 * stay null, and grouped columns are folded into DoubleMeasurement and Extent objects. Every
 * call() opens and closes its own cursor, so the callable can run more than once. The query object
 * is released only when this callable is finalized.
 */
package app.data.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.time.DateConverter;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.util.CursorUtil;

public final class BoundaryListQuery2 implements Callable {
    /**
     * Used only for its database field, which each call() queries afresh.
     */
    public final BoundaryDaoImpl repository;

    /**
     * Holds the SQL and its bound arguments for the life of this object so that every call() can
     * rerun it.
     */
    public final RoomSQLiteQuery query;


    public BoundaryListQuery2(final BoundaryDaoImpl repository, final RoomSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The cursor must be closed on every path, and the finally block below does this even when
        // a column lookup or a converter throws.
        final Cursor cursor = query(repository.database, query, false);
        try {
            // Each lookup throws if the result set lacks that exact column name, so a query whose
            // aliases differ from these strings fails before any row is read.
            final int serverIdIndex = getColumnIndexOrThrow(cursor, "boundary-serverId");
            final int orgIdIndex = getColumnIndexOrThrow(cursor, "boundary-orgId");
            final int fieldIdIndex = getColumnIndexOrThrow(cursor, "boundary-fieldId");
            final int nameIndex = getColumnIndexOrThrow(cursor, "boundary-name");
            final int sourceTypeIndex = getColumnIndexOrThrow(cursor, "sourceType");
            final int createdTimeIndex = getColumnIndexOrThrow(cursor, "createdTime");
            final int modifiedTimeIndex = getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
            final int archivedIndex = getColumnIndexOrThrow(cursor, "boundary-isArchived");
            final int activeIndex = getColumnIndexOrThrow(cursor, "isActive");
            final int irrigatedIndex = getColumnIndexOrThrow(cursor, "isIrrigated");
            final int areaValueIndex = getColumnIndexOrThrow(cursor, "area-value");
            final int areaUnitIndex = getColumnIndexOrThrow(cursor, "area-unit");
            final int workableAreaValueIndex = getColumnIndexOrThrow(cursor, "workable_area-value");
            final int workableAreaUnitIndex = getColumnIndexOrThrow(cursor, "workable_area-unit");
            final int topLeftLatIndex = getColumnIndexOrThrow(cursor, "extent-top_left-lat");
            final int topLeftLonIndex = getColumnIndexOrThrow(cursor, "extent-top_left-lon");
            final int bottomRightLatIndex = getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
            final int bottomRightLonIndex = getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");
            // Presized to the row count, so a query with no rows returns an empty list, never
            // null.
            final ArrayList ts = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final String serverId;
                // Each of the five text columns maps SQL NULL to a Java null, so the entity may
                // receive null for any of them.
                if (cursor.isNull(serverIdIndex)) {
                    serverId = null;
                } else {
                    serverId = cursor.getString(serverIdIndex);
                }
                final String orgId;
                if (cursor.isNull(orgIdIndex)) {
                    orgId = null;
                } else {
                    orgId = cursor.getString(orgIdIndex);
                }
                final String fieldId;
                if (cursor.isNull(fieldIdIndex)) {
                    fieldId = null;
                } else {
                    fieldId = cursor.getString(fieldIdIndex);
                }
                final String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                final String sourceType;
                if (cursor.isNull(sourceTypeIndex)) {
                    sourceType = null;
                } else {
                    sourceType = cursor.getString(sourceTypeIndex);
                }
                // createdTime is read straight as a long, so fromTimestamp always receives a
                // non-null Long here, while modifiedTime below passes null through when its column
                // is NULL.
                final Long _tmp = cursor.getLong(createdTimeIndex);
                final DateTime created = DateConverter.fromTimestamp(_tmp);
                final Long _tmp2;
                if (cursor.isNull(modifiedTimeIndex)) {
                    _tmp2 = null;
                } else {
                    _tmp2 = cursor.getLong(modifiedTimeIndex);
                }
                final DateTime modified = DateConverter.fromTimestamp(_tmp2);
                // Flags are stored as integers: any nonzero value, such as 1 or 2, gives true, and
                // 0 gives false.
                final boolean _tmp3 = cursor.getInt(archivedIndex) != 0;
                final boolean _tmp4 = cursor.getInt(activeIndex) != 0;
                final boolean _tmp5 = cursor.getInt(irrigatedIndex) != 0;
                final DoubleMeasurement area;
                // area is null only when both of its columns are NULL. If just the unit is NULL
                // the measurement is still built, so value 12.5 with a NULL unit gives
                // DoubleMeasurement(12.5, null).
                if (cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex)) {
                    area = null;
                } else {
                    final double value = cursor.getDouble(areaValueIndex);
                    final String unit;
                    if (cursor.isNull(areaUnitIndex)) {
                        unit = null;
                    } else {
                        unit = cursor.getString(areaUnitIndex);
                    }
                    area = new DoubleMeasurement(value, unit);
                }
                final DoubleMeasurement workableArea;
                // The workable area pair follows the same both-NULL rule as area.
                if (cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex)) {
                    workableArea = null;
                } else {
                    final double wValue = cursor.getDouble(workableAreaValueIndex);
                    final String wUnit;
                    if (cursor.isNull(workableAreaUnitIndex)) {
                        wUnit = null;
                    } else {
                        wUnit = cursor.getString(workableAreaUnitIndex);
                    }
                    workableArea = new DoubleMeasurement(wValue, wUnit);
                }
                final Extent extent;
                // The extent is null only when all four coordinate columns are NULL. Any single
                // non-null coordinate causes both corner points to be built from all four columns.
                if (cursor.isNull(topLeftLatIndex)
                        && cursor.isNull(topLeftLonIndex)
                        && cursor.isNull(bottomRightLatIndex)
                        && cursor.isNull(bottomRightLonIndex)) {
                    extent = null;
                } else {
                    final double lat = cursor.getDouble(topLeftLatIndex);
                    final double lon = cursor.getDouble(topLeftLonIndex);
                    final Point topLeft = new Point(lat, lon);
                    final double lat2 = cursor.getDouble(bottomRightLatIndex);
                    final double lon2 = cursor.getDouble(bottomRightLonIndex);
                    extent = new Extent(topLeft, new Point(lat2, lon2));
                }
                // The argument order differs from the column order: the three flags come last,
                // after extent, as archived, active and irrigated.
                final BoundaryEntity _item = new BoundaryEntity(serverId, orgId, fieldId, name, sourceType, created, modified, area, workableArea, extent, _tmp3, _tmp4, _tmp5);
                ts.add(_item);
            }
            return ts;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when the garbage collector finalizes this callable, so the query
        // stays usable for every call() made before then.
        query.release();
    }
}
