/*
 * Runs one prepared query through the ClientDao's database and maps each row's id, orgId, name and
 * isArchived columns into a ClientEntity, returning the list from call(). The cursor is closed in
 * the finally block, and the query is released on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.ClientEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FieldSummaryLoader implements Callable {
    public final ClientDao dao;
    public final RoomSQLiteQuery statement;

    public FieldSummaryLoader(ClientDao fieldDaoImpl, RoomSQLiteQuery query) {
        this.dao = fieldDaoImpl;
        this.statement = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Each lookup throws IllegalArgumentException if that column is missing from the
            // result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = null;
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String orgId = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
                if (!cursor.isNull(nameIndex)) {
                    name = cursor.getString(nameIndex);
                }
                // Arguments follow the constructor order id, orgId, name, archived; any nonzero
                // isArchived, e.g. 1, becomes true and 0 becomes false.
                arrayList.add(new ClientEntity(id, orgId, name, cursor.getInt(isArchivedIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Release is put off until finalization, so the bound query stays reusable until the loader is
     * collected.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
