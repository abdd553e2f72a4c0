package app.data.dao;

import v4.RoomDatabase;
import v4.SharedSQLiteStatement;

/**
 * Empties the whole table, with no filter by org or id.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
   public DeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM ZalleVioEntity";
   }
}
