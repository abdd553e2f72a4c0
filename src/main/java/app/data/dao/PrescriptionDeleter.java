/*
 * Deletion adapter that removes the PrescriptionEntity row whose rxOrgId and rxServerId match an
 * RxResourceEntity's orgId and resourceId.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.RxResourceEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class PrescriptionDeleter extends EntityDeletionOrUpdateAdapter {
    public PrescriptionDeleter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // v4.EntityAdapter
    public final String createQuery() {
        return "DELETE FROM `PrescriptionEntity` WHERE `rxOrgId` = ? AND `rxServerId` = ?";
    }

    @Override // v4.EntityAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        RxResourceEntity rxResourceEntity = (RxResourceEntity) obj;
        // orgId fills rxOrgId and resourceId fills rxServerId. A null in either binds NULL, and
        // because = NULL is never true in SQL, that entity deletes nothing.
        String str = rxResourceEntity.orgId;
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
