/*
 * Binds a FileEntity's values to the 17 placeholders of an INSERT OR IGNORE statement for Room's
 * insertion adapter, which takes its SQL from createQuery and calls bind for each entity. Absent
 * strings and an absent size become SQL NULL, booleans become 1 or 0, and both timestamps go
 * through the DAO's date converter. Because of OR IGNORE, a row that would break a key or
 * uniqueness constraint is skipped instead of replacing the stored row.
 */
package app.data.dao;

import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.FileEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileEntityInsertAdapter extends EntityInsertionAdapter {
    public final FileEntityDaoImpl converters;

    /**
     * The DAO is kept only for its date converter, which bind reads.
     */
    public FileEntityInsertAdapter(FileEntityDaoImpl fileEntityDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = fileEntityDaoImpl;
    }
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast is unchecked, so this adapter must only be handed FileEntity objects.
        FileEntity fileEntity = (FileEntity) entity;
        // Placeholder 1 is the serverId column, filled from the entity's id.
        String serverId = fileEntity.id;
        if (serverId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, serverId);
        }
        String orgId = fileEntity.getOrgId();
        if (orgId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, orgId);
        }
        // Booleans are stored as integers; for example, archived true binds 1.
        statement.bindLong(3, (long) (fileEntity.getArchived() ? 1 : 0));
        FileEntityDaoImpl fileEntityDaoImpl = this.converters;
        // bindDate writes the created and modified times into placeholders 4 and 5 using the DAO's
        // converter.
        DateConverter.bindDate(fileEntityDaoImpl.converter, fileEntity.getCreatedTime(), statement, 4);
        DateConverter.bindDate(fileEntityDaoImpl.converter, fileEntity.getModifiedTime(), statement, 5);
        statement.bindLong(6, (long) (fileEntity.getDelayProcessing() ? 1 : 0));
        String format = fileEntity.getFormat();
        if (format == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, format);
        }
        String manufacturer = fileEntity.getManufacturer();
        if (manufacturer == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, manufacturer);
        }
        String name= fileEntity.getName();
        if (name == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, name);
        }
        Long nativeSize= fileEntity.getNativeSize();
        if (nativeSize == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, nativeSize);
        }
        // Placeholder 11 is the column named new, filled from isNew.
        statement.bindLong(11, (long) (fileEntity.isNew() ? 1 : 0));
        statement.bindLong(12, (long) (fileEntity.getShared() ? 1 : 0));
        String source= fileEntity.getSource();
        if (source == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, source);
        }
        String status= fileEntity.getStatus();
        if (status == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, status);
        }
        statement.bindLong(15, (long) (fileEntity.getTransferPending() ? 1 : 0));
        String type = fileEntity.getType();
        if (type == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, type);
        }
        String visibleViaShare= fileEntity.getVisibleViaShare();
        if (visibleViaShare == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, visibleViaShare);
        }
    }
    @Override
    public final String createQuery() {
        // The column order here must match the indices used in bind, from serverId at 1 to
        // visibleViaShare at 17.
        return "INSERT OR IGNORE INTO `FileEntity` (`serverId`,`orgId`,`archived`,`createdTime`,`modifiedTime`,`delayProcessing`,`format`,`manufacturer`,`name`,`nativeSize`,`new`,`shared`,`source`,`status`,`transferPending`,`type`,`visibleViaShare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
