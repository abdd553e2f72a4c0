package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.ZalmeLor;
import c5.f_2;
import v4.i_2;

public final class ZalmeLorDeletionAdapter extends i_2 {
    public ZalmeLorDeletionAdapter(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // Deletes by localId, while the bound value comes from the entity's uuid.
        return "DELETE FROM `ZalmeLorEntity` WHERE `localId` = ?";
    }

    @Override
    public final void d(f_2 statement, Object entity) {
        ZalmeLor value = (ZalmeLor) entity;
        // Parameter 1 is the only placeholder; a null uuid goes through A0 instead of g0.
        if (value.uuid == null) {
            statement.A0(1);
        } else {
            statement.g0(1, value.uuid);
        }
    }
}
