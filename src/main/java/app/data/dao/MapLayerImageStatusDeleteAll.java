/*
 * Room shared statement that deletes every row of MapLayerImageStatusEntity. It has no
 * placeholders, so nothing is bound before it runs.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MapLayerImageStatusDeleteAll extends SharedSQLiteStatement {
    public MapLayerImageStatusDeleteAll(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM MapLayerImageStatusEntity";
    }
}
