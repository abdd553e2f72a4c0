/*
 * Turns each row of a joined field and boundary query into a FieldWithBoundaryAndLastWorkType
 * holding the field, its boundary or null, and the work type named by the last field operation.
 * Column indexes are looked up by name once, before the loop, and reused for every row. JSON,
 * timestamp and work-type columns are converted through the field DAO's list converter,
 * DateConverter and WorkType's companion. The cursor is always closed in the finally block, and
 * finalize returns the query to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.time.DateConverter;
import machine.status.WorkType;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType;
import com.wellatec.myoperations.data.pojo.Point;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class FieldWithBoundaryQuery2 implements Callable {

    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public FieldWithBoundaryQuery2(FieldDaoImpl fieldDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        BoundaryEntity boundaryEntity;
        FieldDaoImpl fieldDao = dao;
        RoomDatabase roomDatabase = fieldDao.database;
        RoomSQLiteQuery roomSqlQuery = statement;
        Cursor query = DBUtil.query(roomDatabase, roomSqlQuery, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks a named
            // column, so every alias below must appear in the SQL exactly as spelled, including
            // the prefixed names such as "boundary-serverId".
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "organizationId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "isArchived");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "farmName");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "clientName");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "farmId");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "field-guidanceLineServerIds");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "field-lastModified");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "boundary-serverId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "boundary-orgId");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "boundary-fieldId");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "boundary-name");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "createdTime");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "boundary-modifiedTime");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "boundary-isArchived");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "isIrrigated");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "area-value");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "area-unit");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "workable_area-value");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "workable_area-unit");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lat");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lon");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lat");
            int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lon");
            int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "lastFieldOperationType");
            // Capacity comes from the row count, giving one result per row.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex28) ? null : query.getString(columnIndex28);
                // The work type is resolved before the boundary check, so a field with no boundary
                // still carries the name of its last operation type, which may be null.
                WorkType workType = WorkType.Companion.fromWorkName(string);

                // isArchived becomes true for any nonzero value, so 1 gives true and 0 gives
                // false. guidanceLineServerIds is stored as JSON text and decoded by the DAO's
                // list converter, and lastModified is passed to DateConverter as a Long, or as
                // null when the column is NULL.
                FieldEntity fieldEntity = new FieldEntity(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.getInt(columnIndex4) != 0, query.isNull(columnIndex5) ? null : query.getString(columnIndex5), query.isNull(columnIndex6) ? null : query.getString(columnIndex6), query.isNull(columnIndex7) ? null : query.getString(columnIndex7), fieldDao.listConverter.fromJsonArray(query.isNull(columnIndex8) ? null : query.getString(columnIndex8)), DateConverter.toDateTime(query.isNull(columnIndex9) ? null : Long.valueOf(query.getLong(columnIndex9))));
                // No boundary when every boundary column is null
                if (query.isNull(columnIndex10) && query.isNull(columnIndex11) && query.isNull(columnIndex12)
                        && query.isNull(columnIndex13) && query.isNull(columnIndex14) && query.isNull(columnIndex15)
                        && query.isNull(columnIndex16) && query.isNull(columnIndex17) && query.isNull(columnIndex18)
                        && query.isNull(columnIndex19) && query.isNull(columnIndex20) && query.isNull(columnIndex21)
                        && query.isNull(columnIndex22) && query.isNull(columnIndex23) && query.isNull(columnIndex24)
                        && query.isNull(columnIndex25) && query.isNull(columnIndex26)
                        && query.isNull(columnIndex27)) {
                    // lastFieldOperationType is not part of the check above, so a row with only a
                    // work type still yields a null boundary.
                    boundaryEntity = null;
                } else {
                    String string2 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                    String string3 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                    String string4 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                    String string5 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                    String string6 = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                    // createdTime is read as a primitive long with no null check, unlike
                    // modifiedTime on the next line, which is passed as null when the column is
                    // NULL.
                    DateTime dateTime = DateConverter.toDateTime(query.getLong(columnIndex15));
                    DateTime dateTime2 = DateConverter.toDateTime(query.isNull(columnIndex16) ? null : Long.valueOf(query.getLong(columnIndex16)));
                    // The three flags are true for any nonzero column value.
                    boolean z = query.getInt(columnIndex17) != 0;
                    boolean z2 = query.getInt(columnIndex18) != 0;
                    boolean z3 = query.getInt(columnIndex19) != 0;
                    // The measurement is null only when both value and unit are NULL. For value
                    // 12.5 with a NULL unit the result is DoubleMeasurement(12.5, null). The
                    // workable-area pair below follows the same rule.
                    DoubleMeasurement doubleMeasurement = (query.isNull(columnIndex20)
                            && query.isNull(columnIndex21)) ? null : new DoubleMeasurement(query.getDouble(columnIndex20), query.isNull(columnIndex21) ? null : query.getString(columnIndex21));
                    DoubleMeasurement doubleMeasurement2 = (query.isNull(columnIndex22)
                            && query.isNull(columnIndex23)) ? null : new DoubleMeasurement(query.getDouble(columnIndex22), query.isNull(columnIndex23) ? null : query.getString(columnIndex23));
                    // The extent is dropped only when all four corner columns are NULL. Otherwise
                    // both corners are built as (lat, lon) points, top-left first, then
                    // bottom-right.
                    Extent extent = (query.isNull(columnIndex24)
                            && query.isNull(columnIndex25)
                            && query.isNull(columnIndex26)
                            && query.isNull(columnIndex27)) ? null : new Extent(
                            new Point(query.getDouble(columnIndex24), query.getDouble(columnIndex25)),
                            new Point(query.getDouble(columnIndex26), query.getDouble(columnIndex27))
                    );
                    // The argument order differs from the column order: the three flags come last,
                    // after the two measurements and the extent.
                    boundaryEntity = new BoundaryEntity(string2, string3, string4, string5, string6, dateTime, dateTime2, doubleMeasurement, doubleMeasurement2, extent, z, z2, z3);
                }
                arrayList.add(new FieldWithBoundaryAndLastWorkType(fieldEntity, boundaryEntity, workType));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Called by the garbage collector; returns the query to Room's pool so it can be reused.
        statement.release();
    }
}
