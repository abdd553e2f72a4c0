package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.TextDraft;
import c5.f_2;
import v4.i_2;

public final class MapLayerImageStatusUpsert extends i_2 {
    public MapLayerImageStatusUpsert(AppDatabase database) {
        super(database, 1);
    }

    @Override
    public final String b() {
        // With OR REPLACE, SQLite deletes any row conflicting on a unique or primary key and
        // inserts this one, so saving the same key again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `MapLayerImageStatusEntity` (`operationId`,`docMapType`,`filePath`) VALUES (?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object item) {
        TextDraft status = (TextDraft)item;
        String value = status.operationId;
        if (value == null)
            statement.A0(1);
        else
            statement.g0(1, value);
        value = status.docMapType;
        if (value == null)
            statement.A0(2);
        else
            statement.g0(2, value);
        value = status.filePath;
        if (value == null)
            statement.A0(3);
        else
            statement.g0(3, value);
    }
}
