package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.AppliedFilterEntity;
import c5.f_2;
import v4.i_2;

public final class AppliedFilterInsertionAdapter extends i_2 {
    public AppliedFilterInsertionAdapter(final AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String b() {
        // OR IGNORE skips a row that breaks a constraint. A duplicate keeps the stored row
        // unchanged and raises no error.
        return "INSERT OR IGNORE INTO `AppliedFilterEntity` (`scope`,`type`,`filterKey`) VALUES (?,?,?)";
    }

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        // Parameters 1–3 must follow the column order in the SQL: scope, type, filterKey. A null
        // field goes through A0.
        final AppliedFilterEntity appliedFilterEntity = (AppliedFilterEntity) obj;
        if (appliedFilterEntity.scope == null) {
            supportSQLiteStatement.A0(1);
        } else {
            supportSQLiteStatement.g0(1, appliedFilterEntity.scope);
        }
        if (appliedFilterEntity.type == null) {
            supportSQLiteStatement.A0(2);
        } else {
            supportSQLiteStatement.g0(2, appliedFilterEntity.type);
        }
        if (appliedFilterEntity.filterKey == null) {
            supportSQLiteStatement.A0(3);
        } else {
            supportSQLiteStatement.g0(3, appliedFilterEntity.filterKey);
        }
    }
}
