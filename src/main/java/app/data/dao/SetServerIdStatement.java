/*
 * Supplies a shared prepared statement that writes serverId on one ZalleVioEntity row, binding the
 * new value first and the id second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetServerIdStatement extends SharedSQLiteStatement {
   public SetServerIdStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE ZalleVioEntity SET serverId = ? WHERE id = ?";
   }
}
