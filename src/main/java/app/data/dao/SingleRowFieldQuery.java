/*
 * Runs a prepared Room query through the flag DAO and maps at most the first result row to a
 * GeoDocument, returning null when there are no rows. Column indices are found by name first. The
 * row is then read with each NULL column becoming null, the timestamps going through
 * DateConverter, the geometry text through GeoJsonJson and the metadata text through the DAO's
 * metadataConverter. The cursor is closed on every path, and the query is released only when this
 * callable is finalized.
 */
package app.data.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import app.converter.GeoJsonJson;
import app.model.GeoDocument;
import app.time.DateConverter;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

public final class SingleRowFieldQuery implements Callable {
    /**
     * Provides the database to query and the metadata converter used for the last column.
     */
    public final FlagDao repository;

    public final RoomSQLiteQuery query;


    public SingleRowFieldQuery(final FlagDao repository, final RoomSQLiteQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor cursor = query(repository.database, query, false);
        try {
            // Each lookup throws when the name is missing from the result, so all eleven columns
            // must be present even though only one row is read.
            final int idIndex = getColumnIndexOrThrow(cursor, "id");
            final int serverIdIndex = getColumnIndexOrThrow(cursor, "serverId");
            final int localCategoryIdIndex = getColumnIndexOrThrow(cursor, "localCategoryId");
            final int createdDateIndex = getColumnIndexOrThrow(cursor, "createdDate");
            final int lastModifiedDateIndex = getColumnIndexOrThrow(cursor, "lastModifiedDate");
            final int orgIdIndex = getColumnIndexOrThrow(cursor, "orgId");
            final int archivedIndex = getColumnIndexOrThrow(cursor, "archived");
            final int geometryIndex = getColumnIndexOrThrow(cursor, "geometry");
            final int notesIndex = getColumnIndexOrThrow(cursor, "notes");
            final int fieldIdIndex = getColumnIndexOrThrow(cursor, "fieldId");
            final int metadatasIndex = getColumnIndexOrThrow(cursor, "metadatas");
            // Stays null unless moveToFirst finds a row, and any rows after the first are ignored.
            GeoDocument _result = null;
            if (cursor.moveToFirst()) {
                final GeoDocument _item;
                _item = new GeoDocument();
                final String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }
                _item.uuid = id;
                final String serverId;
                if (cursor.isNull(serverIdIndex)) {
                    serverId = null;
                } else {
                    serverId = cursor.getString(serverIdIndex);
                }
                // Columns are not copied into same-named fields. serverId fills name,
                // localCategoryId fills description, the two dates fill startDate and endDate,
                // orgId fills path and fieldId fills category.
                _item.name = serverId;
                final String localCategoryId;
                if (cursor.isNull(localCategoryIdIndex)) {
                    localCategoryId = null;
                } else {
                    localCategoryId = cursor.getString(localCategoryIdIndex);
                }
                _item.description = localCategoryId;
                final Long createdDate;
                // Both timestamps are nullable here, so fromTimestamp receives null when the
                // column is NULL.
                if (cursor.isNull(createdDateIndex)) {
                    createdDate = null;
                } else {
                    createdDate = cursor.getLong(createdDateIndex);
                }
                _item.startDate = DateConverter.fromTimestamp(createdDate);
                final Long lastModifiedDate;
                if (cursor.isNull(lastModifiedDateIndex)) {
                    lastModifiedDate = null;
                } else {
                    lastModifiedDate = cursor.getLong(lastModifiedDateIndex);
                }
                _item.endDate = DateConverter.fromTimestamp(lastModifiedDate);
                final String orgId;
                if (cursor.isNull(orgIdIndex)) {
                    orgId = null;
                } else {
                    orgId = cursor.getString(orgIdIndex);
                }
                _item.path = orgId;
                final boolean _tmp;
                _tmp = cursor.getInt(archivedIndex) != 0;
                // active is set straight from the stored archived integer: nonzero gives true, and
                // 0 gives false.
                _item.active = _tmp;
                final String geometry;
                if (cursor.isNull(geometryIndex)) {
                    geometry = null;
                } else {
                    geometry = cursor.getString(geometryIndex);
                }
                // The geometry text, which may be null, is handed to GeoJsonJson for parsing
                // before it is stored.
                _item.geometry = GeoJsonJson.parseGeoJson(geometry);
                final String notes;
                if (cursor.isNull(notesIndex)) {
                    notes = null;
                } else {
                    notes = cursor.getString(notesIndex);
                }
                _item.notes = notes;
                final String fieldId;
                if (cursor.isNull(fieldIdIndex)) {
                    fieldId = null;
                } else {
                    fieldId = cursor.getString(fieldIdIndex);
                }
                _item.category = fieldId;
                final String metadatas;
                if (cursor.isNull(metadatasIndex)) {
                    metadatas = null;
                } else {
                    metadatas = cursor.getString(metadatasIndex);
                }
                // The metadata JSON text, or null, is converted by the DAO's metadataConverter.
                _item.metadata = repository.metadataConverter.fromJsonArray(metadatas);
                _result = _item;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when this callable is finalized, so repeated calls can reuse it
        // until then.
        query.release();
    }
}
