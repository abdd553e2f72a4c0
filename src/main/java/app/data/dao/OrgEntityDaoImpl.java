/*
 * Stores OrgEntity rows behind the queue contract of QueueDao. It inserts pending items through
 * one adapter, writes completed items through another, deletes rows by id, and runs the
 * OrgPreferencesUpdate statement with a JSON-encoded list and an id. It reads back either all ids
 * or all full rows. Reads run synchronously on the calling thread, each with its own acquired
 * query released in finally, and the three converter fields decode the JSON text columns of full
 * rows.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.OrgEntity;
import app.converter.AddressTypes;
import app.converter.AxiomJsonCodec;
import app.converter.LinkJson;
import app.converter.PreferenceTypes;

import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every write here runs between database.beginTransaction() and database.endTransaction(). l() sits in a finally block so it
 * runs even when the write throws, and r() is reached only on success.
 */
public final class OrgEntityDaoImpl extends QueueDao {
    public final RoomDatabase database;
    /**
     * Adapters used by insertPending and insertCompleted respectively; each is given this DAO and
     * the database.
     */
    public final OrgInsertAdapter insertionAdapter;
    public final OrgEntityUpdateAdapter updateAdapter;
    public final AddressTypes addressListConverter = new AddressTypes();
    public final LinkJson linkListConverter = new LinkJson();
    public final PreferenceTypes stringListConverter = new PreferenceTypes();
    /**
     * Pooled statement used by updateStatus; each acquire must be matched by a release, which
     * happens there in finally.
     */
    public final OrgPreferencesUpdate clearStatement;

    public OrgEntityDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new OrgInsertAdapter(this, appDatabase);
        this.updateAdapter = new OrgEntityUpdateAdapter(this, appDatabase);
        this.clearStatement = new OrgPreferencesUpdate(appDatabase);
    }

    @Override
    public final void insertPending(final ArrayList arrayList) {
        final RoomDatabase appRoomDatabase = this.database;
        // Room's guard against running this blocking call from inside a suspending transaction.
        appRoomDatabase.assertNotSuspendingTransaction();
        appRoomDatabase.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure part-way rolls back
            // every row of the batch.
            this.insertionAdapter.insert(arrayList);
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
        }
    }

    @Override
    public final void removeIds(List<String> list) {
        final RoomDatabase appRoomDatabase = this.database;
        // The IN list gets one placeholder per id: two ids give DELETE FROM OrgEntity WHERE
        // OrgEntity.id IN (?,?), with "a" bound at 1 and "b" at 2.
        final StringBuilder sbStartBuilder = QueryBuilders.startBuilder(appRoomDatabase, "DELETE FROM OrgEntity WHERE OrgEntity.id IN (");
        StringUtil.appendPlaceholders(sbStartBuilder, list.size());
        sbStartBuilder.append(")");
        // Compiled fresh on each call because the placeholder count depends on the list size, so
        // this statement is not pooled.
        final SupportSQLiteStatement sqliteStatementCompileStatement = appRoomDatabase.compileStatement(sbStartBuilder.toString());
        // Statement arguments are 1-based
        int i = 1;
        for (String str : list) {
            // A null id is bound as SQL NULL, which an IN comparison never matches, so it deletes
            // nothing.
            if (str == null) {
                sqliteStatementCompileStatement.bindNull(i);
            } else {
                sqliteStatementCompileStatement.bindString(i, str);
            }
            i++;
        }
        appRoomDatabase.beginTransaction();
        try {
            sqliteStatementCompileStatement.executeInsert();
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
        }
    }

    @Override
    public final void insertCompleted(final ArrayList arrayList) {
        final RoomDatabase appRoomDatabase = this.database;
        appRoomDatabase.assertNotSuspendingTransaction();
        appRoomDatabase.beginTransaction();
        try {
            // Completed items are written through the update adapter in one transaction, so the
            // batch applies fully or not at all.
            this.updateAdapter.handleMultiple(arrayList);
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
        }
    }

    @Override
    public final void updateStatus(String str, ArrayList arrayList) {
        RoomDatabase appRoomDatabase = this.database;
        appRoomDatabase.assertNotSuspendingTransaction();
        OrgPreferencesUpdate orgPreferencesUpdate = this.clearStatement;
        SupportSQLiteStatement sqliteStatementAcquire = orgPreferencesUpdate.acquire();
        // getClass() only fails when the converter field is null; the list is serialized by the
        // static codec into argument 1.
        this.stringListConverter.getClass();
        sqliteStatementAcquire.bindString(1, AxiomJsonCodec.toJson(arrayList));
        // Argument 2 is the org id; null is bound as SQL NULL.
        if (str == null) {
            sqliteStatementAcquire.bindNull(2);
        } else {
            sqliteStatementAcquire.bindString(2, str);
        }
        appRoomDatabase.beginTransaction();
        try {
            sqliteStatementAcquire.executeInsert();
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
            // The statement goes back to the pool after the transaction ends, on success or
            // failure, so the next call can acquire it again.
            orgPreferencesUpdate.release(sqliteStatementAcquire);
        }
    }

    @Override
    public final void insertAll(final ArrayList arrayList) {
        final RoomDatabase appRoomDatabase = this.database;
        appRoomDatabase.beginTransaction();
        try {
            // Wrapping the inherited insertAll in a transaction lets all of its writes commit
            // together.
            super.insertAll(arrayList);
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
        }
    }

    @Override
    public final ArrayList getPending() {
        // Reads only ids; zero bind arguments because the query has no placeholders.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT OrgEntity.id FROM OrgEntity", 0);
        final RoomDatabase appRoomDatabase = this.database;
        appRoomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(appRoomDatabase, roomSqlQueryAcquire, false);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSqlQueryAcquire.release();
        }
    }

    @Override
    public final ArrayList getCompleted() {
        // Columns are read back by position 0 to 7 in the order of this SELECT, so changing the
        // column list means changing those indexes too.
        final RoomSQLiteQuery roomSqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT `OrgEntity`.`id` AS `id`, `OrgEntity`.`name` AS `name`, `OrgEntity`.`type` AS `type`, `OrgEntity`.`status` AS `status`, `OrgEntity`.`member` AS `member`, `OrgEntity`.`organizationPreferences` AS `organizationPreferences`, `OrgEntity`.`addresses` AS `addresses`, `OrgEntity`.`links` AS `links` FROM OrgEntity", 0);
        final RoomDatabase appRoomDatabase = this.database;
        appRoomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(appRoomDatabase, roomSqlQueryAcquire, false);
        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                String string2 = cursorQuery.isNull(1) ? null : cursorQuery.getString(1);
                String string3 = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                String string4 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                // member is stored as an integer; any non-zero value reads as true.
                boolean z = cursorQuery.getInt(4) != 0;
                // Each JSON text column is decoded by its own converter field, and a null column
                // is passed to the converter as null.
                ArrayList listParseList = this.stringListConverter.fromJsonArray(cursorQuery.isNull(5) ? null : cursorQuery.getString(5));
                ArrayList listParseList2 = this.addressListConverter.fromJsonArray(cursorQuery.isNull(6) ? null : cursorQuery.getString(6));
                ArrayList listParseList3 = this.linkListConverter.fromJsonArray(cursorQuery.isNull(7) ? null : cursorQuery.getString(7));
                arrayList.add(new OrgEntity(string, string2, string3, string4, z, listParseList, listParseList2, listParseList3));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            // The acquired query is released only after the cursor is closed, on every exit path.
            roomSqlQueryAcquire.release();
        }
    }
}
