/*
 * Runs a prepared Room query on the ZalleVioDao's database and turns the first row into a
 * FlagEntry, or returns null when there are no rows. The first eight columns fill the entry's own
 * fields under different names, and the last three form a ZalleVioPreference attached to the
 * entry. The two date columns pass through DateConverter, the cursor is closed in all cases, and
 * finalize() releases the query once this object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FlagEntry;

import com.wellatec.myoperations.data.pojo.ZalleVioPreference;

import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ZalleVioQuery2 implements Callable<FlagEntry> {
    public final ZalleVioDao dao;
    public final RoomSQLiteQuery statement;

    public ZalleVioQuery2(ZalleVioDao zalleVioDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = zalleVioDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public FlagEntry call() {
        FlagEntry flagEntry;
        ZalleVioPreference zalleVioPreference;
        ZalleVioDao zalleVioDao = this.dao;
        RoomDatabase roomDatabase = zalleVioDao.__db;
        RoomSQLiteQuery roomSqlQuery = this.statement;
        boolean z = false;
        Cursor cursor = DBUtil.query(roomDatabase, roomSqlQuery, false);
        try {
            // All eleven columns are resolved by name first; a missing one throws before the row
            // is read.
            int column = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int column5 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceNode");
            int column6 = CursorUtil.getColumnIndexOrThrow(cursor, "preferred");
            int column7 = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int column8 = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            int column9 = CursorUtil.getColumnIndexOrThrow(cursor, "prefId");
            int column10 = CursorUtil.getColumnIndexOrThrow(cursor, "prefKey");
            int column11 = CursorUtil.getColumnIndexOrThrow(cursor, "hexColor");
            if (cursor.moveToFirst()) {
                // The embedded preference is only built when at least one of its columns is set
                if (!cursor.isNull(column9) || !cursor.isNull(column10) || !cursor.isNull(column11)) {
                    String prefId = cursor.isNull(column9) ? null : cursor.getString(column9);
                    String prefKey = cursor.isNull(column10) ? null : cursor.getString(column10);
                    String hexColor = cursor.isNull(column11) ? null : cursor.getString(column11);
                    // Any of the three values that are NULL in the row are passed as null, so a
                    // preference can be partly filled.
                    zalleVioPreference = new ZalleVioPreference(prefId, prefKey, hexColor);
                } else {
                    zalleVioPreference = null;
                }
                flagEntry = new FlagEntry();
                // Columns land in differently named fields: id to uuid, serverId to label, orgId
                // to notes, title to color and sourceNode to categoryName.
                flagEntry.uuid = cursor.isNull(column) ? null : cursor.getString(column);
                flagEntry.label = cursor.isNull(column2) ? null : cursor.getString(column2);
                flagEntry.notes = cursor.isNull(column3) ? null : cursor.getString(column3);
                flagEntry.color = cursor.isNull(column4) ? null : cursor.getString(column4);
                flagEntry.categoryName = cursor.isNull(column5) ? null : cursor.getString(column5);
                // preferred becomes enabled, true for any non-zero stored value.
                flagEntry.enabled = cursor.getInt(column6) != 0 ? true : z;
                Long createdDate = cursor.isNull(column7) ? null : Long.valueOf(cursor.getLong(column7));
                zalleVioDao.__dateConverter.getClass();
                // createdDate feeds createdAt and lastModifiedDate feeds updatedAt, each passed to
                // the converter as null when its column is NULL.
                flagEntry.createdAt = DateConverter.fromTimestamp(createdDate);
                Long lastModifiedDate = cursor.isNull(column8) ? null : Long.valueOf(cursor.getLong(column8));
                flagEntry.updatedAt = DateConverter.fromTimestamp(lastModifiedDate);
                // When all three preference columns are NULL this leaves preference null.
                flagEntry.preference = zalleVioPreference;
            } else {
                // An empty result gives null rather than an empty FlagEntry.
                flagEntry = null;
            }
            return flagEntry;
        } finally {
            cursor.close();
        }
    }
}
