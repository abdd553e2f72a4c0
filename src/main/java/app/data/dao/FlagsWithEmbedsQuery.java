/*
 * Runs a Room query and maps each row to a FlagWithEmbeds holding an embedded GeoDocument plus the
 * joined field, farm, client and category names and a hex color. Column indexes are resolved once
 * by name before the loop, so a missing column throws before any row is read. Timestamps go
 * through DateConverter, geometry through GeoJsonJson, and metadata through the DAO's
 * metadataConverter. The cursor is closed in finally, and the query is released in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.GeoJsonJson;
import app.model.GeoDocument;
import app.time.DateConverter;
import com.wellatec.myoperations.data.pojo.FlagWithEmbeds;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FlagsWithEmbedsQuery implements Callable {
    /**
     * Released in finalize rather than after call, so the query stays usable for repeated calls on
     * this instance.
     */
    public final RoomSQLiteQuery query;
    public final FlagDao dao;

    public FlagsWithEmbedsQuery(FlagDao dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.query = roomSqlQuery;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        GeoDocument rflagentity;
        // Passing false skips Room's optional cursor copy, so rows are read straight from the
        // query's cursor.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int localCategoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localCategoryId");
            int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int lastModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
            int geometryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geometry");
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
            int metadatasIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metadatas");
            int fieldNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldName");
            int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
            int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int hexColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hexColor");
            // Presized to the row count. A query with no rows yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                GeoDocument flagEntity = null;
                // The embedded flag entity stays null when all of its columns are null
                if (!cursor.isNull(idIndex) || !cursor.isNull(serverIdIndex) || !cursor.isNull(localCategoryIdIndex) || !cursor.isNull(createdDateIndex) || !cursor.isNull(lastModifiedDateIndex) || !cursor.isNull(orgIdIndex) || !cursor.isNull(archivedIndex) || !cursor.isNull(geometryIndex) || !cursor.isNull(notesIndex) || !cursor.isNull(fieldIdIndex) || !cursor.isNull(metadatasIndex)) {
                    flagEntity = new GeoDocument();
                    flagEntity.uuid = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                    // The serverId column fills name, and localCategoryId fills description.
                    flagEntity.name = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                    flagEntity.description = cursor.isNull(localCategoryIdIndex) ? null : cursor.getString(localCategoryIdIndex);
                    // createdDate and lastModifiedDate fill startDate and endDate. A NULL column
                    // passes null into DateConverter.
                    flagEntity.startDate = DateConverter.fromTimestamp(cursor.isNull(createdDateIndex) ? null : Long.valueOf(cursor.getLong(createdDateIndex)));
                    flagEntity.endDate = DateConverter.fromTimestamp(cursor.isNull(lastModifiedDateIndex) ? null : Long.valueOf(cursor.getLong(lastModifiedDateIndex)));
                    // The orgId column fills path.
                    flagEntity.path = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                    // active is true when the archived column holds a nonzero value.
                    flagEntity.active = cursor.getInt(archivedIndex) != 0;
                    String string = cursor.isNull(geometryIndex) ? null : cursor.getString(geometryIndex);
                    flagEntity.geometry = GeoJsonJson.parseGeoJson(string);
                    flagEntity.notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                    // The fieldId column fills category.
                    flagEntity.category = cursor.isNull(fieldIdIndex) ? null : cursor.getString(fieldIdIndex);
                    String string2 = cursor.isNull(metadatasIndex) ? null : cursor.getString(metadatasIndex);
                    // The metadatas column is decoded by the DAO's converter, and a NULL column
                    // passes null into it.
                    flagEntity.metadata = this.dao.metadataConverter.fromJsonArray(string2);
                    rflagentity = flagEntity;
                } else {
                    // Here flagEntity is still null, so the row's FlagWithEmbeds carries no flag
                    // entity.
                    rflagentity = flagEntity;
                }
                // The joined names and color are read for every row, whether or not a flag entity
                // was built.
                FlagWithEmbeds model = new FlagWithEmbeds();
                model.setFieldName(cursor.isNull(fieldNameIndex) ? null : cursor.getString(fieldNameIndex));
                model.setFarmName(cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex));
                model.setClientName(cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex));
                model.setCategoryName(cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex));
                model.setHexColor(cursor.isNull(hexColorIndex) ? null : cursor.getString(hexColorIndex));
                model.setFlagEntity(rflagentity);
                arrayList.add(model);
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a converter throws.
            cursor.close();
        }
    }
}
