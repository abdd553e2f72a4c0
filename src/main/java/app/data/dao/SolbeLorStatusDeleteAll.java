package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SolbeLorStatusDeleteAll extends SharedSQLiteStatement {

    public SolbeLorStatusDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every SolbeLorStatusEntity row is deleted.
        return "DELETE FROM SolbeLorStatusEntity";
    }

}
