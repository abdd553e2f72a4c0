package app.data.dao;

import android.database.Cursor;

import app.model.VarietyEntity;

import dates.DateConverter;

import java.util.concurrent.Callable;

/**
 * Reads one VarietyEntity through its setters. Only the first row is used, and no row gives null.
 */
public final class VarietyQuery2 implements Callable {
   public final VarietyDao dao;
   public final v4.f0_2 query;

   public VarietyQuery2(VarietyDao dao, v4.f0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      VarietyDao dao = this.dao;
      Cursor cursor = q.b_2.G(dao.database, this.query, false);

      try {
         // The localVarietyId column feeds setId.
         int localVarietyIdIndex = ll.f1_2.h(cursor, "localVarietyId");
         int serverIdIndex = ll.f1_2.h(cursor, "serverId");
         int orgIdIndex = ll.f1_2.h(cursor, "orgId");
         int nameIndex = ll.f1_2.h(cursor, "name");
         int cropNameIndex = ll.f1_2.h(cursor, "cropName");
         int companyNameIndex = ll.f1_2.h(cursor, "companyName");
         int modifiedTimeIndex = ll.f1_2.h(cursor, "modifiedTime");
         int archivedIndex = ll.f1_2.h(cursor, "archived");
         int referenceIdIndex = ll.f1_2.h(cursor, "referenceId");
         VarietyEntity entity;
         if (cursor.moveToFirst()) {
            entity = new VarietyEntity();
            String value;
            if (cursor.isNull(localVarietyIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(localVarietyIdIndex);
            }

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
            // getLong returns a primitive, so a NULL modifiedTime never reaches toDateTime as
            // null.
            Long modifiedTime = cursor.getLong(modifiedTimeIndex);
            dao.converter.getClass();
            entity.setModifiedTime(DateConverter.toDateTime(modifiedTime));
            boolean archived;
            if (cursor.getInt(archivedIndex) != 0) {
               archived = true;
            } else {
               archived = false;
            }

            entity.setArchived(archived);
            // The test is inverted compared with the other columns but gives the same
            // null-or-string result.
            if (!cursor.isNull(referenceIdIndex)) {
               value = cursor.getString(referenceIdIndex);
            } else {
               value = null;
            }

            entity.setReferenceId(value);
         } else {
            entity = null;
         }

         return entity;
      } finally {
         cursor.close();
      }
   }

   /**
    * This runs only when the callable is garbage collected, so the release may come late or not at
    * all.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }
}
