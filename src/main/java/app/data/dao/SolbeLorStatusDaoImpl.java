/*
 * Implements the status DAO on Room. Lookups filter SolbeLorStatusEntity by orgId and one or more
 * types, optionally also by startDate or status, newest startDate first. Blocking reads build a
 * RoomSQLiteQuery, run it on the calling thread and map rows with the converters held in fields,
 * then close the cursor and release the query in finally. Observable reads bind the same kind of
 * query and hand it to a loader object, which the InvalidationTracker reruns whenever the table
 * changes, so those queries outlive the call. Writes run inside a transaction on the shared
 * database and commit only if the statement finishes without throwing.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.SolbeLorRequest;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.SolbeLorStatus;
import com.wellatec.myoperations.data.pojo.SolbeLorStatusType;
import androidx.room.util.CursorUtil;
import app.time.DateConverter;
import app.status.SolbeLorStatusConverter;
import app.status.ReferenceTypeConverter;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for SolbeLorStatusEntity. Reads map each row to a
 * SolbeLorRequest; status and type are stored as integers and converted both ways.
 */
public final class SolbeLorStatusDaoImpl implements SolbeLorDao {

    /**
     * Single handle for queries, transactions, compiled statements and the invalidation tracker
     * behind the observable reads.
     */
    public final RoomDatabase database;

    /**
     * The three converters are instances, but rows are converted through their static methods.
     * Each instance is dereferenced first, which throws NullPointerException if it is missing.
     */
    public final SolbeLorStatusConverter statusConverter;
    public final DateConverter dateConverter;
    public final ReferenceTypeConverter typeConverter;
    public final SolbeLorStatusInsertAdapter insertAdapter;
    /**
     * Pooled DELETE statement that deleteAll() acquires and hands back.
     */
    public final SolbeLorStatusDeleteAll deleteAllStatement;

    /**
     * The converters are assigned before the insert adapter receives this, so that adapter never
     * sees them unset.
     */
    public SolbeLorStatusDaoImpl(AppDatabase appDB) {
        statusConverter = new SolbeLorStatusConverter();
        dateConverter = new DateConverter();
        typeConverter = new ReferenceTypeConverter();
        database = appDB;
        this.insertAdapter = new SolbeLorStatusInsertAdapter(this, appDB);
        this.deleteAllStatement = new SolbeLorStatusDeleteAll(appDB);
    }

    @Override
    public final ArrayList<SolbeLorRequest> findIds(final String str, final List list) {
        // The IN list length depends on the input, so the SQL is built on each call. Example: two
        // types give '... type IN (?,?) ORDER BY startDate DESC' with three arguments: orgId at 1
        // and the types at 2 and 3.
        StringBuilder startBuilder = StringUtil.newStringBuilder().append("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type IN (");
        // An empty list appends no placeholders and leaves IN (), which SQLite accepts and treats
        // as matching nothing, so the result is an empty list.
        int size = list.size();
        StringUtil.appendPlaceholders(startBuilder, size);
        startBuilder.append(") ORDER BY startDate DESC");
        // The argument count is one for orgId plus one per type, and it must match the
        // placeholders appended above.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(startBuilder.toString(), (size + 1));
        // A null orgId binds NULL; orgId = NULL is never true in SQL, so the result is then empty.
        if (str == null) acquire.bindNull(1);
        else acquire.bindString(1, str);

        int i = 2;
        for (final Object value : list) {
            typeConverter.getClass();
            // list is raw, so each element is cast here. Anything that is not a
            // SolbeLorStatusType throws ClassCastException.
            acquire.bindLong(i, ((SolbeLorStatusType) value).getValue());
            i++;
        }

        // Room check that this blocking query is not issued from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "endDateInclusive");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncTime");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            // Presized to the row count, which the cursor reports before iteration.
            final ArrayList<SolbeLorRequest> list2 = new ArrayList<>(query.getCount());
            // Each row becomes a SolbeLorRequest built from orgId, startDate, endDateInclusive and
            // the decoded status. lastSyncTime and type are set on it afterwards, and a NULL
            // lastSyncTime is passed to toDateTime as null.
            while (query.moveToNext()) {
                final String strValue = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                final int int1 = query.getInt(columnIndex2);
                statusConverter.getClass();
                final SolbeLorStatus fromInt = SolbeLorStatusConverter.toStatus(int1);
                final String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                final String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                final SolbeLorRequest solbeLorRequest = new SolbeLorRequest(strValue, string, string2, fromInt);
                final Long n2 = query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5));
                this.dateConverter.getClass();
                solbeLorRequest.date = DateConverter.toDateTime(n2);
                final int int2 = query.getInt(columnIndex6);
                this.typeConverter.getClass();
                solbeLorRequest.statusType = ReferenceTypeConverter.toType(int2);
                list2.add(solbeLorRequest);
            }
            return list2;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final LiveData observeStatus(final String str, final SolbeLorStatusType solbeLorStatusType, final String str2) {
        // Returns an observable result that reruns the query when SolbeLorStatusEntity
        // changes. The query is handed to ObserveStatusQuery and is not released here.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type = ? AND startDate = ? ORDER BY startDate DESC", 3);
        if (str == null) acquire.bindNull(1);
        else acquire.bindString(1, str);

        this.typeConverter.getClass();
        // The type is bound as its integer value, so a null type throws NullPointerException here
        // before any query runs.
        acquire.bindLong(2, solbeLorStatusType.getValue());
        // A null startDate binds NULL; because startDate = NULL is never true in SQL, the LiveData
        // then yields no rows.
        if (str2 == null) acquire.bindNull(3);
        else acquire.bindString(3, str2);

        // Watches only SolbeLorStatusEntity; the false argument means the loader's query is not
        // wrapped in a transaction when it reruns.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SolbeLorStatusEntity"}, false, new SolbeLorStatusQuery(this, acquire));
    }

    /**
     * Runs the insert in its own transaction. If the adapter throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the write back.
     */
    @Override
    public final void insertStatus(final SolbeLorRequest statusEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(statusEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LiveData observeStatusUpdate(final String str, final SolbeLorStatusType solbeLorStatusType, final SolbeLorStatus solbeLorStatus) {
        // Newest row for this org, type and status: LIMIT 1 after ORDER BY startDate DESC keeps
        // only the latest start date.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type = ? AND status = ? ORDER BY startDate DESC LIMIT 1", 3);
        // There is no NULL branch here, so callers must pass a non-null orgId, type and status.
        acquire.bindString(1, str);
        this.typeConverter.getClass();
        acquire.bindLong(2, solbeLorStatusType.getValue());
        this.statusConverter.getClass();
        // Status is bound as its integer value, the same form toStatus decodes on read.
        acquire.bindLong(3, solbeLorStatus.getValue());
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SolbeLorStatusEntity"}, false, new SolbeLorStatusLoader(this, acquire));
    }

    @Override
    public final void deleteByTypes(String str, List<SolbeLorStatusType> list) {
        // Builds the DELETE with one placeholder per type, as findIds does; for example, three
        // types give IN (?,?,?) and bind indexes 2 to 4.
        StringBuilder startBuilder = QueryBuilders.startBuilder(database, "DELETE FROM SolbeLorStatusEntity WHERE orgId = ? AND type IN (");
        final int size = list.size();
        StringUtil.appendPlaceholders(startBuilder, size);
        startBuilder.append(")");
        // Compiled fresh on each call because the placeholder count varies, unlike the pooled
        // statement used by deleteAll.
        final SupportSQLiteStatement compileStatement = this.database.compileStatement(startBuilder.toString());
        compileStatement.bindString(1, str);
        int i = 2;
        for (final SolbeLorStatusType value : list) {
            typeConverter.getClass();
            compileStatement.bindLong(i, value.getValue());
            i++;
        }
        // The delete commits only if executeUpdateDelete returns normally; otherwise
        // endTransaction rolls it back.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<SolbeLorRequest> findIdsByType(final String str, final SolbeLorStatusType solbeLorStatusType) {
        // Same mapping as findIds for a single type; a null orgId binds NULL and so matches
        // nothing.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type = ? ORDER BY startDate DESC", 2);
        if (str == null) acquire.bindNull(1);
        else acquire.bindString(1, str);

        this.typeConverter.getClass();
        acquire.bindLong(2, solbeLorStatusType.getValue());
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "endDateInclusive");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncTime");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final ArrayList<SolbeLorRequest> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                final String strValue = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                final int int1 = query.getInt(columnIndex2);
                this.statusConverter.getClass();
                final SolbeLorStatus fromInt = SolbeLorStatusConverter.toStatus(int1);
                final String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                final String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                final SolbeLorRequest solbeLorRequest = new SolbeLorRequest(strValue, string, string2, fromInt);
                final Long n = query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5));
                this.dateConverter.getClass();
                solbeLorRequest.date = DateConverter.toDateTime(n);
                final int int2 = query.getInt(columnIndex6);
                this.typeConverter.getClass();
                solbeLorRequest.statusType = ReferenceTypeConverter.toType(int2);
                list.add(solbeLorRequest);
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement, which is handed back in finally after the
        // transaction ends, on success or failure.
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public final SolbeLorRequest findStatus(final String str, final SolbeLorStatusType solbeLorStatusType, final String str2) {
        // Matches startDate exactly, so ORDER BY startDate DESC cannot rank rows that share that
        // start date; LIMIT 1 then leaves the choice among them to SQLite.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type = ? AND startDate = ? ORDER BY startDate DESC LIMIT 1", 3);
        // orgId and startDate are bound without NULL branches, so both must be non-null.
        acquire.bindString(1, str);
        this.typeConverter.getClass();
        acquire.bindLong(2, solbeLorStatusType.getValue());
        acquire.bindString(3, str2);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "endDateInclusive");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncTime");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            // Stays null when no row matches.
            SolbeLorRequest entity = null;
            if (query.moveToFirst()) {
                final String strValue = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                final int int1 = query.getInt(columnIndex2);
                this.statusConverter.getClass();
                final SolbeLorStatus fromInt = SolbeLorStatusConverter.toStatus(int1);
                final String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                final String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                final SolbeLorRequest solbeLorRequest = new SolbeLorRequest(strValue, string, string2, fromInt);
                final Long n = query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5));
                this.dateConverter.getClass();
                solbeLorRequest.date = DateConverter.toDateTime(n);
                final int int2 = query.getInt(columnIndex6);
                this.typeConverter.getClass();
                solbeLorRequest.statusType = ReferenceTypeConverter.toType(int2);
                entity = solbeLorRequest;
            }
            return entity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final SolbeLorRequest findLatestStatus(final String str, final SolbeLorStatusType solbeLorStatusType) {
        // Latest entry for the org and type, chosen by the highest startDate.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type = ? ORDER BY startDate DESC LIMIT 1", 2);
        acquire.bindString(1, str);
        this.typeConverter.getClass();
        acquire.bindLong(2, solbeLorStatusType.getValue());
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "status");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "endDateInclusive");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "lastSyncTime");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "type");
            // Stays null when the org has no entry of this type.
            SolbeLorRequest e = null;
            if (query.moveToFirst()) {
                final String strValue = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                final int int1 = query.getInt(columnIndex2);
                this.statusConverter.getClass();
                final SolbeLorStatus fromInt = SolbeLorStatusConverter.toStatus(int1);
                final String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                final String string2 = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                final SolbeLorRequest solbeLorRequest = new SolbeLorRequest(strValue, string, string2, fromInt);
                final Long n = query.isNull(columnIndex5) ? null : Long.valueOf(query.getLong(columnIndex5));
                this.dateConverter.getClass();
                solbeLorRequest.date = DateConverter.toDateTime(n);
                final int int2 = query.getInt(columnIndex6);
                this.typeConverter.getClass();
                solbeLorRequest.statusType = ReferenceTypeConverter.toType(int2);
                e = solbeLorRequest;
            }
            return e;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final LiveData observeLatestStatus(final String str, final SolbeLorStatusType solbeLorStatusType, final String str2) {
        // Same filter and LIMIT as findStatus, but observable and with NULL-aware binding of orgId
        // and startDate; unlike observeStatus, it emits at most one row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SolbeLorStatusEntity WHERE orgId = ? AND type = ? AND startDate = ? ORDER BY startDate DESC LIMIT 1", 3);
        if (str == null) acquire.bindNull(1);
        else acquire.bindString(1, str);

        this.typeConverter.getClass();
        acquire.bindLong(2, solbeLorStatusType.getValue());
        if (str2 == null) acquire.bindNull(3);
        else acquire.bindString(3, str2);

        // The query is handed to SolbeLorLoader and is not released here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SolbeLorStatusEntity"}, false, new SolbeLorLoader(this, acquire));
    }
}
