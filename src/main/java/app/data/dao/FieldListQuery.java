package app.data.dao;

import android.database.Cursor;

import app.model.FieldEntity;

import dates.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Maps every row to a FieldEntity. An empty result gives an empty list, never null.
 */
public final class FieldListQuery implements Callable {
   public final FieldDaoImpl dao;
   public final v4.f0_2 query;

   public FieldListQuery(FieldDaoImpl dao, v4.f0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      FieldDaoImpl dao = this.dao;
      Cursor cursor = q.b_2.G(dao.database, this.query, false);

      ArrayList result;
      try {
         int organizationIdIndex = ll.f1_2.h(cursor, "organizationId");
         int serverIdIndex = ll.f1_2.h(cursor, "serverId");
         int nameIndex = ll.f1_2.h(cursor, "name");
         int isArchivedIndex = ll.f1_2.h(cursor, "isArchived");
         int farmNameIndex = ll.f1_2.h(cursor, "farmName");
         int clientNameIndex = ll.f1_2.h(cursor, "clientName");
         int farmIdIndex = ll.f1_2.h(cursor, "farmId");
         // The last two column names carry the "field-" prefix, so their lookups must use the
         // prefixed form.
         int guidanceLineServerIdsIndex = ll.f1_2.h(cursor, "field-guidanceLineServerIds");
         int lastModifiedIndex = ll.f1_2.h(cursor, "field-lastModified");
         result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // lastModified is declared inside the loop, so a NULL value yields null instead of the
            // previous row's value.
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

            // The server ids are stored as one text column and parsed into a list. A NULL column
            // is passed to parseList as null.
            ArrayList guidanceLineServerIds = dao.listConverter.parseList(serverIds);
            // Unlike modifiedTime in the other queries, a NULL here stays null and reaches
            // toDateTime as null.
            if (!cursor.isNull(lastModifiedIndex)) {
               lastModified = cursor.getLong(lastModifiedIndex);
            }

            // This is a null check on the converter only, because toDateTime is static.
            dao.dateConverter.getClass();
            DateTime time = DateConverter.toDateTime(lastModified);
            // The arguments are positional, and several neighbours are Strings, so a swapped pair
            // would still compile. The order must follow FieldEntity's constructor.
            result.add(new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId,
                  guidanceLineServerIds, time));
         }
      } finally {
         cursor.close();
      }

      // The result is returned only after finally has closed the cursor. If any row throws,
      // nothing is returned.
      return result;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
