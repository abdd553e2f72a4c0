package app.data.dao;

import android.database.Cursor;

import app.converter.PointJson;
import app.model.FieldEntity2;

import dates.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Maps every row of the query to a FieldEntity2. Each column is looked up by the name given below,
 * so renaming a column means changing its string here as well.
 */
public final class MapFeatureListQuery implements Callable {
   public final GuidanceLineDaoImpl dao;
   public final v4.f0_2 query;

   public MapFeatureListQuery(GuidanceLineDaoImpl dao, v4.f0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      GuidanceLineDaoImpl dao = this.dao;
      v4.y_2 db = dao.db;
      PointJson pointConverter = dao.listConverter;
      Cursor cursor = q.b_2.G(db, this.query, false);

      try {
         // Each column index is fetched once, before the loop, and then reused for every row.
         int serverIdIndex = ll.f1_2.h(cursor, "serverId");
         int orgIdIndex = ll.f1_2.h(cursor, "orgId");
         int fieldIdIndex = ll.f1_2.h(cursor, "fieldId");
         int typeIndex = ll.f1_2.h(cursor, "type");
         int nameIndex = ll.f1_2.h(cursor, "name");
         int modifiedTimeIndex = ll.f1_2.h(cursor, "modifiedTime");
         int archivedIndex = ll.f1_2.h(cursor, "archived");
         int sourceNodeIndex = ll.f1_2.h(cursor, "sourceNode");
         int aPointIndex = ll.f1_2.h(cursor, "aPoint");
         int bPointIndex = ll.f1_2.h(cursor, "bPoint");
         int centerPointIndex = ll.f1_2.h(cursor, "centerPoint");
         int radiusIndex = ll.f1_2.h(cursor, "radius");
         int shapesIndex = ll.f1_2.h(cursor, "shapes");
         // The list is sized to the row count up front. An empty result gives an empty list, never
         // null.
         ArrayList result = new ArrayList(cursor.getCount());

         // The cursor starts before the first row, so moveToNext visits every row, including the
         // first.
         while(cursor.moveToNext()) {
            FieldEntity2 entity = new FieldEntity2();
            String value;
            if (cursor.isNull(serverIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(serverIdIndex);
            }

            hp.k_2.h(value, "<set-?>");
            entity.serverId = value;
            if (cursor.isNull(orgIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(orgIdIndex);
            }

            hp.k_2.h(value, "<set-?>");
            entity.orgId = value;
            if (cursor.isNull(fieldIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(fieldIdIndex);
            }

            hp.k_2.h(value, "<set-?>");
            entity.fieldId = value;
            if (cursor.isNull(typeIndex)) {
               value = null;
            } else {
               value = cursor.getString(typeIndex);
            }

            hp.k_2.h(value, "<set-?>");
            entity.type = value;
            if (cursor.isNull(nameIndex)) {
               value = null;
            } else {
               value = cursor.getString(nameIndex);
            }

            hp.k_2.h(value, "<set-?>");
            entity.name = value;
            // getLong returns a primitive, so modifiedTime is never null here, even for a NULL
            // column. Unlike the text columns, it has no isNull branch.
            Long modifiedTime = cursor.getLong(modifiedTimeIndex);
            // getClass() is called only so that a missing converter fails with
            // NullPointerException. toDateTime itself is static.
            dao.dateConverter.getClass();
            DateTime time = DateConverter.toDateTime(modifiedTime);
            hp.k_2.h(time, "<set-?>");
            entity.modifiedTime = time;
            boolean archived;
            // Any nonzero value counts as archived.
            if (cursor.getInt(archivedIndex) != 0) {
               archived = true;
            } else {
               archived = false;
            }

            entity.archived = archived;
            if (cursor.isNull(sourceNodeIndex)) {
               value = null;
            } else {
               value = cursor.getString(sourceNodeIndex);
            }

            hp.k_2.h(value, "<set-?>");
            entity.sourceNode = value;
            if (cursor.isNull(aPointIndex)) {
               value = null;
            } else {
               value = cursor.getString(aPointIndex);
            }

            // The point converter gets the same null check, done once. bPoint and centerPoint
            // reuse the static parsePoint without repeating it.
            pointConverter.getClass();
            entity.aPoint = PointJson.parsePoint(value);
            if (cursor.isNull(bPointIndex)) {
               value = null;
            } else {
               value = cursor.getString(bPointIndex);
            }

            entity.bPoint = PointJson.parsePoint(value);
            if (cursor.isNull(centerPointIndex)) {
               value = null;
            } else {
               value = cursor.getString(centerPointIndex);
            }

            entity.centerPoint = PointJson.parsePoint(value);
            Double radius;
            // A NULL radius stays null rather than becoming 0.
            if (cursor.isNull(radiusIndex)) {
               radius = null;
            } else {
               radius = cursor.getDouble(radiusIndex);
            }

            entity.radius = radius;
            if (cursor.isNull(shapesIndex)) {
               value = null;
            } else {
               value = cursor.getString(shapesIndex);
            }

            entity.shapes = dao.shapesConverter.parseShapes(value);
            result.add(entity);
         }

         return result;
      } finally {
         cursor.close();
      }
   }

   // Frees the query once this callable is collected.
   @Override
   public final void finalize() {
      this.query.release();
   }
}
