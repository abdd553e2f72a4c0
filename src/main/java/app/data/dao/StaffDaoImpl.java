/*
 * Reads and writes StaffEntity rows for an orgId. saveNotes opens an outer transaction and calls
 * insertStaff, then insertStaffLinks, each of which opens its own nested transaction, so both
 * adapters' writes commit together or not at all. observeNote and observeNotes return Flows that
 * rerun their callables when StaffEntity changes. listNotes reads serverIds synchronously, and
 * tagNote deletes the rows whose serverId is in a given list.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.StringTypes;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StaffDaoImpl implements NoteStore {

    public final StringTypes stringTypes = new StringTypes();

    /**
     * Shared by every query and by both adapters, which the constructor builds from the same
     * AppDatabase.
     */
    public final RoomDatabase database;

    public final StaffInsertionAdapter staffInsertAdapter;

    public final StaffEntityUpdateAdapter staffLinkInsertAdapter;

    public StaffDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.staffInsertAdapter = new StaffInsertionAdapter(this, appDatabase);
        this.staffLinkInsertAdapter = new StaffEntityUpdateAdapter(this, appDatabase);
    }

    /**
     * The adapter call sits between db.beginTransaction() and db.setTransactionSuccessful(); db.endTransaction() is in finally, so it runs even when
     * the adapter throws, while db.setTransactionSuccessful() is reached only on normal return.
     */
    public final void insertStaff(ArrayList staffMembers) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.staffInsertAdapter.insert(staffMembers);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same transaction bracket as insertStaff, but around the second adapter's handleMultiple over
     * the same list.
     */
    public final void insertStaffLinks(ArrayList staffMembers) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.staffLinkInsertAdapter.handleMultiple(staffMembers);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Flow observeNote(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM StaffEntity WHERE StaffEntity.orgId = ?", 1);
        roomSqlQuery.bindString(1, orgId);
        RoomDatabase db = this.database;
        String[] tableNames = {"StaffEntity"};
        // The Flow reruns ContactListQueryCallable whenever StaffEntity is invalidated; false
        // means the callable runs outside a transaction.
        return CoroutinesRoom.createFlow(db, false, tableNames, new ContactListQueryCallable(this, roomSqlQuery));
    }

    @Override
    public final void saveNotes(ArrayList staffMember) {
        RoomDatabase db = this.database;
        // Opening the outer transaction first makes the two inner ones nested, so a failure in
        // insertStaffLinks also undoes the rows written by insertStaff.
        db.beginTransaction();
        try {
            insertStaff(staffMember);
            insertStaffLinks(staffMember);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final ArrayList listNotes(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Returns only the serverId column. A null orgId is bound as NULL, and orgId = NULL
        // matches no row, so the result is an empty list.
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("\n        SELECT StaffEntity.serverId FROM StaffEntity\n        WHERE StaffEntity.orgId = ?\n        ", 1);
        if (orgId == null) {
            roomSqlQuery.bindNull(1);
        } else {
            roomSqlQuery.bindString(1, orgId);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor result = DBUtil.query(roomDatabase, roomSqlQuery, false);
        try {
            int count = result.getCount();
            ArrayList arrayList = new ArrayList(count);
            while (result.moveToNext()) {
                // NULL serverIds are kept as null entries rather than skipped.
                arrayList.add(result.isNull(0) ? null : result.getString(0));
            }
            return arrayList;
        } finally {
            result.close();
            roomSqlQuery.release();
        }
    }

    @Override
    public final Flow observeNotes(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Count(1) without GROUP BY always yields one row, so CountQuery gets a result even when
        // the org has no staff, where the count is 0.
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT Count(1) FROM StaffEntity WHERE StaffEntity.orgId = ?", 1);
        roomSqlQuery.bindString(1, orgId);
        RoomDatabase db = this.database;
        String[] tableNames = {"StaffEntity"};
        return CoroutinesRoom.createFlow(db, false, tableNames, new CountQuery(this, roomSqlQuery));
    }

    @Override
    public final void tagNote(String orgId, List<String> serverIds) {
        RoomDatabase db = this.database;
        StringBuilder sb = QueryBuilders.startBuilder(db, "\n        DELETE FROM StaffEntity\n        WHERE StaffEntity.orgId = ?\n        AND StaffEntity.serverId IN (");
        // One placeholder per serverId. For orgId o1 and serverIds a and b the SQL ends IN (?,?),
        // with o1 at 1, a at 2 and b at 3; an empty list appends nothing.
        StringUtil.appendPlaceholders(sb, serverIds.size());
        SupportSQLiteStatement statement = db.compileStatement(sb.append(")\n        ").toString());
        if (orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, orgId);
        }
        // The IN-list parameters follow the orgId parameter.
        Iterator<String> iterator = serverIds.iterator();
        int i = 2;
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        // The statement is compiled and bound before db.beginTransaction(); only its execution sits in the
        // c()/r()/l() bracket.
        db.beginTransaction();
        try {
            // Committed only if execution returns normally; if it throws, endTransaction rolls the
            // delete back.
            statement.executeInsert();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
