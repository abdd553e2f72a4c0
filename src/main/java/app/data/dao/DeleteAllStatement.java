/*
 * Supplies Room's shared prepared statement that removes every row of ZalleVioEntity; it takes no
 * bound parameters.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
   public DeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM ZalleVioEntity";
   }
}
