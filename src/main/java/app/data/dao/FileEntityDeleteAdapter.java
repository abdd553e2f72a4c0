/*
 * Room delete adapter that removes FileEntity rows matched on both orgId and serverId, taking the
 * serverId value from the entity's id field.
 */
package app.data.dao;

import app.model.FileEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileEntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public FileEntityDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FileEntity` WHERE `orgId` = ? AND `serverId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        FileEntity entity = (FileEntity) o;
        String orgId = entity.getOrgId();
        if (orgId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, orgId);
        }
        // The entity's id fills the serverId placeholder. A null id binds NULL, and because NULL
        // never equals a column value in SQL, such an entity deletes nothing.
        String serverId = entity.id;
        if (serverId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, serverId);
        }
    }
}
