/*
 * Supplies a shared prepared statement that deletes the ZalleVioEntity row whose id equals its one
 * bound parameter; a bound NULL matches no row.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
   public DeleteByIdStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM ZalleVioEntity WHERE id = ?";
   }
}
