/*
 * Returns the first column of the first row of a query on the DAO's __db as an Integer, with 0 for
 * an empty result.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class RowCountQuery implements Callable {
   public final MachineDaoImpl dao;
   public final RoomSQLiteQuery query;

   public RowCountQuery(MachineDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);

      Integer count;
      try {
         // Extra rows and columns are ignored; finally closes the cursor whether this returns
         // early or falls through to 0.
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
