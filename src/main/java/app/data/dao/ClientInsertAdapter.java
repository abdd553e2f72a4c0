/*
 * Binds ClientEntity values to a plain INSERT into ClientEntity, in the column order id, orgId,
 * name, isArchived. Null strings become SQL NULL, and isArchived is stored as 1 or 0. With no OR
 * clause, SQLite's default ABORT applies, so a row that breaks a constraint makes the insert fail.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.ClientEntity;
import androidx.room.EntityInsertionAdapter;

public final class ClientInsertAdapter extends EntityInsertionAdapter {
    public ClientInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `ClientEntity` (`id`,`orgId`,`name`,`isArchived`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ClientEntity entity = (ClientEntity) obj;
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.orgId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.orgId);
        }
        if (entity.name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.name);
        }
        statement.bindLong(4, entity.isArchived ? 1L : 0L);
    }
}
