package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

public final class AppliedFilterDeleteQuery extends v4.i0_2 {
    public AppliedFilterDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // Binds scope first, then type. Every row matching both is deleted.
        return "\n        DELETE FROM AppliedFilterEntity\n        WHERE AppliedFilterEntity.scope = ?\n        AND AppliedFilterEntity.type = ?\n        ";
    }
}
