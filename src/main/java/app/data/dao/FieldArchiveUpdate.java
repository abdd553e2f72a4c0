package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.DatabaseStatement;

public final class FieldArchiveUpdate extends DatabaseStatement {
   public FieldArchiveUpdate(AppDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Callers bind isArchived, organizationId and serverId in that order.
      return "UPDATE FieldEntity SET isArchived = ? WHERE organizationId = ? AND serverId = ?";
   }
}
