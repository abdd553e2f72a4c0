/*
 * Supplies FieldEntity rows one page at a time through a limit/offset paging source built on a
 * Room query. The base class runs the query for each page and passes the cursor to convertRows,
 * which turns every row into a FieldEntity. The DAO passed in supplies the list converter for
 * guidance line ids and the date converter for the last-modified time. Columns are found by name,
 * so the query must alias the prefixed columns exactly as "field-guidanceLineServerIds" and
 * "field-lastModified".
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model.FieldEntity;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import pagingsource.LimitOffsetPagingSource;

import java.util.ArrayList;

public final class FarmFieldQuery extends LimitOffsetPagingSource<FieldEntity> {
    /**
     * The DAO whose listConverter and dateConverter convertRows uses to decode each row.
     */
    public final FieldDaoImpl repository;

    public FarmFieldQuery(FieldDaoImpl fieldDaoImpl, RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        super(sourceQuery, db, tables);
        this.repository = fieldDaoImpl;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is absent, so a query that lacks any of these
        // nine names fails on the first page instead of reading the wrong data.
        int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
        int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
        int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
        int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
        int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
        // Sized to the row count of this page, so the list does not grow while it is filled.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // Stays null when the column is NULL, and that null is then handed to toDateTime.
            Long lastModified = null;
            String organizationId = cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex);
            String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            // There is no null check here: Android's SQLite cursor reads NULL as 0 from getInt, so
            // a NULL flag becomes false.
            boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
            String farmName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
            String clientName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
            String farmId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
            String guidanceLineJson = cursor.isNull(guidanceLineServerIdsIndex) ? null : cursor.getString(guidanceLineServerIdsIndex);
            FieldDaoImpl fieldDaoImpl = this.repository;
            // The guidance line ids are stored as one JSON array string and decoded into a list
            // here; a NULL column passes null to the converter.
            ArrayList guidanceLineServerIds = fieldDaoImpl.listConverter.fromJsonArray(guidanceLineJson);
            if (!cursor.isNull(lastModifiedIndex)) {
                lastModified = Long.valueOf(cursor.getLong(lastModifiedIndex));
            }
            // The conversion below is a static call, so this line only dereferences the DAO's
            // dateConverter and throws if that field is null.
            fieldDaoImpl.dateConverter.getClass();
            // The arguments must follow the FieldEntity constructor's order, which here matches
            // the order of the columns read above.
            arrayList.add(new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId, guidanceLineServerIds, DateConverter.toDateTime(lastModified)));
        }
        return arrayList;
    }
}
