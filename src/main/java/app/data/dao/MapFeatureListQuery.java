/*
 * Reads every row of a guidance-line query into FieldEntity2 objects and returns them as a list,
 * which is empty when there are no rows. Text columns go through Kotlin's checkNotNullParameter
 * before they are assigned, so a NULL in any of them throws and aborts the whole list. Point
 * columns are parsed with the static PointJson.parsePoint, shapes with the DAO's shapesConverter
 * and the modified time with DateConverter. Several columns are stored in properties with other
 * names.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.PointJson;
import app.model.FieldEntity2;

import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.util.CursorUtil;

public final class MapFeatureListQuery implements Callable {
   public final GuidanceLineDaoImpl dao;
   public final RoomSQLiteQuery query;

   public MapFeatureListQuery(GuidanceLineDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      GuidanceLineDaoImpl dao = this.dao;
      RoomDatabase db = dao.db;
      // listConverter is held only so it can be null-checked before the static point parsing.
      PointJson pointConverter = dao.listConverter;
      Cursor cursor = DBUtil.query(db, this.query, false);

      try {
         int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
         int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
         int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
         int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
         int sourceNodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceNode");
         int aPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aPoint");
         int bPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bPoint");
         int centerPointIndex = CursorUtil.getColumnIndexOrThrow(cursor, "centerPoint");
         int radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "radius");
         int shapesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shapes");
         ArrayList result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            FieldEntity2 entity = new FieldEntity2();
            String value;
            if (cursor.isNull(serverIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(serverIdIndex);
            }

            // checkNotNullParameter throws on null, so serverId, orgId, fieldId, type, name and
            // sourceNode must be non-NULL in every row.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            entity.setId(value);
            if (cursor.isNull(orgIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(orgIdIndex);
            }

            Intrinsics.checkNotNullParameter(value, "<set-?>");
            entity.orgId = value;
            if (cursor.isNull(fieldIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(fieldIdIndex);
            }

            Intrinsics.checkNotNullParameter(value, "<set-?>");
            entity.fieldId = value;
            if (cursor.isNull(typeIndex)) {
               value = null;
            } else {
               value = cursor.getString(typeIndex);
            }

            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // The type column is stored in description.
            entity.description = value;
            if (cursor.isNull(nameIndex)) {
               value = null;
            } else {
               value = cursor.getString(nameIndex);
            }

            Intrinsics.checkNotNullParameter(value, "<set-?>");
            entity.name = value;
            // There is no NULL check here; getLong's primitive result is boxed, so the converter
            // always gets a non-null Long.
            Long modifiedTime = cursor.getLong(modifiedTimeIndex);
            dao.dateConverter.getClass();
            DateTime time = DateConverter.toDateTime(modifiedTime);
            // The converted DateTime must also be non-null, or this check throws.
            Intrinsics.checkNotNullParameter(time, "<set-?>");
            entity.modifiedTime = time;
            boolean archived;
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

            Intrinsics.checkNotNullParameter(value, "<set-?>");
            // sourceNode is stored in referenceId.
            entity.referenceId = value;
            if (cursor.isNull(aPointIndex)) {
               value = null;
            } else {
               value = cursor.getString(aPointIndex);
            }

            // One null check on the converter comes before all three parsePoint calls; aPoint
            // fills topLeftPoint and bPoint fills bottomRightPoint.
            pointConverter.getClass();
            entity.topLeftPoint = PointJson.parsePoint(value);
            if (cursor.isNull(bPointIndex)) {
               value = null;
            } else {
               value = cursor.getString(bPointIndex);
            }

            entity.bottomRightPoint = PointJson.parsePoint(value);
            if (cursor.isNull(centerPointIndex)) {
               value = null;
            } else {
               value = cursor.getString(centerPointIndex);
            }

            entity.centerPoint = PointJson.parsePoint(value);
            // radius is kept as a nullable Double and stored in area, so NULL stays distinct from
            // 0.0.
            Double radius;
            if (cursor.isNull(radiusIndex)) {
               radius = null;
            } else {
               radius = cursor.getDouble(radiusIndex);
            }

            entity.area = radius;
            if (cursor.isNull(shapesIndex)) {
               value = null;
            } else {
               value = cursor.getString(shapesIndex);
            }

            // shapes is decoded into multiPoints even when the column is NULL, leaving that case
            // to the converter.
            entity.multiPoints = dao.shapesConverter.fromJsonArray(value);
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
