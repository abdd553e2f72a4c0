/*
 * Reads one integer from a Room query run on the DAO's __db: the first column of the first row, or
 * 0 when there is no row.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TableCountQuery implements Callable {
   public final ChemicalDaoImpl dao;
   public final RoomSQLiteQuery query;

   public TableCountQuery(ChemicalDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);

      Integer count;
      try {
         // The query itself is not released on either path, so this callable can be run again
         // until it is finalized.
         if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
            return count;
         }

         count = 0;
      } finally {
         cursor.close();
      }

      return count;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
