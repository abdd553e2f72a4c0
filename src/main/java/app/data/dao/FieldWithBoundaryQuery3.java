/*
 * Converts each page of cursor rows from a joined field query into
 * FieldWithBoundaryAndLastWorkType items for paging. The constructor passes the query, the
 * database and the string varargs to LimitOffsetPagingSource and keeps the dao, whose converters
 * decode JSON lists, timestamps and work types. convertRows resolves all 28 column positions once.
 * For each row it builds the last work type, the FieldEntity and, when any boundary column holds a
 * value, a BoundaryEntity, then adds the three as one item. Column prefixes such as field-,
 * boundary-, area- and extent- keep like-named field and boundary columns apart.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.time.DateConverter;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType;
import com.wellatec.myoperations.data.pojo.Point;
import androidx.room.util.CursorUtil;
import machine.status.WorkType;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import pagingsource.LimitOffsetPagingSource;

import java.util.ArrayList;

import org.joda.time.DateTime;

public final class FieldWithBoundaryQuery3 extends LimitOffsetPagingSource<FieldWithBoundaryAndLastWorkType>
{
    /**
     * Source of listConverter, dateConverter and geoConverter, which convertRows reads on every
     * row.
     */
    public final FieldDaoImpl dao;
    
    public FieldWithBoundaryQuery3(final FieldDaoImpl dao, final RoomSQLiteQuery roomSqlQuery, final RoomDatabase roomDatabase, final String... array) {
        super(roomSqlQuery, roomDatabase, array);
        this.dao = dao;
    }
    
    // Converts the result rows into fields with their boundary and last work type
    @Override
    public final ArrayList convertRows(final Cursor cursor) {
        // Each lookup throws when the cursor lacks the named column, so a query missing any of the
        // 28 names fails before any row is converted; the names must match the query's aliases
        // exactly, dashes included.
        final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
        final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
        final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
        final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
        final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
        final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
        final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
        final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
        final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
        final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
        final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
        final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
        final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
        final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
        final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
        final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
        final int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
        final int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
        final int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
        final int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
        final int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
        final int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");
        final int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "lastFieldOperationType");
        // Sized to the rows in this cursor, so an empty page returns an empty list rather than
        // null.
        final ArrayList list = new ArrayList(cursor.getCount());
        while (true) {
            // Each pass turns one row into one item; once moveToNext returns false the loop ends
            // and the list built so far is returned.
            while (cursor.moveToNext()) {
                String string;
                // The work type is decoded first, from lastFieldOperationType; a NULL column
                // passes null into WorkType.Companion.fromWorkName, and the geoConverter getClass
                // call only dereferences that field.
                if (cursor.isNull(columnIndex28)) {
                    string = null;
                }
                else {
                    string = cursor.getString(columnIndex28);
                }
                this.dao.geoConverter.getClass();
                final WorkType fromWorkName = WorkType.Companion.fromWorkName(string);
                String string2;
                // The next nine columns feed FieldEntity in constructor order: organization id,
                // server id, name, archived flag, farm name, client name, farm id, guidance line
                // ids and last-modified time.
                if (cursor.isNull(columnIndex)) {
                    string2 = null;
                }
                else {
                    string2 = cursor.getString(columnIndex);
                }
                String string3;
                if (cursor.isNull(columnIndex2)) {
                    string3 = null;
                }
                else {
                    string3 = cursor.getString(columnIndex2);
                }
                String string4;
                if (cursor.isNull(columnIndex3)) {
                    string4 = null;
                }
                else {
                    string4 = cursor.getString(columnIndex3);
                }
                // Archived is true for any nonzero integer, for example 1 or 3, and false only for
                // 0.
                final boolean b = cursor.getInt(columnIndex4) != 0;
                String string5;
                if (cursor.isNull(columnIndex5)) {
                    string5 = null;
                }
                else {
                    string5 = cursor.getString(columnIndex5);
                }
                String string6;
                if (cursor.isNull(columnIndex6)) {
                    string6 = null;
                }
                else {
                    string6 = cursor.getString(columnIndex6);
                }
                String string7;
                if (cursor.isNull(columnIndex7)) {
                    string7 = null;
                }
                else {
                    string7 = cursor.getString(columnIndex7);
                }
                String string8;
                if (cursor.isNull(columnIndex8)) {
                    string8 = null;
                }
                else {
                    string8 = cursor.getString(columnIndex8);
                }
                // The guidance line ids column holds a JSON array as text, which listConverter
                // decodes into an ArrayList of strings.
                final ArrayList<String> fromJsonArray = this.dao.listConverter.fromJsonArray(string8);
                Long n3;
                // lastModified stays a boxed Long, so a NULL column reaches fromTimestamp as null
                // instead of as a number.
                if (cursor.isNull(columnIndex9)) {
                    n3 = null;
                }
                else {
                    n3 = cursor.getLong(columnIndex9);
                }
                this.dao.dateConverter.getClass();
                final FieldEntity fieldEntity = new FieldEntity(string2, string3, string4, b, string5, string6, string7, fromJsonArray, DateConverter.fromTimestamp(n3));
                BoundaryEntity boundaryEntity;
                // A boundary is built only if at least one of the 18 boundary columns, from
                // boundary-serverId through extent-bottom_right-lon, is not NULL; a row with all
                // of them NULL gets a null boundary rather than an entity of empty values.
                if (!cursor.isNull(columnIndex10) || !cursor.isNull(columnIndex11) || !cursor.isNull(columnIndex12) || !cursor.isNull(columnIndex13) || !cursor.isNull(columnIndex14) || !cursor.isNull(columnIndex15) || !cursor.isNull(columnIndex16) || !cursor.isNull(columnIndex17) || !cursor.isNull(columnIndex18) || !cursor.isNull(columnIndex19) || !cursor.isNull(columnIndex20) || !cursor.isNull(columnIndex21) || !cursor.isNull(columnIndex22) || !cursor.isNull(columnIndex23) || !cursor.isNull(columnIndex24) || !cursor.isNull(columnIndex25) || !cursor.isNull(columnIndex26) || !cursor.isNull(columnIndex27)) {
                    String string9;
                    if (cursor.isNull(columnIndex10)) {
                        string9 = null;
                    }
                    else {
                        string9 = cursor.getString(columnIndex10);
                    }
                    String string10;
                    if (cursor.isNull(columnIndex11)) {
                        string10 = null;
                    }
                    else {
                        string10 = cursor.getString(columnIndex11);
                    }
                    String string11;
                    if (cursor.isNull(columnIndex12)) {
                        string11 = null;
                    }
                    else {
                        string11 = cursor.getString(columnIndex12);
                    }
                    String string12;
                    if (cursor.isNull(columnIndex13)) {
                        string12 = null;
                    }
                    else {
                        string12 = cursor.getString(columnIndex13);
                    }
                    String string13;
                    if (cursor.isNull(columnIndex14)) {
                        string13 = null;
                    }
                    else {
                        string13 = cursor.getString(columnIndex14);
                    }
                    // createdTime is read as a plain long with no null check, unlike
                    // boundary-modifiedTime below, which keeps NULL as a null Long before
                    // conversion.
                    final long long1 = cursor.getLong(columnIndex15);
                    this.dao.dateConverter.getClass();
                    final DateTime timestamp = DateConverter.fromTimestamp(long1);
                    Long n4;
                    if (cursor.isNull(columnIndex16)) {
                        n4 = null;
                    }
                    else {
                        n4 = cursor.getLong(columnIndex16);
                    }
                    this.dao.dateConverter.getClass();
                    final DateTime timestamp2 = DateConverter.fromTimestamp(n4);
                    // These three flags are read in column order but passed last to
                    // BoundaryEntity, after the extent.
                    final boolean b2 = cursor.getInt(columnIndex17) != 0;
                    final boolean b3 = cursor.getInt(columnIndex18) != 0;
                    final boolean b4 = cursor.getInt(columnIndex19) != 0;
                    DoubleMeasurement doubleMeasurement;
                    // A measurement is null only when both value and unit are NULL; if either is
                    // set it is built, so a value of 12.5 with a NULL unit gives a measurement of
                    // 12.5 with a null unit.
                    if (cursor.isNull(columnIndex20) && cursor.isNull(columnIndex21)) {
                        doubleMeasurement = null;
                    }
                    else {
                        final double double1 = cursor.getDouble(columnIndex20);
                        String string14;
                        if (cursor.isNull(columnIndex21)) {
                            string14 = null;
                        }
                        else {
                            string14 = cursor.getString(columnIndex21);
                        }
                        doubleMeasurement = new DoubleMeasurement(double1, string14);
                    }
                    DoubleMeasurement doubleMeasurement2;
                    // Workable area follows the same rule as area, using its own value and unit
                    // columns.
                    if (cursor.isNull(columnIndex22) && cursor.isNull(columnIndex23)) {
                        doubleMeasurement2 = null;
                    }
                    else {
                        final double double2 = cursor.getDouble(columnIndex22);
                        String string15;
                        if (cursor.isNull(columnIndex23)) {
                            string15 = null;
                        }
                        else {
                            string15 = cursor.getString(columnIndex23);
                        }
                        doubleMeasurement2 = new DoubleMeasurement(double2, string15);
                    }
                    Extent extent;
                    // The extent is null only when all four corner coordinates are NULL; otherwise
                    // it pairs a top-left point (lat, lon) with a bottom-right point (lat, lon),
                    // in that order.
                    if (cursor.isNull(columnIndex24) && cursor.isNull(columnIndex25) && cursor.isNull(columnIndex26) && cursor.isNull(columnIndex27)) {
                        extent = null;
                    }
                    else {
                        final double double3 = cursor.getDouble(columnIndex24);
                        final double double4 = cursor.getDouble(columnIndex25);
                        extent = new Extent(new Point(double3, double4), new Point(cursor.getDouble(columnIndex26), cursor.getDouble(columnIndex27)));
                    }
                    boundaryEntity = new BoundaryEntity(string9, string10, string11, string12, string13, timestamp, timestamp2, doubleMeasurement, doubleMeasurement2, extent, b2, b3, b4);
                }
                else {
                    boundaryEntity = null;
                }
                // Each item couples the field, the possibly null boundary and the decoded work
                // type.
                list.add(new FieldWithBoundaryAndLastWorkType(fieldEntity, boundaryEntity, fromWorkName));
            }
            final ArrayList list2 = list;
            return list2;
        }
    }
}
