/*
 * Writes and deletes PlanWorkAssignmentEntity rows through the TagStore methods. insertTags passes
 * a whole list to the upsertion adapter inside one transaction. removeTags deletes every row whose
 * zalmeLorId is in a given list, using one statement built for that list's size.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.PlanWorkAssignmentEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

import java.util.List;

public final class PlanWorkAssignmentDao extends TagStore {
    public final RoomDatabase __db;
    public final PlanWorkAssignmentInsertAdapter __upsertionAdapterOfPlanWorkAssignmentEntity;

    public PlanWorkAssignmentDao(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__upsertionAdapterOfPlanWorkAssignmentEntity = new PlanWorkAssignmentInsertAdapter(appDatabase);
        new PlanWorkAssignmentDeletionAdapter(appDatabase);
    }

    @Override
    public final void insertTags(List<PlanWorkAssignmentEntity> entities) {
        RoomDatabase appRoomDatabase = this.__db;
        appRoomDatabase.assertNotSuspendingTransaction();
        // One transaction around the adapter's insert means the list is written all together, or
        // rolled back if any insert throws.
        appRoomDatabase.beginTransaction();
        try {
            this.__upsertionAdapterOfPlanWorkAssignmentEntity.insert(entities);
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
        }
    }

    @Override
    public final void removeTags(List<String> list) {
        RoomDatabase appRoomDatabase = this.__db;
        StringBuilder builder = QueryBuilders.startBuilder(appRoomDatabase,
                "DELETE FROM PlanWorkAssignmentEntity WHERE zalmeLorId IN (");
        // One ? per id: three ids give IN (?,?,?). An empty list gives IN (), which in SQLite
        // matches no rows.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");

        SupportSQLiteStatement sqliteStatementD = appRoomDatabase.compileStatement(builder.toString());

        int i = 1;
        // Ids bind in list order from index 1. A null id binds NULL, which never equals a
        // zalmeLorId under IN.
        for (String str : list) {
            if (str == null) {
                sqliteStatementD.bindNull(i);
            } else {
                sqliteStatementD.bindString(i, str);
            }
            i++;
        }
        appRoomDatabase.beginTransaction();
        try {
            sqliteStatementD.executeInsert();
            appRoomDatabase.setTransactionSuccessful();
        } finally {
            appRoomDatabase.endTransaction();
        }
    }
}
