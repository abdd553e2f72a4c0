package app.changerequest.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.TreeMap;

import app.model2.AddressRecord;
import app.model2.BaseRecord;

import c5.SupportSQLiteStatement;

import app.oblanex.transfer.f1_2;

import q.b_2;

import v4.RoomDatabase;
import v4.RoomSQLiteQuery;

/**
 * Stores AddressRecord rows in FileResourceDeleteChangeRequestEntity. Writes follow the order c(),
 * then the write, then r(), with l() in finally.
 */
public final class FileResourceDeleteChangeRequestDaoImpl implements FileResourceDeleteChangeRequestDao {
    public final RoomDatabase database;
    public final FileResourceDeleteChangeRequestDeleteAdapter deleteAdapter;
    public final FileResourceDeleteByServerIdQuery deleteByServerIdQuery;
    public final FileResourceDeleteChangeRequestInsertAdapter insertAdapter;

    public FileResourceDeleteChangeRequestDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new FileResourceDeleteChangeRequestInsertAdapter(roomDatabase);
        this.deleteAdapter = new FileResourceDeleteChangeRequestDeleteAdapter(roomDatabase);
        this.deleteByServerIdQuery = new FileResourceDeleteByServerIdQuery(roomDatabase);
    }

    @Override
    public final void deleteRequest(BaseRecord record) {
        // The cast throws ClassCastException for any record type other than AddressRecord.
        AddressRecord addressRecord = (AddressRecord) record;
        this.database.b();
        this.database.c();
        try {
            this.deleteAdapter.e(addressRecord);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final long insertAndReturnId(BaseRecord record) {
        AddressRecord addressRecord = (AddressRecord) record;
        this.database.b();
        this.database.c();
        try {
            long id = this.insertAdapter.i(addressRecord);
            this.database.r();
            return id;
        } finally {
            this.database.l();
        }
    }

    /**
     * Returns the first matching row, or null when none match. The query has no ORDER BY, so if
     * several rows share a serverId, which one comes back is not fixed.
     */
    @Override
    public final AddressRecord getByServerId(String serverId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT * FROM FileResourceDeleteChangeRequestEntity WHERE serverId = ?");
        if (serverId == null) {
            query.A0(1);
        } else {
            query.g0(1, serverId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
        try {
            int idIndex = f1_2.h(cursor, "id");
            int flagServerIdIndex = f1_2.h(cursor, "flagServerId");
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int attemptsIndex = f1_2.h(cursor, "attempts");
            // Stays null when moveToFirst() finds the cursor empty.
            AddressRecord addressRecord = null;
            String orgId = null;
            if (cursor.moveToFirst()) {
                AddressRecord record = new AddressRecord();
                record.id = cursor.getInt(idIndex);
                record.flagServerId = cursor.isNull(flagServerIdIndex) ? null : cursor.getString(flagServerIdIndex);
                record.serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                if (!cursor.isNull(orgIdIndex)) {
                    orgId = cursor.getString(orgIdIndex);
                }
                record.orgId = orgId;
                record.attempts = cursor.getInt(attemptsIndex);
                addressRecord = record;
            }
            return addressRecord;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every delete request for one organisation, in no set order. Gives an empty list when none
     * match.
     */
    @Override
    public final ArrayList getByOrgId(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT * FROM FileResourceDeleteChangeRequestEntity WHERE orgId = ?");
        if (orgId == null) {
            query.A0(1);
        } else {
            query.g0(1, orgId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
        try {
            int idIndex = f1_2.h(cursor, "id");
            int flagServerIdIndex = f1_2.h(cursor, "flagServerId");
            int serverIdIndex = f1_2.h(cursor, "serverId");
            int orgIdIndex = f1_2.h(cursor, "orgId");
            int attemptsIndex = f1_2.h(cursor, "attempts");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                AddressRecord addressRecord = new AddressRecord();
                addressRecord.id = cursor.getInt(idIndex);
                String rowOrgId = null;
                addressRecord.flagServerId = cursor.isNull(flagServerIdIndex) ? null : cursor.getString(flagServerIdIndex);
                addressRecord.serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                if (!cursor.isNull(orgIdIndex)) {
                    rowOrgId = cursor.getString(orgIdIndex);
                }
                addressRecord.orgId = rowOrgId;
                addressRecord.attempts = cursor.getInt(attemptsIndex);
                arrayList.add(addressRecord);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Removes every row with this serverId, not only the one getByServerId would return.
     */
    @Override
    public final void deleteByServerId(String serverId) {
        this.database.b();
        FileResourceDeleteByServerIdQuery sharedQuery = this.deleteByServerIdQuery;
        SupportSQLiteStatement statement = sharedQuery.a();
        if (serverId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, serverId);
        }
        this.database.c();
        try {
            statement.t();
            this.database.r();
        } finally {
            this.database.l();
            // This is in finally so the statement is passed back even when t() throws.
            sharedQuery.c(statement);
        }
    }

    /**
     * Only serverId is selected, so it is always column 0. A NULL serverId is kept as a null entry
     * in the list.
     */
    @Override
    public final ArrayList getServerIdsByFlagServerId(String flagServerId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.s;
        RoomSQLiteQuery query = RoomSQLiteQuery.a_2.a(1, "SELECT serverId FROM FileResourceDeleteChangeRequestEntity WHERE flagServerId = ?");
        if (flagServerId == null) {
            query.A0(1);
        } else {
            query.g0(1, flagServerId);
        }
        this.database.b();
        Cursor cursor = b_2.G(this.database, query, false);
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
