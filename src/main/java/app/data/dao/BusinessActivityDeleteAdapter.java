/*
 * Deletes a UserBusinessActivity row from BusinessActivityEntity through Room's
 * EntityDeletionOrUpdateAdapter. Room prepares the statement from createQuery and then calls bind
 * once for each entity before running it.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.UserBusinessActivity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BusinessActivityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public BusinessActivityDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The four placeholders form the match key, and bind fills them in order 1 to 4. In SQL a
        // column compared with = NULL never matches, so an entity with any null key field deletes
        // nothing.
        return "DELETE FROM `BusinessActivityEntity` WHERE `orgId` = ? AND `userName` = ? AND `code` = ? AND `name` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        UserBusinessActivity entity = (UserBusinessActivity) value;
        if (entity.orgId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.orgId);
        }
        if (entity.userName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.userName);
        }
        if (entity.code == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.code);
        }
        if (entity.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.name);
        }
    }
}
