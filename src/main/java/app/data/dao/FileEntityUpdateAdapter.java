/*
 * Gives Room the UPDATE statement and binding logic for writing a FileEntity back over its stored
 * row. createQuery supplies a statement with 19 placeholders, and bind fills them from one entity.
 * Slots 1 to 17 set every column, and slots 18 and 19 match the row by orgId and serverId. Room's
 * EntityDeletionOrUpdateAdapter compiles the query and calls bind for each entity it is given.
 */
package app.data.dao;

import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.FileEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Held only to reach the DAO's date converter in bind.
     */
    public final FileEntityDaoImpl dao;

    public FileEntityUpdateAdapter(FileEntityDaoImpl fileEntityDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = fileEntityDaoImpl;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes. The key
        // columns are also in the SET list, but they receive the same values they are matched on,
        // so the key does not change.
        return "UPDATE OR ABORT `FileEntity` SET `serverId` = ?,`orgId` = ?,`archived` = ?,`createdTime` = ?,`modifiedTime` = ?,`delayProcessing` = ?,`format` = ?,`manufacturer` = ?,`name` = ?,`nativeSize` = ?,`new` = ?,`shared` = ?,`source` = ?,`status` = ?,`transferPending` = ?,`type` = ?,`visibleViaShare` = ? WHERE `orgId` = ? AND `serverId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object o) {
        FileEntity fileEntity = (FileEntity) o;
        // The entity's id field fills the serverId column, both here and in WHERE slot 19.
        if (fileEntity.id == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, fileEntity.id);
        }
        if (fileEntity.getOrgId() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, fileEntity.getOrgId());
        }
        // Booleans are stored as 1 or 0, e.g. archived true binds 1.
        sqliteStatement.bindLong(3, (long) (fileEntity.getArchived() ? 1 : 0));
        // Date binding, including how a null time is written, is left to DateConverter with the
        // DAO's converter instance.
        DateConverter.bindDate(this.dao.converter, fileEntity.getCreatedTime(), sqliteStatement, 4);
        DateConverter.bindDate(this.dao.converter, fileEntity.getModifiedTime(), sqliteStatement, 5);
        sqliteStatement.bindLong(6, (long) (fileEntity.getDelayProcessing() ? 1 : 0));
        if (fileEntity.getFormat() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, fileEntity.getFormat());
        }
        if (fileEntity.getManufacturer() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, fileEntity.getManufacturer());
        }
        if (fileEntity.getName() == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, fileEntity.getName());
        }
        // nativeSize is a nullable Long: null binds NULL, otherwise its long value is bound.
        Long nativeSize = fileEntity.getNativeSize();
        if (nativeSize == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindLong(10, nativeSize.longValue());
        }
        sqliteStatement.bindLong(11, (long) (fileEntity.isNew() ? 1 : 0));
        sqliteStatement.bindLong(12, (long) (fileEntity.getShared() ? 1 : 0));
        if (fileEntity.getSource() == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, fileEntity.getSource());
        }
        if (fileEntity.getStatus() == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindString(14, fileEntity.getStatus());
        }
        sqliteStatement.bindLong(15, (long) (fileEntity.getTransferPending() ? 1 : 0));
        if (fileEntity.getType() == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, fileEntity.getType());
        }
        if (fileEntity.getVisibleViaShare() == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, fileEntity.getVisibleViaShare());
        }
        // The WHERE values repeat slots 2 and 1. A null orgId or id binds NULL, and since NULL =
        // NULL is not true in SQL, such an entity matches no row.
        if (fileEntity.getOrgId() == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindString(18, fileEntity.getOrgId());
        }
        if (fileEntity.id == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindString(19, fileEntity.id);
        }
    }
}
