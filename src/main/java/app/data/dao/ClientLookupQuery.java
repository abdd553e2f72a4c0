package app.data.dao;

import android.database.Cursor;

import app.model.FarmEntity;

import java.util.concurrent.Callable;

/**
 * Returns the FarmEntity built from the first row, or null when the query yields no row.
 */
public final class ClientLookupQuery implements Callable {
   public final FarmDaoImpl dao;
   public final v4.f0_2 query;

   public ClientLookupQuery(FarmDaoImpl dao, v4.f0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      Cursor cursor = q.b_2.G(this.dao.database, this.query, false);

      try {
         int idIndex = ll.f1_2.h(cursor, "id");
         int orgIdIndex = ll.f1_2.h(cursor, "orgId");
         int nameIndex = ll.f1_2.h(cursor, "name");
         int isArchivedIndex = ll.f1_2.h(cursor, "isArchived");
         int clientIdIndex = ll.f1_2.h(cursor, "clientId");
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
         // Any nonzero value counts as archived.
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

         // The constructor takes clientId before isArchived, the reverse of the order the columns
         // are read above. This order must stay in step with FarmEntity.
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
