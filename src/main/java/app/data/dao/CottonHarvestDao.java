/*
 * Reads, writes and deletes rows of the CottonHarvestIdentificationModuleEntity table through the
 * Room database passed to the constructor. Deletion builds an IN list sized to the given ids,
 * binds each id and runs the statement in a transaction. The two lookups return LiveData that Room
 * re-runs whenever that table is invalidated, handing the bound query to a loader callable.
 * Inserts go through the insert adapter, which is built with this DAO, inside a transaction.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.EventMeasurementJson;
import app.converter.PointJson;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CottonHarvestDao extends ImageDao {

    /**
     * The single database that every statement, query and transaction in this DAO runs against.
     */
    public final RoomDatabase database;
    /**
     * Built in the constructor with both this DAO and the database; insertImages is the only shown
     * method that uses it.
     */
    public final CottonHarvestModuleInsertAdapter insertAdapter;
    public final PointJson pointConverter = PointJson.INSTANCE;
    public final DateConverter dateConverter = new DateConverter();
    public final EventMeasurementJson geometryConverter = new EventMeasurementJson();

    public CottonHarvestDao(AppDatabase appDatabase) {
        database = appDatabase;
        insertAdapter = new CottonHarvestModuleInsertAdapter(this, appDatabase);
    }

    @Override
    public final void deleteImages(List<String> fieldOperationIds) {
        RoomDatabase roomDatabase = database;
        StringBuilder startBuilder = QueryBuilders.startBuilder(roomDatabase, "DELETE FROM CottonHarvestIdentificationModuleEntity WHERE CottonHarvestIdentificationModuleEntity.fieldOperationId IN (");
        // One "?" placeholder per id
        StringUtil.appendPlaceholders(startBuilder, fieldOperationIds.size());
        // Placeholders are 1-based, so the loop binds the first id at slot 1. For ids ["a", "b"]
        // the SQL ends in "IN (?,?)", with "a" bound at 1 and "b" at 2.
        SupportSQLiteStatement compileStatement = roomDatabase.compileStatement(startBuilder.append(")").toString());
        int i = 1;
        for (String str : fieldOperationIds) {
            // A null id is bound as SQL NULL, which an IN comparison never matches, so that entry
            // removes no rows.
            if (str == null) compileStatement.bindNull(i);
            else compileStatement.bindString(i, str);
            i++;
        }

        // If the statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the work back.
        roomDatabase.beginTransaction();
        try {
            compileStatement.executeInsert();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final LiveData observeImage(String id) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CottonHarvestIdentificationModuleEntity WHERE CottonHarvestIdentificationModuleEntity.localId = ?", 1);
        // A null id is bound as NULL, and "localId = NULL" matches no row in SQL, so the LiveData
        // then yields the loader's empty result.
        if (id == null) statement.bindNull(1);
        else statement.bindString(1, id);

        // The table list tells Room's invalidation tracker to run the query again after writes to
        // this table; false means the query is not run inside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"CottonHarvestIdentificationModuleEntity"}, false, new EventLoader(this, statement));
    }

    @Override
    public final LiveData findImage(String id) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CottonHarvestIdentificationModuleEntity WHERE CottonHarvestIdentificationModuleEntity.fieldOperationId = ?", 1);
        statement.bindString(1, id);

        return database.getInvalidationTracker().createLiveData(new String[]{"CottonHarvestIdentificationModuleEntity"}, false, new WrapRecordCallable(this, statement));
    }

    @Override
    public final void insertImages(ArrayList images) {
        RoomDatabase roomDatabase = database;
        // Room throws here if the call is made from inside a suspending (coroutine) transaction.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            CottonHarvestModuleInsertAdapter cottonHarvestModuleInsertAdapter = insertAdapter;
            // The adapter inserts the whole list inside the single transaction opened above, so a
            // failure partway leaves none of the rows written.
            cottonHarvestModuleInsertAdapter.insert(images);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

}
