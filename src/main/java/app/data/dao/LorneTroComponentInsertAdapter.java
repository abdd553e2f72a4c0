/*
 * Binds a LorneTroComponentLink to Room's insert statement for LorneTroComponentEntity. When the
 * new row conflicts with an existing one on a unique key, SQLite replaces the existing row instead
 * of keeping it.
 */
package app.data.dao;

import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroComponentLink;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.EntityInsertionAdapter;

/**
 * Indexes 1 to 4 follow the placeholder order in b(): lorneTroId, localChemicalId, rate_value,
 * rate_unit.
 */
public final class LorneTroComponentInsertAdapter extends EntityInsertionAdapter {
    public LorneTroComponentInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `LorneTroComponentEntity` (`lorneTroId`,`localChemicalId`,`rate_value`,`rate_unit`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        LorneTroComponentLink entityItem = (LorneTroComponentLink) value;
        String str = entityItem.lorneTroId;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String element = entityItem.localChemicalId;
        if (element == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, element);
        }
        // A null component binds NULL to both rate columns. A component with a null unit still
        // binds its value at index 3.
        DoubleMeasurement obj = entityItem.component;
        if (obj != null) {
            statement.bindDouble(3, obj.value);
            String str2 = obj.unit;
            if (str2 == null) {
                statement.bindNull(4);
                // Returns early so the trailing bindNull calls, which cover a missing component,
                // do not overwrite the rate just bound.
                return;
            }
            statement.bindString(4, str2);
            return;
        }
        statement.bindNull(3);
        statement.bindNull(4);
    }
}
