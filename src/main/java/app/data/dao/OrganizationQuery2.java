/*
 * Maps each row of an operator query into an EntityDraft, copying the organization columns into
 * draft fields whose names differ from the column names. Column indexes are looked up once before
 * the loop. The dateModified column is converted through DateConverter. The cursor is closed in
 * the finally block, and finalize returns the query to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.EntityDraft;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class OrganizationQuery2 implements Callable {

    public final OperatorDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OrganizationQuery2(OperatorDaoImpl operatorDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = operatorDao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        OperatorDaoImpl operatorDao = dao;
        RoomDatabase roomDatabase = operatorDao.database;
        Cursor query = DBUtil.query(roomDatabase, statement, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the query does not return a
            // column with this exact name.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "guid");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "license");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "dateModified");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "archived");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                EntityDraft entityDraft = new EntityDraft();
                // Starts as null so that serverId stays null when the license column is NULL.
                String string4 = null;
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                // Columns map to fields by position, not by name: orgId goes to id, guid to
                // description and license to serverId.
                entityDraft.id = string;
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                entityDraft.description = string2;
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                entityDraft.name = string3;
                if (!query.isNull(columnIndex4)) string4 = query.getString(columnIndex4);
                entityDraft.serverId = string4;
                // dateModified is read as a primitive long with no null check, so DateConverter
                // always receives a non-null Long.
                Long valueOf = Long.valueOf(query.getLong(columnIndex5));
                DateTime dateTime = DateConverter.toDateTime(valueOf);
                entityDraft.modifiedTime = dateTime;
                // Any nonzero value in archived sets the flag, so 1 gives true and 0 gives false.
                entityDraft.archived = query.getInt(columnIndex6) != 0;
                arrayList.add(entityDraft);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Runs only when the garbage collector finalizes this callable, returning the query to
        // Room's pool.
        this.statement.release();
    }

}
