/*
 * Runs a Room query against the DAO's database and builds one FlagEntry per row. Column indexes
 * are looked up by name, so the query may return its columns in any order, but a missing column
 * fails before any row is read. The prefId, prefKey and hexColor columns form an optional embedded
 * ZalleVioPreference. The other columns are copied into FlagEntry fields, and the two date columns
 * are converted with DateConverter. The bound query is released when this callable is finalized,
 * not after call.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.ZalleVioPreference;

import app.model.FlagEntry;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ZalleVioPreferenceQuery implements Callable<List<FlagEntry>> {
    public final RoomSQLiteQuery query;
    public final ZalleVioDao parent;

    public ZalleVioPreferenceQuery(ZalleVioDao dao, RoomSQLiteQuery query) {
        this.parent = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Release is left to finalization so the same query can be run again.
        this.query.release();
    }

    @Override
    public List<FlagEntry> call() {
        String hexColor;
        ZalleVioPreference preference;
        Long createdDate;
        Long lastModifiedDate;
        String id;
        String serverId;
        String text;
        String prefId;
        String prefKey;
        Cursor cursor = DBUtil.query(this.parent.__db, this.query, false);
        try {
            // getColumnIndexOrThrow throws when a named column is absent from the result. All
            // eleven indexes are resolved once, before the row loop.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int serverIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int sourceNodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sourceNode");
            int preferredColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preferred");
            int createdDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int lastModifiedDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            int prefIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "prefId");
            int prefKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "prefKey");
            int hexColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hexColor");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The embedded preference is only built when at least one of its columns is set
                if (cursor.isNull(prefIdColumn) && cursor.isNull(prefKeyColumn) && cursor.isNull(hexColorColumn)) {
                    preference = null;
                } else {
                    // For example, prefKey "k" with the other two columns NULL gives
                    // ZalleVioPreference(null, "k", null).
                    if (cursor.isNull(prefIdColumn)) {
                        prefId = null;
                    } else {
                        prefId = cursor.getString(prefIdColumn);
                    }
                    if (cursor.isNull(prefKeyColumn)) {
                        prefKey = null;
                    } else {
                        prefKey = cursor.getString(prefKeyColumn);
                    }
                    if (cursor.isNull(hexColorColumn)) {
                        hexColor = null;
                    } else {
                        hexColor = cursor.getString(hexColorColumn);
                    }
                    preference = new ZalleVioPreference(prefId, prefKey, hexColor);
                }
                // Column names and field names differ. id goes to uuid, serverId to label, orgId
                // to notes, title to color and sourceNode to categoryName.
                FlagEntry flagEntry = new FlagEntry();
                if (cursor.isNull(idColumn)) {
                    id = null;
                } else {
                    id = cursor.getString(idColumn);
                }
                flagEntry.uuid = id;
                if (cursor.isNull(serverIdColumn)) {
                    serverId = null;
                } else {
                    serverId = cursor.getString(serverIdColumn);
                }
                flagEntry.label = serverId;
                // The text variable is reused for each of the next three string columns. Each one
                // is assigned before it is read.
                if (cursor.isNull(orgIdColumn)) {
                    text = null;
                } else {
                    text = cursor.getString(orgIdColumn);
                }
                flagEntry.notes = text;
                if (cursor.isNull(titleColumn)) {
                    text = null;
                } else {
                    text = cursor.getString(titleColumn);
                }
                flagEntry.color = text;
                if (cursor.isNull(sourceNodeColumn)) {
                    text = null;
                } else {
                    text = cursor.getString(sourceNodeColumn);
                }
                flagEntry.categoryName = text;
                // preferred has no null check. Any non-zero value, such as 1 or 2, gives true, and
                // 0 gives false.
                flagEntry.enabled = cursor.getInt(preferredColumn) != 0;
                if (cursor.isNull(createdDateColumn)) {
                    // A NULL date stays a null Long, so DateConverter receives null rather than 0.
                    createdDate = null;
                } else {
                    createdDate = Long.valueOf(cursor.getLong(createdDateColumn));
                }
                flagEntry.createdAt = DateConverter.toDateTime(createdDate);
                if (cursor.isNull(lastModifiedDateColumn)) {
                    lastModifiedDate = null;
                } else {
                    lastModifiedDate = Long.valueOf(cursor.getLong(lastModifiedDateColumn));
                }
                flagEntry.updatedAt = DateConverter.toDateTime(lastModifiedDate);
                // Set last. It is null when all three preference columns were NULL.
                flagEntry.preference = preference;
                arrayList.add(flagEntry);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here. The query stays held for later calls.
            cursor.close();
        }
    }
}
