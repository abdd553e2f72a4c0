/*
 * Reads and writes ChemicalChangeRequestEntity rows as DraftRecord objects through one Room
 * database. The constructor builds an insert adapter and a delete adapter. insert and delete each
 * wrap one adapter call in a transaction. getByKey and listByKey acquire a pooled query and map
 * cursor columns id, localChemicalId, date, orgId and attempts onto count, label, createdAt, notes
 * and kind. They then close the cursor and release the query. The insert adapter reads
 * dateConverter through its dao field, so reads and writes share one converter.
 */
package app.changerequest.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model2.BaseRecord;
import app.model2.DraftRecord;
import com.wellatec.myoperations.data.local.AppDatabase;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

import org.joda.time.DateTime;

public final class ChemicalChangeRequestDaoImpl implements ItemRepository {

    /**
     * Every transaction and query in this class runs on this database, the same one both adapters
     * were built with.
     */
    public final RoomDatabase database;
    public final ChemicalChangeRequestInsertAdapter insertAdapter;

    public final ChemicalChangeRequestDeleteAdapter deleteAdapter;
    public final DateConverter dateConverter = new DateConverter();

    public ChemicalChangeRequestDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        // dateConverter's initializer has already run when this body starts, so the adapter handed
        // this finds a converter when it later binds.
        this.insertAdapter = new ChemicalChangeRequestInsertAdapter(this, appDatabase);
        this.deleteAdapter = new ChemicalChangeRequestDeleteAdapter(appDatabase);
    }

    @Override
    public final void delete(DraftRecord baseRecord) {
        DraftRecord draftRecord = (DraftRecord) baseRecord;
        // Room throws here if this blocking call is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the record's count as the id and runs the DELETE. If it throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls back. An id
            // that matches no row deletes nothing.
            this.deleteAdapter.handle(draftRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the first row whose localChemicalId equals key, or null when none matches. Further
     * matching rows are never read.
     */
    @Override
    public final DraftRecord getByKey(String key) {
        DraftRecord draftRecord;
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM ChemicalChangeRequestEntity WHERE localChemicalId = ?", 1);
        sqlQuery.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, sqlQuery, false);
        try {
            // Columns are found by name, so table column order does not matter. A missing column
            // throws before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "localChemicalId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "attempts");
            if (query.moveToFirst()) {
                DraftRecord draftRecord2 = new DraftRecord();
                draftRecord2.count = query.getInt(columnIndex);
                String notes = null;
                String label;
                // A NULL localChemicalId or orgId leaves label or notes null, and the
                // checkNotNullParameter call that follows then throws, so such a row cannot be
                // mapped.
                if (query.isNull(columnIndex2)) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                Intrinsics.checkNotNullParameter(label, "<set-?>");
                draftRecord2.label = label;
                // getClass only forces a failure on a null dateConverter. The conversion itself is
                // the static fromTimestamp, applied to the date column read as a long.
                this.dateConverter.getClass();
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                Intrinsics.checkNotNullParameter(fromTimestamp, "<set-?>");
                draftRecord2.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                Intrinsics.checkNotNullParameter(notes, "<set-?>");
                draftRecord2.notes = notes;
                draftRecord2.kind = query.getInt(columnIndex5);
                draftRecord = draftRecord2;
            } else {
                draftRecord = null;
            }
            return draftRecord;
        } finally {
            // Both calls run on every path, including exceptions. release hands the query back to
            // Room's pool, so sqlQuery must not be used after this point.
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Returns every row whose orgId equals key, latest date first, each mapped as in getByKey. No
     * match gives an empty list, not null.
     */
    @Override
    public final ArrayList listByKey(String key) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT ChemicalChangeRequestEntity.* FROM ChemicalChangeRequestEntity WHERE ChemicalChangeRequestEntity.orgId = ? ORDER BY date DESC", 1);
        sqlQuery.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, sqlQuery, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "localChemicalId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "attempts");
            // Sized to the row count, so adding every row needs no regrowth.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DraftRecord draftRecord = new DraftRecord();
                draftRecord.count = query.getInt(columnIndex);
                boolean isLabelNull = query.isNull(columnIndex2);
                String notes = null;
                String label;
                if (isLabelNull) {
                    label = null;
                } else {
                    label = query.getString(columnIndex2);
                }
                Intrinsics.checkNotNullParameter(label, "<set-?>");
                draftRecord.label = label;
                this.dateConverter.getClass();
                DateTime fromTimestamp = DateConverter.fromTimestamp(Long.valueOf(query.getLong(columnIndex3)));
                Intrinsics.checkNotNullParameter(fromTimestamp, "<set-?>");
                draftRecord.createdAt = fromTimestamp;
                if (!query.isNull(columnIndex4)) {
                    notes = query.getString(columnIndex4);
                }
                Intrinsics.checkNotNullParameter(notes, "<set-?>");
                draftRecord.notes = notes;
                draftRecord.kind = query.getInt(columnIndex5);
                arrayList.add(draftRecord);
            }
            return arrayList;
        } finally {
            query.close();
            sqlQuery.release();
        }
    }

    /**
     * Returns the row id from insertAndReturnId. A record with count 0 is sent with id NULL and
     * gets a new id. Count 7 is written as id 7 and replaces any row it conflicts with.
     */
    @Override
    public final long insert(DraftRecord baseRecord) {
        DraftRecord draftRecord = (DraftRecord) baseRecord;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertedId = this.insertAdapter.insertAndReturnId(draftRecord);
            // Reached only when the insert did not throw; otherwise endTransaction rolls the
            // insert back.
            this.database.setTransactionSuccessful();
            return insertedId;
        } finally {
            this.database.endTransaction();
        }
    }
}
