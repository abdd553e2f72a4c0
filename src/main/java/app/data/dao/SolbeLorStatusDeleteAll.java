package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

public final class SolbeLorStatusDeleteAll extends v4.i0_2 {

    public SolbeLorStatusDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so every SolbeLorStatusEntity row is deleted.
        return "DELETE FROM SolbeLorStatusEntity";
    }

}
