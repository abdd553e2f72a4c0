/*
 * Reusable UPDATE that sets isArchived on FieldEntity rows matched by organizationId and serverId;
 * callers bind the flag, then the organization id, then the server id.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FieldArchiveUpdate extends SharedSQLiteStatement {
   public FieldArchiveUpdate(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE FieldEntity SET isArchived = ? WHERE organizationId = ? AND serverId = ?";
   }
}
