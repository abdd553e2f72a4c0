/*
 * Loads the first row of a Room query into a VarietyEntity through its setters and returns null
 * when no row matches. Column indexes are resolved by name before the cursor moves, so a missing
 * column throws even for an empty result. Nullable text columns stay null, the archived flag comes
 * from an integer, and the modified time is converted with DateConverter.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.VarietyEntity;

import app.time.DateConverter;

import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class VarietyQuery2 implements Callable {
   public final VarietyDao_Impl dao;
   public final RoomSQLiteQuery query;

   public VarietyQuery2(VarietyDao_Impl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      VarietyDao_Impl dao = this.dao;
      Cursor cursor = DBUtil.query(dao.__db, this.query, false);

      try {
         int localVarietyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localVarietyId");
         int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
         int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int cropNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");
         int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
         int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
         int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
         int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
         VarietyEntity entity;
         if (cursor.moveToFirst()) {
            entity = new VarietyEntity();
            String value;
            if (cursor.isNull(localVarietyIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(localVarietyIdIndex);
            }

            // The localVarietyId column feeds setId, while serverId is stored separately below.
            entity.setId(value);
            if (cursor.isNull(serverIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(serverIdIndex);
            }

            entity.setServerId(value);
            if (cursor.isNull(orgIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(orgIdIndex);
            }

            entity.setOrgId(value);
            if (cursor.isNull(nameIndex)) {
               value = null;
            } else {
               value = cursor.getString(nameIndex);
            }

            entity.setName(value);
            if (cursor.isNull(cropNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(cropNameIndex);
            }

            entity.setCropName(value);
            if (cursor.isNull(companyNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(companyNameIndex);
            }

            entity.setCompanyName(value);
            // There is no NULL check; the primitive from getLong is boxed, so the converter always
            // receives a non-null Long.
            Long modifiedTime = cursor.getLong(modifiedTimeIndex);
            // Throws NullPointerException if the DAO's __dateConverter field is null, before the
            // static conversion.
            dao.__dateConverter.getClass();
            entity.setModifiedTime(DateConverter.toDateTime(modifiedTime));
            boolean archived;
            // Any non-zero integer, such as 1 or 2, sets archived to true; 0 sets it to false.
            if (cursor.getInt(archivedIndex) != 0) {
               archived = true;
            } else {
               archived = false;
            }

            entity.setArchived(archived);
            // The test is inverted compared with the other columns, but the result is the same:
            // NULL gives null.
            if (!cursor.isNull(referenceIdIndex)) {
               value = cursor.getString(referenceIdIndex);
            } else {
               value = null;
            }

            entity.setReferenceId(value);
         } else {
            entity = null;
         }

         // Returning from inside try lets finally close the cursor first; the query itself is
         // released only in finalize.
         return entity;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
