/*
 * Room adapter that updates one FarmEntity row, matched by its id. Room prepares the SQL from
 * createQuery and then calls bind once per entity. bind fills the six placeholders in order: five
 * SET values, then the id a second time.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.FarmEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FarmEntityUpdater extends EntityDeletionOrUpdateAdapter {
    public FarmEntityUpdater(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // The placeholder order here fixes the indexes used in bind, so adding or moving a column
        // means renumbering every bind call after it.
        return "UPDATE `FarmEntity` SET `id` = ?,`orgId` = ?,`name` = ?,`isArchived` = ?,`clientId` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement roomSQLiteStatement, Object entity) {
        FarmEntity farmEntity = (FarmEntity) entity;
        String str = farmEntity.getId();
        // bindString is never handed null; null strings go through bindNull so the column is
        // stored as SQL NULL.
        if (str == null) {
            roomSQLiteStatement.bindNull(1);
        } else {
            roomSQLiteStatement.bindString(1, str);
        }
        String str2 = farmEntity.orgId;
        if (str2 == null) {
            roomSQLiteStatement.bindNull(2);
        } else {
            roomSQLiteStatement.bindString(2, str2);
        }
        String str3 = farmEntity.name;
        if (str3 == null) {
            roomSQLiteStatement.bindNull(3);
        } else {
            roomSQLiteStatement.bindString(3, str3);
        }
        // The boolean is stored as 1 for true and 0 for false.
        roomSQLiteStatement.bindLong(4, farmEntity.isArchived() ? 1L : 0L);
        String str4 = farmEntity.clientId;
        if (str4 == null) {
            roomSQLiteStatement.bindNull(5);
        } else {
            roomSQLiteStatement.bindString(5, str4);
        }
        // The id is bound again for the WHERE clause.
        String str5 = farmEntity.getId();
        if (str5 == null) {
            roomSQLiteStatement.bindNull(6);
        } else {
            roomSQLiteStatement.bindString(6, str5);
        }
    }
}
