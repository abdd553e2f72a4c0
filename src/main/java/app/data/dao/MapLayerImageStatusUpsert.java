package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.TextDraft;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class MapLayerImageStatusUpsert extends EntityInsertionAdapter {
    public MapLayerImageStatusUpsert(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, SQLite deletes any row conflicting on a unique or primary key and
        // inserts this one, so saving the same key again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `MapLayerImageStatusEntity` (`operationId`,`docMapType`,`filePath`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        TextDraft status = (TextDraft)item;
        String value = status.firstText;
        if (value == null)
            statement.bindNull(1);
        else
            statement.bindString(1, value);
        value = status.secondText;
        if (value == null)
            statement.bindNull(2);
        else
            statement.bindString(2, value);
        value = status.getThirdText();
        if (value == null)
            statement.bindNull(3);
        else
            statement.bindString(3, value);
    }
}
