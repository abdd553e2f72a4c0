/*
 * Maps ZalleVioChangeRequestEntity rows to LocalRecord objects, with code as id, text as
 * localZalleVioId, timestamp as date and kind as attempts. The constructor builds an inline upsert
 * adapter, an entity delete adapter and a shared delete-by-localZalleVioId statement. Insert and
 * both deletes each run in their own transaction, which commits only if nothing throws before
 * setTransactionSuccessful. Readers take a pooled RoomSQLiteQuery, bind one string, map the
 * cursor, and close and release both in finally.
 */
package app.changerequest.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

import app.model2.BaseRecord;
import app.model2.LocalRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.time.DateConverter;

import androidx.room.util.CursorUtil;

import org.joda.time.DateTime;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

/**
 * Stores LocalRecord rows in ZalleVioChangeRequestEntity, with dates passed through converter
 * in both directions.
 */
public final class ZalleVioChangeRequestDaoImpl implements ZalleVioChangeRequestDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final ZalleVioChangeRequestDeleteQuery deleteByLocalZalleVioIdQuery;
    public final ZalleVioChangeRequestDeleteAdapter deleteAdapter;
    /**
     * Declared as the base type because it is an anonymous subclass created in the constructor.
     */
    public final EntityInsertionAdapter insertAdapter;

    public ZalleVioChangeRequestDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // An anonymous inner class, so bind can refer to this DAO's converter field through
        // ZalleVioChangeRequestDaoImpl.this.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // A code of 0 is bound through nullif as NULL, so the database assigns a new id; a
                // nonzero code replaces the row holding that id.
                return "INSERT OR REPLACE INTO `ZalleVioChangeRequestEntity` (`id`,`localZalleVioId`,`date`,`attempts`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                LocalRecord localRecord = (LocalRecord) entity;
                statement.bindLong(1, localRecord.code);
                String localZalleVioId = localRecord.text;
                // bindString rejects null, so a null text becomes SQL NULL.
                if (localZalleVioId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, localZalleVioId);
                }
                DateConverter dateConverter = ZalleVioChangeRequestDaoImpl.this.converter;
                DateTime date = localRecord.timestamp;
                Long timestamp = DateConverter.toTimestamp(date);
                // bindLong takes a primitive, and unboxing a null Long would throw
                // NullPointerException, so a null timestamp is bound as SQL NULL.
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp);
                }
                // attempts is always bound from kind.
                statement.bindLong(4, localRecord.kind);
            }
        };
        this.deleteAdapter = new ZalleVioChangeRequestDeleteAdapter(roomDatabase);
        this.deleteByLocalZalleVioIdQuery = new ZalleVioChangeRequestDeleteQuery(roomDatabase);
    }

    @Override
    public final ArrayList getByOrgId(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // orgId is not a column of the request table, so the filter applies to ZalleVioEntity.
        // Results come newest date first, and SQLite puts NULL dates last in DESC order. The inner
        // join leaves out requests with no matching category row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ZalleVioChangeRequestEntity.* FROM ZalleVioChangeRequestEntity INNER JOIN ZalleVioEntity ON ZalleVioChangeRequestEntity.localZalleVioId = ZalleVioEntity.id WHERE orgId = ? ORDER BY date DESC", 1);
        // A null orgId binds NULL, which matches nothing, so the result is an empty list.
        if (orgId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orgId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localZalleVioIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localZalleVioId");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
            // Presized to the row count; an empty result is an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LocalRecord localRecord = new LocalRecord();
                localRecord.code = cursor.getInt(idIndex);
                localRecord.text = cursor.isNull(localZalleVioIdIndex) ? null : cursor.getString(localZalleVioIdIndex);
                Long timestamp = null;
                // Without the isNull check a NULL date could not stay null, since getLong returns
                // a primitive.
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                localRecord.timestamp = DateConverter.fromTimestamp(timestamp);
                localRecord.kind = cursor.getInt(attemptsIndex);
                arrayList.add(localRecord);
            }
            return arrayList;
        } finally {
            // Runs on success and on exceptions, returning the query to the pool after the cursor
            // is closed.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void delete(LocalRecord record) {
        LocalRecord localRecord = (LocalRecord) record;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(localRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(LocalRecord record) {
        LocalRecord localRecord = (LocalRecord) record;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(localRecord);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LocalRecord getByLocalZalleVioId(String localZalleVioId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioChangeRequestEntity WHERE localZalleVioId = ?", 1);
        // A null argument binds NULL, which equals no row, so the method returns null.
        if (localZalleVioId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, localZalleVioId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int localZalleVioIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localZalleVioId");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
            LocalRecord localRecord = null;
            Long timestamp = null;
            // Only the first row is read; any further matches are ignored.
            if (cursor.moveToFirst()) {
                LocalRecord record = new LocalRecord();
                record.code = cursor.getInt(idIndex);
                record.text = cursor.isNull(localZalleVioIdIndex) ? null : cursor.getString(localZalleVioIdIndex);
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                record.timestamp = DateConverter.fromTimestamp(timestamp);
                record.kind = cursor.getInt(attemptsIndex);
                localRecord = record;
            }
            return localRecord;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteByLocalZalleVioId(String localZalleVioId) {
        this.database.assertNotSuspendingTransaction();
        ZalleVioChangeRequestDeleteQuery sharedQuery = this.deleteByLocalZalleVioIdQuery;
        // Reserved from acquire until release in finally, which runs after the transaction ends.
        SupportSQLiteStatement statement = sharedQuery.acquire();
        if (localZalleVioId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, localZalleVioId);
        }
        // Opened after binding; if executeUpdateDelete throws, setTransactionSuccessful is skipped
        // and endTransaction rolls back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            sharedQuery.release(statement);
        }
    }
}
