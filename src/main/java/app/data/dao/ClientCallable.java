/*
 * Runs a bound query against the farm DAO's database and maps every row into a FarmEntity,
 * returning them as a list in cursor order. call() closes its cursor each time but keeps the query
 * bound so it can be run again, and the query is released only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.FarmEntity;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientCallable implements Callable <List<FarmEntity>> {
    public ClientCallable(FarmDaoImpl farmDaoImpl, RoomSQLiteQuery call) {
        this.dao = farmDaoImpl;
        this.query = call;
    }

    public final FarmDaoImpl dao;
    /**
     * Bound by the caller; call() uses it but never releases it.
     */
    public final RoomSQLiteQuery query;

    @Override
    public final List<FarmEntity> call() {
        String string;
        String string2;
        String string3;
        String string4;
        Cursor query2 = DBUtil.query(this.dao.database, this.query, false);
        ArrayList<FarmEntity> arrayList;
        try {
            int index = CursorUtil.getColumnIndexOrThrow(query2, "id");
            int index2 = CursorUtil.getColumnIndexOrThrow(query2, "orgId");
            int index5 = CursorUtil.getColumnIndexOrThrow(query2, "name");
            int index6 = CursorUtil.getColumnIndexOrThrow(query2, "isArchived");
            int index7 = CursorUtil.getColumnIndexOrThrow(query2, "clientId");
            // Sized from the row count up front; zero rows give an empty list, never null.
            arrayList = new ArrayList<>(query2.getCount());
            while (query2.moveToNext()) {
                if (query2.isNull(index)) {
                    string = null;
                } else {
                    string = query2.getString(index);
                }
                if (query2.isNull(index2)) {
                    string2 = null;
                } else {
                    string2 = query2.getString(index2);
                }
                if (query2.isNull(index5)) {
                    string3 = null;
                } else {
                    string3 = query2.getString(index5);
                }
                // Nonzero means archived, so 0 maps to false and 1 or any other value to true.
                boolean z2 = query2.getInt(index6) != 0;
                if (query2.isNull(index7)) {
                    string4 = null;
                } else {
                    string4 = query2.getString(index7);
                }
                // The constructor arguments go in the order id, orgId, name, clientId, archived
                // flag, which differs from the column lookup order above; swapping them would put
                // values into the wrong fields.
                arrayList.add(new FarmEntity(string, string2, string3, string4, z2));
            }
        } finally {
            query2.close();
        }
        return arrayList;
    }

    // Releases the pooled query once this callable is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
