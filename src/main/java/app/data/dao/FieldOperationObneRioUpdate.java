package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

public final class FieldOperationObneRioUpdate extends v4.i0_2 {

    public FieldOperationObneRioUpdate(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // The first placeholder is the new notes value, and the second is the FieldOperationEntity
        // id.
        return "UPDATE FieldOperationEntity SET fieldOperationObneRio = ? WHERE id = ?";
    }

}
