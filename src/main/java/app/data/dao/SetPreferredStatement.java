/*
 * Supplies a shared prepared statement that sets preferred on one ZalleVioEntity row: parameter 1
 * is the new value, parameter 2 the id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetPreferredStatement extends SharedSQLiteStatement {
   public SetPreferredStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE ZalleVioEntity SET preferred = ? WHERE id = ?";
   }
}
