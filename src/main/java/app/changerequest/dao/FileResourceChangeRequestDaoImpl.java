/*
 * Maps FileResourceChangeRequestEntity rows to UtcRecord objects: id goes to code,
 * localFileResourceId to text, date to createdAt and attempts to kind. Writes go through the two
 * adapters and the shared delete statement, all built in the constructor. Both readers acquire a
 * pooled RoomSQLiteQuery, bind one string, build one new UtcRecord per cursor row, and always
 * close the cursor and release the query in finally. An exception thrown before
 * setTransactionSuccessful makes endTransaction roll the write back.
 */
package app.changerequest.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

import app.model2.BaseRecord;
import app.model2.UtcRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.time.DateConverter;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Reads and writes FileResourceChangeRequestEntity rows as UtcRecord objects. Each write runs
 * between database.beginTransaction() and database.endTransaction(), and r() is reached only when the write did not throw.
 */
public final class FileResourceChangeRequestDaoImpl implements FileResourceChangeRequestDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    /**
     * Compiled statement that is reused across calls; deleteById borrows it with acquire and must
     * hand it back with release.
     */
    public final FileResourceChangeRequestDeleteByIdStatement deleteQuery;
    public final FileResourceChangeRequestInsertAdapter upsertAdapter;
    public final FileResourceChangeRequestDeleteAdapter deleteAdapter;

    /**
     * All three helpers are bound to the same database that the write methods open transactions
     * on; the insert adapter also receives this DAO instance.
     */
    public FileResourceChangeRequestDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.upsertAdapter = new FileResourceChangeRequestInsertAdapter(this, appDatabase);
        this.deleteAdapter = new FileResourceChangeRequestDeleteAdapter(appDatabase);
        this.deleteQuery = new FileResourceChangeRequestDeleteByIdStatement(appDatabase);
    }

    @Override
    public final ArrayList getAllByOrgId(String localFileResourceId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The argument count of 1 matches the single placeholder. Rows come oldest date first, and
        // SQLite sorts NULL dates ahead of every other value in ascending order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceChangeRequestEntity WHERE localFileResourceId = ? ORDER BY date ASC", 1);
        // A null id binds SQL NULL, and since localFileResourceId = NULL is never true, the result
        // is an empty list.
        if (localFileResourceId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, localFileResourceId);
        }
        // Room checks here that the call is not made from inside a coroutine-suspending
        // transaction, before any cursor is opened.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Column positions are resolved by name once before the loop; a missing column throws
            // IllegalArgumentException before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localFileResourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileResourceId");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
            // Presized to the row count; no rows gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UtcRecord utcRecord = new UtcRecord();
                utcRecord.code = cursor.getInt(idIndex);
                utcRecord.text = cursor.isNull(localFileResourceIdIndex) ? null : cursor.getString(localFileResourceIdIndex);
                Long timestamp = null;
                // getLong cannot express NULL, so the isNull check keeps timestamp null for a NULL
                // date instead of yielding a number.
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                // fromTimestamp is called statically, so the converter field plays no part in
                // reading.
                utcRecord.createdAt = DateConverter.fromTimestamp(timestamp);
                utcRecord.kind = cursor.getInt(attemptsIndex);
                arrayList.add(utcRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteById(int id) {
        this.database.assertNotSuspendingTransaction();
        FileResourceChangeRequestDeleteByIdStatement sharedQuery = this.deleteQuery;
        // acquire may return the cached compiled statement; it is given back in finally only after
        // endTransaction, so it stays reserved for the whole transaction.
        SupportSQLiteStatement statement = sharedQuery.acquire();
        statement.bindLong(1, id);
        // The transaction opens after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            sharedQuery.release(statement);
        }
    }

    @Override
    public final void delete(UtcRecord record) {
        UtcRecord utcRecord = (UtcRecord) record;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(utcRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(UtcRecord record) {
        UtcRecord utcRecord = (UtcRecord) record;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.upsertAdapter.insertAndReturnId(utcRecord);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList getAllPending(String flagId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Only request-table columns are selected, so the name lookups for id and date below
        // resolve to this table, not to FileResourceEntity.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT FileResourceChangeRequestEntity.* FROM FileResourceChangeRequestEntity INNER JOIN FileResourceEntity ON FileResourceChangeRequestEntity.localFileResourceId = FileResourceEntity.id WHERE FileResourceEntity.flagId = ?", 1);
        // A null flagId matches no row and yields an empty list.
        if (flagId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, flagId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Same row mapping as getAllByOrgId; a column change has to be made in both methods.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localFileResourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFileResourceId");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UtcRecord utcRecord = new UtcRecord();
                utcRecord.code = cursor.getInt(idIndex);
                utcRecord.text = cursor.isNull(localFileResourceIdIndex) ? null : cursor.getString(localFileResourceIdIndex);
                Long timestamp = null;
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                utcRecord.createdAt = DateConverter.fromTimestamp(timestamp);
                utcRecord.kind = cursor.getInt(attemptsIndex);
                arrayList.add(utcRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
