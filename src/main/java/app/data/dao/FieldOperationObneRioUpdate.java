/*
 * Shared Room statement that sets fieldOperationObneRio on the FieldOperationEntity row with a
 * given id; the caller binds the value at 1 and the id at 2.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FieldOperationObneRioUpdate extends SharedSQLiteStatement {

    public FieldOperationObneRioUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE FieldOperationEntity SET fieldOperationObneRio = ? WHERE id = ?";
    }

}
