/*
 * Reads and writes VarietyChangeRequestEntity rows as ArchiveRecord objects through one Room
 * database. The constructor creates an insert adapter and a delete adapter. insert and delete run
 * one adapter call each inside a transaction. getByKey and listByKey acquire a pooled query and
 * copy columns id, localVarietyId, date, orgId and attempts into count, label, createdAt, notes
 * and kind. They always close the cursor and release the query. The insert adapter reads
 * dateConverter from this DAO, so both directions use one converter instance.
 */
package app.changerequest.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model2.ArchiveRecord;
import app.model2.BaseRecord;
import com.wellatec.myoperations.data.local.AppDatabase;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

import org.joda.time.DateTime;

public final class VarietyChangeRequestDaoImpl implements ProductRepository {

    /**
     * Every query and transaction in this class uses this database, which is also handed to both
     * adapters.
     */
    public final RoomDatabase database;
    public final VarietyChangeRequestInsertAdapter insertAdapter;

    public final VarietyChangeRequestDeleteAdapter deleteAdapter;
    public final DateConverter dateConverter = new DateConverter();

    public VarietyChangeRequestDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        // dateConverter is initialized before this body runs, so the adapter receiving this can
        // use it when binding.
        this.insertAdapter = new VarietyChangeRequestInsertAdapter(this, appDatabase);
        this.deleteAdapter = new VarietyChangeRequestDeleteAdapter(appDatabase);
    }

    @Override
    public final void delete(ArchiveRecord baseRecord) {
        ArchiveRecord archiveRecord = (ArchiveRecord) baseRecord;
        // Room throws if this blocking call is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds count as the id and executes the DELETE. If it throws, the success mark
            // is skipped and endTransaction rolls back. An unknown id deletes nothing.
            this.deleteAdapter.handle(archiveRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose localVarietyId equals key, or null when nothing matches. Extra
     * matches are ignored.
     */
    @Override
    public final ArchiveRecord getByKey(String key) {
        ArchiveRecord archiveRecord;
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM VarietyChangeRequestEntity WHERE localVarietyId = ?", 1);
        sqlQuery.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, sqlQuery, false);
        try {
            // Columns are resolved by name, so their order in the table does not matter. A missing
            // one throws before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "localVarietyId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "attempts");
            if (query.moveToFirst()) {
                ArchiveRecord archiveRecord2 = new ArchiveRecord();
                archiveRecord2.count = query.getInt(columnIndex);
                String notes = null;
                String label;
                if (query.isNull(columnIndex2)) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                // checkNotNullParameter throws on null, so a NULL localVarietyId or orgId stops
                // this read with an exception.
                Intrinsics.checkNotNullParameter(label, "<set-?>");
                archiveRecord2.label = label;
                // getClass only fails on a null dateConverter. The date column is read as a long,
                // with no isNull check, and converted by the static fromTimestamp.
                this.dateConverter.getClass();
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                Intrinsics.checkNotNullParameter(fromTimestamp, "<set-?>");
                archiveRecord2.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                Intrinsics.checkNotNullParameter(notes, "<set-?>");
                archiveRecord2.notes = notes;
                archiveRecord2.kind = query.getInt(columnIndex5);
                archiveRecord = archiveRecord2;
            } else {
                // No row was found, so the method returns null.
                archiveRecord = null;
            }
            return archiveRecord;
        } finally {
            query.close();
            // Runs on every path after the cursor is closed. release returns the query to Room's
            // pool, so sqlQuery is not used afterwards.
            sqlQuery.release();
        }
    }

    /**
     * Returns the row id from insertAndReturnId. A count of 0 is sent as NULL and gets a new id.
     * Count 3 targets id 3 and replaces a row it conflicts with.
     */
    @Override
    public final long insert(ArchiveRecord baseRecord) {
        ArchiveRecord archiveRecord = (ArchiveRecord) baseRecord;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertedId = this.insertAdapter.insertAndReturnId(archiveRecord);
            // Only reached when the insert did not throw; otherwise endTransaction rolls back.
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row whose orgId equals key, latest date first, mapped as in getByKey. An empty
     * result gives an empty list.
     */
    @Override
    public final ArrayList listByKey(String key) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM VarietyChangeRequestEntity WHERE orgId = ? ORDER BY date DESC", 1);
        sqlQuery.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, sqlQuery, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "localVarietyId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "attempts");
            // Capacity equals the row count, so adding each row needs no regrowth.
            ArrayList arrayList = new ArrayList(query.getCount());
            // moveToNext begins before the first row, so each row is visited once.
            while (query.moveToNext()) {
                ArchiveRecord archiveRecord = new ArchiveRecord();
                archiveRecord.count = query.getInt(columnIndex);
                boolean isLabelNull = query.isNull(columnIndex2);
                String notes = null;
                String label;
                if (isLabelNull) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                Intrinsics.checkNotNullParameter(label, "<set-?>");
                archiveRecord.label = label;
                this.dateConverter.getClass();
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                Intrinsics.checkNotNullParameter(fromTimestamp, "<set-?>");
                archiveRecord.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                Intrinsics.checkNotNullParameter(notes, "<set-?>");
                archiveRecord.notes = notes;
                archiveRecord.kind = query.getInt(columnIndex5);
                arrayList.add(archiveRecord);
            }
            return arrayList;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }
}
