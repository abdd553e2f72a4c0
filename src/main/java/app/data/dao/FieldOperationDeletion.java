package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.FieldOperationSummary2;
import c5.f_2;
import v4.i_2;

/**
 * Deletes by `id` alone; an id that matches no row deletes nothing and raises no error.
 */
public final class FieldOperationDeletion extends i_2 {
    public FieldOperationDeletion(AppDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `FieldOperationEntity` WHERE `id` = ?";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        FieldOperationSummary2 operation = (FieldOperationSummary2)item;
        operation.getId();
        statement.g0(1, operation.getId());
    }
}
