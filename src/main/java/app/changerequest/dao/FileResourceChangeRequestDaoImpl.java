package app.changerequest.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.TreeMap;

import app.model2.BaseRecord;
import app.model2.UtcRecord;

import c5.SupportSQLiteStatement;

import j1.DateConverter;

import app.oblanex.transfer.f1_2;

import q.b_2;

import v4.RoomDatabase;
import v4.RoomSQLiteQuery;

/**
 * Reads and writes FileResourceChangeRequestEntity rows as UtcRecord objects. Each write runs
 * between database.c() and database.l(), and r() is reached only when the write did not throw.
 */
public final class FileResourceChangeRequestDaoImpl implements FileResourceChangeRequestDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final FileResourceChangeRequestDeleteQuery deleteQuery;
    public final FileResourceChangeRequestUpsertAdapter upsertAdapter;
    public final FileResourceChangeRequestDeleteAdapter deleteAdapter;

    public FileResourceChangeRequestDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        // The adapter receives this DAO. converter is already set at this point because field
        // initializers run before the constructor body.
        this.upsertAdapter = new FileResourceChangeRequestUpsertAdapter(this, appDatabase);
        this.deleteAdapter = new FileResourceChangeRequestDeleteAdapter(appDatabase);
        this.deleteQuery = new FileResourceChangeRequestDeleteQuery(appDatabase);
    }

    /**
     * Returns every request for one file resource, oldest date first. SQLite sorts rows with a
     * NULL date ahead of all others, and an id with no rows gives an empty list.
     */
    @Override
    public final ArrayList getByLocalFileResourceId(String localFileResourceId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT * FROM FileResourceChangeRequestEntity WHERE localFileResourceId = ? ORDER BY date ASC");
        if (localFileResourceId == null) {
            query.A0(1);
        } else {
            query.g0(1, localFileResourceId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
        try {
            // Columns are looked up by name, so the order SELECT * returns them in does not
            // matter.
            int idIndex = f1_2.h(cursor, "id");
            int localFileResourceIdIndex = f1_2.h(cursor, "localFileResourceId");
            int dateIndex = f1_2.h(cursor, "date");
            int attemptsIndex = f1_2.h(cursor, "attempts");
            // getCount() only presizes the list; the rows are still read one at a time with
            // moveToNext().
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UtcRecord utcRecord = new UtcRecord();
                utcRecord.id = cursor.getInt(idIndex);
                utcRecord.localFileResourceId = cursor.isNull(localFileResourceIdIndex) ? null : cursor.getString(localFileResourceIdIndex);
                // A NULL date reaches the converter as null, never as 0.
                Long timestamp = null;
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                utcRecord.date = this.converter.timestampToDate(timestamp);
                utcRecord.attempts = cursor.getInt(attemptsIndex);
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
        this.database.b();
        FileResourceChangeRequestDeleteQuery sharedQuery = this.deleteQuery;
        SupportSQLiteStatement statement = sharedQuery.a();
        statement.n0(1, id);
        this.database.c();
        try {
            statement.t();
            // This is reached only if t() returned. If t() throws, finally still runs l() and
            // passes the statement back through c().
            this.database.r();
        } finally {
            this.database.l();
            sharedQuery.c(statement);
        }
    }

    @Override
    public final void deleteRequest(BaseRecord record) {
        // Any BaseRecord other than a UtcRecord fails here with ClassCastException.
        UtcRecord utcRecord = (UtcRecord) record;
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.e(utcRecord);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final long insertAndReturnId(BaseRecord record) {
        UtcRecord utcRecord = (UtcRecord) record;
        this.database.b();
        this.database.c();
        try {
            long id = this.upsertAdapter.i(utcRecord);
            this.database.r();
            return id;
        } finally {
            this.database.l();
        }
    }

    /**
     * Only the request table's columns are selected, so "id" resolves to the request id and not to
     * FileResourceEntity.id. The inner join leaves out requests whose file resource row no longer
     * exists.
     */
    @Override
    public final ArrayList getByFlagId(String flagId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT FileResourceChangeRequestEntity.* FROM FileResourceChangeRequestEntity INNER JOIN FileResourceEntity ON FileResourceChangeRequestEntity.localFileResourceId = FileResourceEntity.id WHERE FileResourceEntity.flagId = ?");
        if (flagId == null) {
            query.A0(1);
        } else {
            query.g0(1, flagId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
        try {
            int idIndex = f1_2.h(cursor, "id");
            int localFileResourceIdIndex = f1_2.h(cursor, "localFileResourceId");
            int dateIndex = f1_2.h(cursor, "date");
            int attemptsIndex = f1_2.h(cursor, "attempts");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                UtcRecord utcRecord = new UtcRecord();
                utcRecord.id = cursor.getInt(idIndex);
                utcRecord.localFileResourceId = cursor.isNull(localFileResourceIdIndex) ? null : cursor.getString(localFileResourceIdIndex);
                Long timestamp = null;
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                utcRecord.date = this.converter.timestampToDate(timestamp);
                utcRecord.attempts = cursor.getInt(attemptsIndex);
                arrayList.add(utcRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
