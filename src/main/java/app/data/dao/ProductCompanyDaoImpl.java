/*
 * Room data access for ProductCompanyEntity rows keyed by companyName. Reads return either a plain
 * list of names or a LiveData that re-runs its query on each table change. Writes run inside a
 * transaction that rolls back if any step throws. Both adapters are built with this instance, and
 * dateConverter is a field initializer, so it is set before the constructor creates them.
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.model.CompanyEntity;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProductCompanyDaoImpl extends ZoneDao {
    public final DateConverter dateConverter = new DateConverter();
    public final RoomDatabase database;
    public final ProductCompanyInsertAdapter insertAdapter;
    public final ProductCompanyInsertStatement deleteAdapter;

    public ProductCompanyDaoImpl(AppDatabase database2) {
        this.database = database2;
        this.insertAdapter = new ProductCompanyInsertAdapter(this, database2);
        this.deleteAdapter = new ProductCompanyInsertStatement(this, database2);
    }

    @Override
    public final LiveData observeZones() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `ProductCompanyEntity`.`companyName` AS `companyName`, `ProductCompanyEntity`.`lastUsed` AS `lastUsed` FROM ProductCompanyEntity", 0);
        // The invalidation tracker re-runs TimestampedEntryCallable whenever ProductCompanyEntity
        // changes; the statement is handed over, not released here, since later re-runs need it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ProductCompanyEntity"}, false, new TimestampedEntryCallable(this, acquire));
    }

    @Override
    public final ArrayList listZones() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT ProductCompanyEntity.companyName FROM ProductCompanyEntity", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, acquire, false);
        try {
            // Presized to the row count; each companyName is kept even when null, so the list
            // length equals the row count.
            ArrayList list = new ArrayList(cursor.getCount());
            while (true) {
                ArrayList result = list;
                if (!cursor.moveToNext()) {
                    return result;
                }
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
                list = result;
            }
        } finally {
            cursor.close();
            acquire.release();
        }
    }

    @Override
    public final void insertZone(CompanyEntity zone) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(zone);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void updateZones(ArrayList zones) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes through deleteAdapter.insert in one transaction, so either every
            // row is written or, on an exception, none.
            this.deleteAdapter.insert(zones);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteZones(List<String> ids) {
        RoomDatabase database = this.database;
        // No org argument precedes the names, so placeholders start at 1: for [A, B, C] the SQL
        // ends IN (?,?,?) with A at 1, B at 2 and C at 3; an empty list yields IN (), which
        // matches nothing.
        StringBuilder builder = QueryBuilders.startBuilder(database, "DELETE FROM ProductCompanyEntity WHERE ProductCompanyEntity.companyName IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
        int index = 1;
        for (String value : ids) {
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
            index++;
        }
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
