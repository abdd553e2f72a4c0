/*
 * Runs a Room query and turns its first row into a FarmEntity, or returns null when there is no
 * row. Columns are found by name before the cursor moves, so a query lacking id, orgId, name,
 * isArchived or clientId throws even when it matches nothing. The cursor is closed in finally on
 * every path.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FarmEntity;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class ClientLookupQuery implements Callable {
   public final FarmDaoImpl dao;
   public final RoomSQLiteQuery query;

   public ClientLookupQuery(FarmDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   /**
    * The query is not released here, so the same callable can run again; release waits for
    * finalize.
    */
   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.dao.database, this.query, false);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
         int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
         // Only the first row is read; any others are ignored.
         if (!cursor.moveToFirst()) {
            return null;
         }

         String id;
         if (cursor.isNull(idIndex)) {
            id = null;
         } else {
            id = cursor.getString(idIndex);
         }

         String orgId;
         if (cursor.isNull(orgIdIndex)) {
            orgId = null;
         } else {
            orgId = cursor.getString(orgIdIndex);
         }

         String name;
         if (cursor.isNull(nameIndex)) {
            name = null;
         } else {
            name = cursor.getString(nameIndex);
         }

         boolean isArchived;
         // Any non-zero integer, such as 1 or 2, reads as archived.
         if (cursor.getInt(isArchivedIndex) != 0) {
            isArchived = true;
         } else {
            isArchived = false;
         }

         String clientId;
         if (cursor.isNull(clientIdIndex)) {
            clientId = null;
         } else {
            clientId = cursor.getString(clientIdIndex);
         }

         // The constructor takes clientId before isArchived, unlike the order the columns were
         // read in.
         return new FarmEntity(id, orgId, name, clientId, isArchived);
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
