/*
 * Binds VarietyEntity values to an UPDATE OR ABORT on VarietyEntity that rewrites all nine columns
 * of the row matched by localVarietyId. If the update breaks a constraint, SQLite aborts the
 * statement and undoes its changes. Null strings become NULL, archived is stored as 1 or 0, and
 * the modified time passes through the DAO's date converter.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import app.model.VarietyEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;

import org.joda.time.DateTime;

public final class VarietyUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final VarietyDao_Impl dao;

    public VarietyUpdateAdapter(VarietyDao_Impl varietyDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = varietyDao;
    }

    @Override // v4.EntityAdapter
    public final String createQuery() {
        return "UPDATE OR ABORT `VarietyEntity` SET `localVarietyId` = ?,`serverId` = ?,`orgId` = ?,`name` = ?,`cropName` = ?,`companyName` = ?,`modifiedTime` = ?,`archived` = ?,`referenceId` = ? WHERE `localVarietyId` = ?";
    }

    @Override // v4.EntityAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        VarietyEntity varietyEntity = (VarietyEntity) obj;
        if (varietyEntity.getId() == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, varietyEntity.getId());
        }
        if (varietyEntity.getServerId() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, varietyEntity.getServerId());
        }
        if (varietyEntity.getOrgId() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, varietyEntity.getOrgId());
        }
        if (varietyEntity.getName() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, varietyEntity.getName());
        }
        if (varietyEntity.getCropName() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, varietyEntity.getCropName());
        }
        if (varietyEntity.getCompanyName() == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, varietyEntity.getCompanyName());
        }
        // Unlike the string columns, modifiedTime has no NULL branch. The converted timestamp is
        // unboxed and bound directly as a long.
        DateConverter dateConverter = this.dao.__dateConverter;
        DateTime modifiedTime = varietyEntity.getModifiedTime();
        dateConverter.getClass();
        sqliteStatement.bindLong(7, DateConverter.toTimestamp(modifiedTime));
        sqliteStatement.bindLong(8, varietyEntity.getArchived() ? 1L : 0L);
        if (varietyEntity.getReferenceId() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, varietyEntity.getReferenceId());
        }
        // The WHERE placeholder at index 10 takes the same id as the first SET column. The row is
        // therefore found by its current localVarietyId, and that key is rewritten to the same
        // value.
        if (varietyEntity.getId() == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, varietyEntity.getId());
        }
    }
}
