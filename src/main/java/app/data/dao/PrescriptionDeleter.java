package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.RxResourceEntity;
import sqlite.SqliteStatement;
import v4.EntityAdapter;

/**
 * Deletes one PrescriptionEntity row. The entity's orgId binds rxOrgId, and resourceId binds
 * rxServerId.
 */
public final class PrescriptionDeleter extends EntityAdapter {
    public PrescriptionDeleter(AppDatabase appDatabase) {
        super(appDatabase, 0);
    }

    @Override // v4.EntityAdapter
    public final String createQuery() {
        return "DELETE FROM `PrescriptionEntity` WHERE `rxOrgId` = ? AND `rxServerId` = ?";
    }

    @Override // v4.EntityAdapter
    public final void bind(SqliteStatement sqliteStatement, Object obj) {
        RxResourceEntity rxResourceEntity = (RxResourceEntity) obj;
        String str = rxResourceEntity.orgId;
        // A null id binds NULL. = NULL matches no row, so nothing is deleted.
        if (str == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, str);
        }
        String str2 = rxResourceEntity.resourceId;
        if (str2 == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, str2);
        }
    }
}
