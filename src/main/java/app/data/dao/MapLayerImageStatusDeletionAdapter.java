/*
 * Deletes MapLayerImageStatusEntity rows matched on operationId and docMapType, which are bound
 * from a TextDraft's firstText and secondText in that order.
 */
package app.data.dao;

import app.model.TextDraft;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MapLayerImageStatusDeletionAdapter extends EntityDeletionOrUpdateAdapter {
   public MapLayerImageStatusDeletionAdapter(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `MapLayerImageStatusEntity` WHERE `operationId` = ? AND `docMapType` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      TextDraft entity = (TextDraft) item;
      String value = entity.firstText;
      // A null text binds NULL, and under SQL rules a comparison with NULL matches no row, so
      // nothing is deleted.
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      value = entity.secondText;
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

   }
}
