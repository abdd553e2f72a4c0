package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class TableCountQuery implements Callable {
   public final ChemicalDaoImpl dao;
   public final v4.f0_2 query;

   public TableCountQuery(ChemicalDaoImpl dao, v4.f0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = q.b_2.G(this.dao.database, this.query, false);

      Integer count;
      try {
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
