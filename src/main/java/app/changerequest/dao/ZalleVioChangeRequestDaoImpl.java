package app.changerequest.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

import app.model2.BaseRecord;
import app.model2.LocalRecord;

import c5.SupportSQLiteStatement;

import j1.DateConverter;

import app.oblanex.transfer.f1_2;

import org.joda.time.DateTime;

import q.b_2;

import v4.RoomDatabase;
import v4.RoomSQLiteQuery;
import v4.i_2;

/**
 * Stores LocalRecord rows in ZalleVioChangeRequestEntity, with dates passed through converter
 * in both directions.
 */
public final class ZalleVioChangeRequestDaoImpl implements ZalleVioChangeRequestDao {
    public final DateConverter converter = new DateConverter();
    public final RoomDatabase database;
    public final ZalleVioChangeRequestDeleteQuery deleteByLocalZalleVioIdQuery;
    public final ZalleVioChangeRequestDeleteAdapter deleteAdapter;
    public final i_2 insertAdapter;

    public ZalleVioChangeRequestDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The adapter is anonymous so d() can use this DAO's converter. converter is already set
        // because field initializers run before the constructor body.
        this.insertAdapter = new i_2(roomDatabase, 1) {
            @Override
            public final String b() {
                // nullif turns an id of 0 into NULL, so a new id is assigned. A nonzero id
                // overwrites its row because of OR REPLACE.
                return "INSERT OR REPLACE INTO `ZalleVioChangeRequestEntity` (`id`,`localZalleVioId`,`date`,`attempts`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void d(SupportSQLiteStatement statement, Object entity) {
                LocalRecord localRecord = (LocalRecord) entity;
                statement.n0(1, localRecord.id);
                String localZalleVioId = localRecord.localZalleVioId;
                if (localZalleVioId == null) {
                    statement.A0(2);
                } else {
                    statement.g0(2, localZalleVioId);
                }
                DateConverter dateConverter = ZalleVioChangeRequestDaoImpl.this.converter;
                DateTime date = localRecord.date;
                Long timestamp = dateConverter.dateToTimestamp(date);
                // This check keeps a null Long from reaching n0 and sends it to the A0 branch
                // instead.
                if (timestamp == null) {
                    statement.A0(3);
                } else {
                    statement.n0(3, timestamp);
                }
                statement.n0(4, localRecord.attempts);
            }
        };
        this.deleteAdapter = new ZalleVioChangeRequestDeleteAdapter(roomDatabase);
        this.deleteByLocalZalleVioIdQuery = new ZalleVioChangeRequestDeleteQuery(roomDatabase);
    }

    @Override
    public final ArrayList getByOrgId(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        // orgId is not a column of the request table, so the filter applies to ZalleVioEntity.
        // Results come newest date first, and SQLite puts NULL dates last in DESC order. The inner
        // join leaves out requests with no matching category row.
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT ZalleVioChangeRequestEntity.* FROM ZalleVioChangeRequestEntity INNER JOIN ZalleVioEntity ON ZalleVioChangeRequestEntity.localZalleVioId = ZalleVioEntity.id WHERE orgId = ? ORDER BY date DESC");
        if (orgId == null) {
            query.A0(1);
        } else {
            query.g0(1, orgId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
        try {
            int idIndex = f1_2.h(cursor, "id");
            int localZalleVioIdIndex = f1_2.h(cursor, "localZalleVioId");
            int dateIndex = f1_2.h(cursor, "date");
            int attemptsIndex = f1_2.h(cursor, "attempts");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LocalRecord localRecord = new LocalRecord();
                localRecord.id = cursor.getInt(idIndex);
                localRecord.localZalleVioId = cursor.isNull(localZalleVioIdIndex) ? null : cursor.getString(localZalleVioIdIndex);
                Long timestamp = null;
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                localRecord.date = this.converter.timestampToDate(timestamp);
                localRecord.attempts = cursor.getInt(attemptsIndex);
                arrayList.add(localRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteRequest(BaseRecord record) {
        LocalRecord localRecord = (LocalRecord) record;
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.e(localRecord);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final long insertAndReturnId(BaseRecord record) {
        LocalRecord localRecord = (LocalRecord) record;
        this.database.b();
        this.database.c();
        try {
            long id = this.insertAdapter.i(localRecord);
            this.database.r();
            return id;
        } finally {
            this.database.l();
        }
    }

    /**
     * Returns the first matching row, or null when none exist. With no ORDER BY, duplicates come
     * back in no set order.
     */
    @Override
    public final LocalRecord getByLocalZalleVioId(String localZalleVioId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT * FROM ZalleVioChangeRequestEntity WHERE localZalleVioId = ?");
        if (localZalleVioId == null) {
            query.A0(1);
        } else {
            query.g0(1, localZalleVioId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
        try {
            int idIndex = f1_2.h(cursor, "id");
            int localZalleVioIdIndex = f1_2.h(cursor, "localZalleVioId");
            int dateIndex = f1_2.h(cursor, "date");
            int attemptsIndex = f1_2.h(cursor, "attempts");
            LocalRecord localRecord = null;
            // Stays null when the row's date column is NULL, and it is passed to the converter as
            // null.
            Long timestamp = null;
            if (cursor.moveToFirst()) {
                LocalRecord record = new LocalRecord();
                record.id = cursor.getInt(idIndex);
                record.localZalleVioId = cursor.isNull(localZalleVioIdIndex) ? null : cursor.getString(localZalleVioIdIndex);
                if (!cursor.isNull(dateIndex)) {
                    timestamp = cursor.getLong(dateIndex);
                }
                record.date = this.converter.timestampToDate(timestamp);
                record.attempts = cursor.getInt(attemptsIndex);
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
        this.database.b();
        ZalleVioChangeRequestDeleteQuery sharedQuery = this.deleteByLocalZalleVioIdQuery;
        SupportSQLiteStatement statement = sharedQuery.a();
        if (localZalleVioId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, localZalleVioId);
        }
        this.database.c();
        try {
            statement.t();
            this.database.r();
        } finally {
            this.database.l();
            // Runs after l() even when t() throws, so the statement is always passed back.
            sharedQuery.c(statement);
        }
    }
}
