/*
 * Turns an AppliedFilterEntity into one row of the AppliedFilterEntity table for Room's insertion
 * adapter. createQuery supplies the SQL, and bind fills its three parameters from the entity.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.AppliedFilterEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class AppliedFilterInsertionAdapter extends EntityInsertionAdapter {
    public AppliedFilterInsertionAdapter(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip, without an error, a row that would break a constraint such
        // as a duplicate key, so the insert does not fail.
        return "INSERT OR IGNORE INTO `AppliedFilterEntity` (`scope`,`type`,`filterKey`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        final AppliedFilterEntity appliedFilterEntity = (AppliedFilterEntity) obj;
        // Placeholders are numbered from 1 in the column order scope, type, filterKey. A null
        // field binds SQL NULL, and an obj that is not an AppliedFilterEntity fails the cast
        // above.
        if (appliedFilterEntity.scope == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, appliedFilterEntity.scope);
        }
        if (appliedFilterEntity.type == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, appliedFilterEntity.type);
        }
        if (appliedFilterEntity.filterKey == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, appliedFilterEntity.filterKey);
        }
    }
}
