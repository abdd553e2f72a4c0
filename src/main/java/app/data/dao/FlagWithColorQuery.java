/*
 * Reads rows that pair a flag's columns with a hexColor column and turns each row into a
 * FlagWithColor. The flag columns are copied into a GeoDocument, or left as null when none of them
 * hold a value. Geometry JSON goes through GeoJsonJson and metadata JSON through the flag DAO's
 * metadata converter, while timestamps go through DateConverter. The cursor is closed in the
 * finally block, and finalize returns the query to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.FlagWithColor;

import app.converter.GeoJsonJson;
import app.model.GeoDocument;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class FlagWithColorQuery implements Callable {

    public final FlagDao dao;
    public final RoomSQLiteQuery statement;

    public FlagWithColorQuery(FlagDao dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String string6;
        GeoDocument geoDocument;

        FlagDao flagDao = dao;
        RoomDatabase roomDatabase = flagDao.database;
        RoomSQLiteQuery roomSqlQuery = statement;
        Cursor query = DBUtil.query(roomDatabase, roomSqlQuery, false);

        try {
            // Each index is looked up once by column name; a missing column throws
            // IllegalArgumentException before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "localCategoryId");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "lastModifiedDate");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "archived");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "geometry");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "notes");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "fieldId");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "metadatas");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "hexColor");
            // One FlagWithColor is added per row, whether or not the row holds a flag.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {

                // The flag is null when every flag column is null
                if (!query.isNull(columnIndex) || !query.isNull(columnIndex2) || !query.isNull(columnIndex3) || !query.isNull(columnIndex4) || !query.isNull(columnIndex5) || !query.isNull(columnIndex6) || !query.isNull(columnIndex7) || !query.isNull(columnIndex8) || !query.isNull(columnIndex9) || !query.isNull(columnIndex10) || !query.isNull(columnIndex11)) {
                    GeoDocument geoDocument2 = new GeoDocument();
                    // Column names differ from the GeoDocument fields: serverId goes to name,
                    // localCategoryId to description, orgId to path, and fieldId to category.
                    geoDocument2.uuid = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                    geoDocument2.name = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                    geoDocument2.description = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                    // createdDate is stored as startDate and lastModifiedDate as endDate, each
                    // passed to DateConverter as a Long, or as null when the column is NULL.
                    geoDocument2.startDate = DateConverter.toDateTime(query.isNull(columnIndex4) ? null : Long.valueOf(query.getLong(columnIndex4)));
                    geoDocument2.endDate = DateConverter.toDateTime(query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5)));
                    geoDocument2.path = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                    // The archived column fills the active field: any nonzero value sets active to
                    // true.
                    geoDocument2.active = query.getInt(columnIndex7) != 0;
                    String string = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                    // The raw geometry text, which may be null, is parsed as GeoJSON.
                    geoDocument2.geometry = GeoJsonJson.parseGeoJson(string);
                    geoDocument2.notes = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                    geoDocument2.category = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                    // metadatas holds a JSON array, decoded by the DAO's metadata converter.
                    geoDocument2.metadata = flagDao.metadataConverter.fromJsonArray(query.isNull(columnIndex11) ? null : query.getString(columnIndex11));
                    geoDocument = geoDocument2;
                } else {
                    geoDocument = null;
                }
                FlagWithColor flagWithColor = new FlagWithColor();
                // hexColor is not part of the flag check, so a row with a color but no flag
                // columns still gives a FlagWithColor whose flag is null and whose color is set.
                if (query.isNull(columnIndex12)) {
                    string6 = null;
                } else {
                    string6 = query.getString(columnIndex12);
                }
                flagWithColor.setHexColor(string6);
                flagWithColor.setFlag(geoDocument);
                arrayList.add(flagWithColor);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
