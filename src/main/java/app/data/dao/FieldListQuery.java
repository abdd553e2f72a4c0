/*
 * Maps every row of a Room query to a FieldEntity and returns them as a list, which is empty but
 * not null when there are no rows. Column indexes are resolved once by name. Each row's text is
 * then read with NULL kept as null, the archived flag is taken from an integer, guidance line ids
 * are decoded from a JSON array, and the last-modified timestamp is converted with DateConverter.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FieldEntity;

import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class FieldListQuery implements Callable {
   public final FieldDaoImpl dao;
   public final RoomSQLiteQuery query;

   public FieldListQuery(FieldDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      FieldDaoImpl dao = this.dao;
      Cursor cursor = DBUtil.query(dao.database, this.query, false);

      ArrayList result;
      try {
         int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
         int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
         int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
         int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
         int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
         // These two columns keep their field- prefix, so the query must select them under exactly
         // these names.
         int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
         int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
         // The list is sized to the row count up front, so adding rows does not make it grow.
         result = new ArrayList(cursor.getCount());

         // The cursor starts before the first row, so the first moveToNext lands on row one and
         // the loop ends after the last row.
         while(cursor.moveToNext()) {
            // Declared inside the loop and reset to null for every row, so a NULL lastModified is
            // not filled with the previous row's value.
            Long lastModified = null;
            String organizationId;
            if (cursor.isNull(organizationIdIndex)) {
               organizationId = null;
            } else {
               organizationId = cursor.getString(organizationIdIndex);
            }

            String serverId;
            if (cursor.isNull(serverIdIndex)) {
               serverId = null;
            } else {
               serverId = cursor.getString(serverIdIndex);
            }

            String name;
            if (cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            boolean isArchived;
            if (cursor.getInt(isArchivedIndex) != 0) {
               isArchived = true;
            } else {
               isArchived = false;
            }

            String farmName;
            if (cursor.isNull(farmNameIndex)) {
               farmName = null;
            } else {
               farmName = cursor.getString(farmNameIndex);
            }

            String clientName;
            if (cursor.isNull(clientNameIndex)) {
               clientName = null;
            } else {
               clientName = cursor.getString(clientNameIndex);
            }

            String farmId;
            if (cursor.isNull(farmIdIndex)) {
               farmId = null;
            } else {
               farmId = cursor.getString(farmIdIndex);
            }

            String serverIds;
            if (cursor.isNull(guidanceLineServerIdsIndex)) {
               serverIds = null;
            } else {
               serverIds = cursor.getString(guidanceLineServerIdsIndex);
            }

            // The raw string is passed on even when NULL, leaving the converter to decide what a
            // null list becomes.
            ArrayList guidanceLineServerIds = dao.listConverter.fromJsonArray(serverIds);
            if (!cursor.isNull(lastModifiedIndex)) {
               lastModified = cursor.getLong(lastModifiedIndex);
            }

            // Throws NullPointerException if the DAO's dateConverter field is null, before the
            // static conversion runs.
            dao.dateConverter.getClass();
            DateTime time = DateConverter.toDateTime(lastModified);
            result.add(new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId,
                  guidanceLineServerIds, time));
         }
      } finally {
         cursor.close();
      }

      // This is reached only after finally has closed the cursor; an exception in the loop
      // propagates without a partial list.
      return result;
   }

   /**
    * The bound query is returned to Room's pool only at finalization, not after each call.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }
}
