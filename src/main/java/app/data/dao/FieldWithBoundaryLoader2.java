/*
 * Runs a prepared Room query on the field DAO's database and builds at most one FieldWithBoundary
 * from the first row, returning null when there are no rows. Each row carries the field's columns
 * plus boundary columns, most of them prefixed with "boundary-", "area-", "workable_area-" or
 * "extent-", so names such as serverId or isArchived can appear once per side. The field part is
 * always built. The boundary part is built only if at least one of its eighteen columns is
 * non-NULL. Its nested value objects, two measurements and an extent, are likewise left null when
 * all of their own columns are NULL.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;

import androidx.room.util.DBUtil;
import app.time.DateConverter;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import androidx.room.RoomSQLiteQuery;
import app.database.migrations.DoubleMeasurement;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class FieldWithBoundaryLoader2 implements Callable {
    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final void finalize() {
        this.query.release();
    }

    public FieldWithBoundaryLoader2(FieldDaoImpl fieldDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldDao;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        Cursor query2 = DBUtil.query(this.dao.database, this.query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query2, "organizationId");
            int columnIndex2 = CursorUtil.getColumnIndex(query2, "serverId");
            int columnIndex3 = CursorUtil.getColumnIndex(query2, "name");
            int columnIndex4 = CursorUtil.getColumnIndex(query2, "isArchived");
            int columnIndex5 = CursorUtil.getColumnIndex(query2, "farmName");
            int columnIndex6 = CursorUtil.getColumnIndex(query2, "clientName");
            int columnIndex7 = CursorUtil.getColumnIndex(query2, "farmId");
            // The field-side guidance-line ids and last-modified time carry a field- prefix and
            // are used only for the FieldEntity.
            int columnIndex8 = CursorUtil.getColumnIndex(query2, "field-guidanceLineServerIds");
            int columnIndex9 = CursorUtil.getColumnIndex(query2, "field-lastModified");
            int columnIndex10 = CursorUtil.getColumnIndex(query2, "boundary-serverId");
            int columnIndex11 = CursorUtil.getColumnIndex(query2, "boundary-orgId");
            int columnIndex12 = CursorUtil.getColumnIndex(query2, "boundary-fieldId");
            int columnIndex13 = CursorUtil.getColumnIndex(query2, "boundary-name");
            int columnIndex14 = CursorUtil.getColumnIndex(query2, "sourceType");
            int columnIndex15 = CursorUtil.getColumnIndex(query2, "createdTime");
            int columnIndex16 = CursorUtil.getColumnIndex(query2, "boundary-modifiedTime");
            int columnIndex17 = CursorUtil.getColumnIndex(query2, "boundary-isArchived");
            int columnIndex18 = CursorUtil.getColumnIndex(query2, "isActive");
            int columnIndex19 = CursorUtil.getColumnIndex(query2, "isIrrigated");
            int columnIndex20 = CursorUtil.getColumnIndex(query2, "area-value");
            int columnIndex21 = CursorUtil.getColumnIndex(query2, "area-unit");
            int columnIndex22 = CursorUtil.getColumnIndex(query2, "workable_area-value");
            int columnIndex23 = CursorUtil.getColumnIndex(query2, "workable_area-unit");
            int columnIndex24 = CursorUtil.getColumnIndex(query2, "extent-top_left-lat");
            int columnIndex25 = CursorUtil.getColumnIndex(query2, "extent-top_left-lon");
            int columnIndex26 = CursorUtil.getColumnIndex(query2, "extent-bottom_right-lat");
            int columnIndex27 = CursorUtil.getColumnIndex(query2, "extent-bottom_right-lon");
            // Stays null when the cursor is empty, and is then the value returned.
            FieldWithBoundary fieldWithBoundary = null;
            // Only the first row is read; any further rows are ignored.
            if (query2.moveToFirst()) {
                // Holder for sourceType, filled only when that column is non-NULL.
                String str = null;
                String string = query2.isNull(columnIndex) ? null : query2.getString(columnIndex);
                String string2 = query2.isNull(columnIndex2) ? null : query2.getString(columnIndex2);
                String string3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                // isArchived is stored as an integer: 0 is false, anything else is true.
                boolean z = query2.getInt(columnIndex4) != 0;
                String string4 = query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5);
                String string5 = query2.isNull(columnIndex6) ? null : query2.getString(columnIndex6);
                String string6 = query2.isNull(columnIndex7) ? null : query2.getString(columnIndex7);
                String string7 = query2.isNull(columnIndex8) ? null : query2.getString(columnIndex8);
                // Guidance-line server ids are kept as JSON text and decoded by the DAO's list
                // converter, which is given null for a NULL column.
                ArrayList fromJsonArray = this.dao.listConverter.fromJsonArray(string7);
                // A NULL last-modified becomes a null Long before DateConverter turns it into a
                // DateTime.
                Long valueOf = query2.isNull(columnIndex9) ? null : Long.valueOf(query2.getLong(columnIndex9));
                FieldEntity fieldEntity = new FieldEntity(string, string2, string3, z, string4, string5, string6, fromJsonArray, DateConverter.toDateTime(valueOf));
                // No boundary column set: the field has no boundary
                if (query2.isNull(columnIndex10) && query2.isNull(columnIndex11) && query2.isNull(columnIndex12) && query2.isNull(columnIndex13) && query2.isNull(columnIndex14) && query2.isNull(columnIndex15) && query2.isNull(columnIndex16) && query2.isNull(columnIndex17) && query2.isNull(columnIndex18) && query2.isNull(columnIndex19) && query2.isNull(columnIndex20) && query2.isNull(columnIndex21) && query2.isNull(columnIndex22) && query2.isNull(columnIndex23) && query2.isNull(columnIndex24) && query2.isNull(columnIndex25) && query2.isNull(columnIndex26) && query2.isNull(columnIndex27)) {
                    return new FieldWithBoundary(fieldEntity, null);
                }
                // From here on at least one boundary column is non-NULL, so a BoundaryEntity is
                // built even if its id columns are NULL.
                String string8 = query2.isNull(columnIndex10) ? null : query2.getString(columnIndex10);
                String string9 = query2.isNull(columnIndex11) ? null : query2.getString(columnIndex11);
                String string10 = query2.isNull(columnIndex12) ? null : query2.getString(columnIndex12);
                String string11 = query2.isNull(columnIndex13) ? null : query2.getString(columnIndex13);
                if (!query2.isNull(columnIndex14)) {
                    str = query2.getString(columnIndex14);
                }
                // createdTime is read as a long with no null check, unlike the modified time on
                // the next line, which passes a null through.
                DateTime dateTime = DateConverter.toDateTime(Long.valueOf(query2.getLong(columnIndex15)));
                DateTime dateTime2 = DateConverter.toDateTime(query2.isNull(columnIndex16) ? null : Long.valueOf(query2.getLong(columnIndex16)));
                // Three integer flags use the same 0-means-false rule: boundary archived, isActive
                // and isIrrigated.
                boolean z2 = query2.getInt(columnIndex17) != 0;
                boolean z3 = query2.getInt(columnIndex18) != 0;
                boolean z4 = query2.getInt(columnIndex19) != 0;
                // A measurement is built when either its value or its unit is non-NULL. For
                // example, a NULL value with a unit set still builds one, taking the value from
                // getDouble and the unit string. If both are NULL the result is null.
                DoubleMeasurement doubleMeasurement = query2.isNull(columnIndex20) && query2.isNull(columnIndex21) ? null : new DoubleMeasurement(query2.getDouble(columnIndex20), query2.isNull(columnIndex21) ? null : query2.getString(columnIndex21));
                // The same rule applies to the workable area, using its own value and unit
                // columns.
                DoubleMeasurement doubleMeasurement2 = query2.isNull(columnIndex22) && query2.isNull(columnIndex23) ? null : new DoubleMeasurement(query2.getDouble(columnIndex22), query2.isNull(columnIndex23) ? null : query2.getString(columnIndex23));
                // The extent is null only when all four corner coordinates are NULL. Otherwise
                // both Points are built from getDouble, top-left first and bottom-right second,
                // each as lat then lon.
                Extent extent = query2.isNull(columnIndex24) && query2.isNull(columnIndex25) && query2.isNull(columnIndex26) && query2.isNull(columnIndex27) ? null : new Extent(new Point(query2.getDouble(columnIndex24), query2.getDouble(columnIndex25)), new Point(query2.getDouble(columnIndex26), query2.getDouble(columnIndex27)));
                // The constructor takes area, workable area and extent before the flags, which
                // follow in archived, active, irrigated order.
                fieldWithBoundary = new FieldWithBoundary(fieldEntity, new BoundaryEntity(string8, string9, string10, string11, str, dateTime, dateTime2, doubleMeasurement, doubleMeasurement2, extent, z2, z3, z4));
            }
            return fieldWithBoundary;
        } finally {
            // Also runs on the early return for a field without a boundary.
            query2.close();
        }
    }
}
