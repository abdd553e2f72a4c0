/*
 * Serves as the Room DAO for the BusinessActivityEntity table, turning rows into
 * UserBusinessActivity objects and writing lists of them through two adapters. listProducts and
 * findProduct bind orgId and userName and run the query on the calling thread. They copy the four
 * columns into objects, then close the cursor and release the query in finally. saveProducts and
 * deleteProducts only bind parameters and return LiveData that reruns a callable when
 * BusinessActivityEntity changes. The two write methods wrap one adapter call each in a
 * transaction that commits only on normal return.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.UserBusinessActivity;
import androidx.room.util.StringUtil;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;

public final class BusinessActivityDaoImpl extends ProductDao {
    public final RoomDatabase database;
    /**
     * Used only by insertProducts.
     */
    public final BusinessActivityInsertAdapter activityInsertAdapter;
    /**
     * Used only by updateProducts, through handleMultiple.
     */
    public final BusinessActivityDeleteAdapter activityUpdateAdapter;

    public BusinessActivityDaoImpl(AppDatabase db) {
        this.database = db;
        this.activityInsertAdapter = new BusinessActivityInsertAdapter(db);
        this.activityUpdateAdapter = new BusinessActivityDeleteAdapter(db);
    }

    @Override
    public ArrayList listProducts(String x, String z) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Returns every row matching both orgId and userName. acquire gets a query object sized
        // for two arguments, and the finally block hands it back with release().
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ?", 2);
        // A null argument is bound as SQL NULL, and orgId = NULL is never true in SQL, so it
        // yields an empty list rather than rows with a null orgId.
        if (x == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, x);
        }

        if (z == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, z);
        }

        this.database.assertNotSuspendingTransaction();
        Cursor rs = DBUtil.query(this.database, sql, false);

        ArrayList result;
        try {
            // Columns are found by name, so the mapping does not depend on the column order of
            // SELECT *; a missing column throws before any row is read.
            int indexOrgId = CursorUtil.getColumnIndexOrThrow(rs, "orgId");
            int indexUserName = CursorUtil.getColumnIndexOrThrow(rs, "userName");
            int indexCode = CursorUtil.getColumnIndexOrThrow(rs, "code");
            int indexName = CursorUtil.getColumnIndexOrThrow(rs, "name");

            // Presized to the row count; an empty result returns an empty list, not null.
            ArrayList arrayList = new ArrayList(rs.getCount());

            while (rs.moveToNext()) {
                UserBusinessActivity item = new UserBusinessActivity();
                String value;

                if (rs.isNull(indexOrgId)) {
                    value = null;
                } else {
                    value = rs.getString(indexOrgId);
                }

                // The Kotlin check throws when the column was NULL, so a row with a null orgId,
                // userName, code or name aborts the read; the finally block still closes the
                // cursor.
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                item.orgId = value;
                if (rs.isNull(indexUserName)) {
                    value = null;
                } else {
                    value = rs.getString(indexUserName);
                }

                Intrinsics.checkNotNullParameter(value, "<set-?>");
                item.userName = value;
                if (rs.isNull(indexCode)) {
                    value = null;
                } else {
                    value = rs.getString(indexCode);
                }

                Intrinsics.checkNotNullParameter(value, "<set-?>");
                item.code = value;
                if (rs.isNull(indexName)) {
                    value = null;
                } else {
                    value = rs.getString(indexName);
                }

                Intrinsics.checkNotNullParameter(value, "<set-?>");
                item.name = value;
                arrayList.add(item);
            }

            result = arrayList;
        } finally {
            rs.close();
            sql.release();
        }

        return result;
    }

    @Override
    public LiveData saveProducts(String x, String name, List list) {
        // Selects the rows for orgId and userName whose name is in the given list, as LiveData;
        // the IN list gets one placeholder per list element.
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ? and name IN (");

        int size = list.size();

        // For a list of three names this gives IN (?,?,?), so the query takes 3 + 2 = 5 arguments:
        // orgId at 1, userName at 2 and the names at 3 to 5.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");

        String sql = builder.toString();
        // The IN-list parameters follow the orgId and userName parameters.
        int i2 = 3;

        TreeMap<Integer, RoomSQLiteQuery> searchOpQueries = RoomSQLiteQuery.queryPool;
        // The argument count must match the placeholders written above, hence size + 2; an empty
        // list leaves only the two fixed parameters.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(sql, size + 2);

        if (x == null)
            sqlQuery.bindNull(1);
        else
            sqlQuery.bindString(1, x);

        if (name == null)
            sqlQuery.bindNull(2);
        else
            sqlQuery.bindString(2, name);

        for (Object item : list) {
            // Each element is cast to String, so any other element type throws ClassCastException;
            // null elements are bound as NULL.
            String str = (String) item;

            if (str == null)
                sqlQuery.bindNull(i2);
            else
                sqlQuery.bindString(i2, str);
            i2++;
        }

        // No query runs here. The LiveData runs the callable and runs it again whenever
        // BusinessActivityEntity is invalidated, and false means it runs outside a transaction.
        // release() is not called in this method.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"BusinessActivityEntity"}, false, new UserListQuery(this, sqlQuery));
    }

    @Override
    public LiveData deleteProducts(String x, String y, String z) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // At most one row matching orgId, userName and name, the same lookup as findProduct,
        // delivered as LiveData through UserRecordQueryCallable.
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ? and name = ? limit 1", 3);

        if (x == null) {
            roomSqlQuery.bindNull(1);
        } else {
            roomSqlQuery.bindString(1, x);
        }

        if (y == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindString(2, y);
        }

        // Unlike the first two arguments, the name has no null branch and goes straight to
        // bindString.
        roomSqlQuery.bindString(3, z);

        return this.database.getInvalidationTracker().createLiveData(new String[]{"BusinessActivityEntity"}, false, new UserRecordQueryCallable(this, roomSqlQuery));
    }

    @Override
    public UserBusinessActivity findProduct(String orgId, String userName, String code) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // limit 1 together with moveToFirst means at most one row is mapped; with no match the
        // method returns null.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM BusinessActivityEntity WHERE orgId = ? AND userName = ? and name = ? limit 1", 3);

        if (orgId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, orgId);
        }

        if (userName == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, userName);
        }

        sql.bindString(3, code);
        this.database.assertNotSuspendingTransaction();
        Cursor rs = DBUtil.query(this.database, sql, false);

        UserBusinessActivity record;

        try {
            int indexOrgId = CursorUtil.getColumnIndexOrThrow(rs, "orgId");
            int indexUserName = CursorUtil.getColumnIndexOrThrow(rs, "userName");
            int indexCode = CursorUtil.getColumnIndexOrThrow(rs, "code");
            int indexName = CursorUtil.getColumnIndexOrThrow(rs, "name");

            if (rs.moveToFirst()) {
                record = new UserBusinessActivity();
                String value;
                if (rs.isNull(indexOrgId)) {
                    value = null;
                } else {
                    value = rs.getString(indexOrgId);
                }

                // As in listProducts, a NULL in any of the four columns throws from this check
                // instead of leaving a null field.
                Intrinsics.checkNotNullParameter(value, "<set-?>");
                record.orgId = value;
                if (rs.isNull(indexUserName)) {
                    value = null;
                } else {
                    value = rs.getString(indexUserName);
                }

                Intrinsics.checkNotNullParameter(value, "<set-?>");
                record.userName = value;
                if (rs.isNull(indexCode)) {
                    value = null;
                } else {
                    value = rs.getString(indexCode);
                }

                Intrinsics.checkNotNullParameter(value, "<set-?>");
                record.code = value;
                if (rs.isNull(indexName)) {
                    value = null;
                } else {
                    value = rs.getString(indexName);
                }

                Intrinsics.checkNotNullParameter(value, "<set-?>");
                record.name = value;
            } else {
                record = null;
            }
            // Returning from inside try still runs finally, so the cursor is closed and the query
            // released on both the found and the not-found path.
            return record;
        } finally {
            rs.close();
            sql.release();
        }
    }

    @Override
    public void insertProducts(ArrayList arrayList) {
        // All elements go through the insert adapter in one transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back the whole
        // list.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            activityInsertAdapter.insert(arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateProducts(ArrayList arrayList) {
        // Same transaction bracket as insertProducts, around handleMultiple, so a failure part way
        // through commits none of the list.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            activityUpdateAdapter.handleMultiple(arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
