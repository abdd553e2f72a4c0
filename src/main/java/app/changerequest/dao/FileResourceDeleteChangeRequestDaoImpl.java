/*
 * Stores AddressRecord objects in FileResourceDeleteChangeRequestEntity by reusing the record's
 * fields as columns: code is id, street is flagServerId, city is serverId, country is orgId and
 * kind is attempts. Inserts and single-row deletes go through the two adapters, deletion by
 * serverId goes through the shared statement, and reads go through pooled RoomSQLiteQuery objects
 * released in finally. Each write runs in its own transaction, which commits only when no
 * exception escapes before setTransactionSuccessful.
 */
package app.changerequest.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

import app.model2.AddressRecord;
import app.model2.BaseRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FileResourceDeleteChangeRequestDaoImpl implements FileResourceDeleteChangeRequestDao {
    public final RoomDatabase database;
    public final FileResourceDeleteChangeRequestDeleteAdapter deleteAdapter;
    /**
     * Borrowed and returned around each deleteByServerId call; the compiled statement is reused
     * rather than rebuilt each time.
     */
    public final FileResourceDeleteByServerIdQuery deleteByServerIdQuery;
    public final FileResourceDeleteChangeRequestInsertAdapter insertAdapter;

    public FileResourceDeleteChangeRequestDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new FileResourceDeleteChangeRequestInsertAdapter(roomDatabase);
        this.deleteAdapter = new FileResourceDeleteChangeRequestDeleteAdapter(roomDatabase);
        this.deleteByServerIdQuery = new FileResourceDeleteByServerIdQuery(roomDatabase);
    }

    @Override
    public final void delete(AddressRecord record) {
        AddressRecord addressRecord = (AddressRecord) record;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(addressRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(AddressRecord record) {
        AddressRecord addressRecord = (AddressRecord) record;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(addressRecord);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final AddressRecord getByServerId(String serverId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceDeleteChangeRequestEntity WHERE serverId = ?", 1);
        // A null serverId binds NULL, which no row equals, so the result is null.
        if (serverId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serverId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int flagServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagServerId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
            // Stays null unless moveToFirst finds a row; that is how the method returns null for
            // no match.
            AddressRecord addressRecord = null;
            String orgId = null;
            if (cursor.moveToFirst()) {
                // Only the first row is mapped; any further rows in the cursor are ignored.
                AddressRecord record = new AddressRecord();
                record.code = cursor.getInt(idIndex);
                record.street = cursor.isNull(flagServerIdIndex) ? null : cursor.getString(flagServerIdIndex);
                record.city = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                if (!cursor.isNull(orgIdIndex)) {
                    orgId = cursor.getString(orgIdIndex);
                }
                record.country = orgId;
                record.kind = cursor.getInt(attemptsIndex);
                addressRecord = record;
            }
            return addressRecord;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final ArrayList getByOrgId(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FileResourceDeleteChangeRequestEntity WHERE orgId = ?", 1);
        if (orgId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orgId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int flagServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagServerId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            int attemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempts");
            // Presized to the row count; no match gives an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                AddressRecord addressRecord = new AddressRecord();
                addressRecord.code = cursor.getInt(idIndex);
                String rowOrgId = null;
                addressRecord.street = cursor.isNull(flagServerIdIndex) ? null : cursor.getString(flagServerIdIndex);
                addressRecord.city = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                if (!cursor.isNull(orgIdIndex)) {
                    rowOrgId = cursor.getString(orgIdIndex);
                }
                addressRecord.country = rowOrgId;
                addressRecord.kind = cursor.getInt(attemptsIndex);
                arrayList.add(addressRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteByServerId(String serverId) {
        this.database.assertNotSuspendingTransaction();
        FileResourceDeleteByServerIdQuery sharedQuery = this.deleteByServerIdQuery;
        // The statement is reserved from acquire until release in finally, which runs after
        // endTransaction.
        SupportSQLiteStatement statement = sharedQuery.acquire();
        if (serverId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serverId);
        }
        // Opened only after binding; a throw from executeUpdateDelete skips
        // setTransactionSuccessful, so endTransaction rolls back.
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
    public final ArrayList getServerIdsByFlagServerId(String flagServerId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT serverId FROM FileResourceDeleteChangeRequestEntity WHERE flagServerId = ?", 1);
        if (flagServerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, flagServerId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
