/*
 * Binds a BoundaryEntity to one UPDATE statement for Room's EntityDeletionOrUpdateAdapter, which
 * takes the SQL from createQuery and fills it through bind. Placeholders 1 to 18 fill the SET list
 * in column order, and 19 and 20 fill the WHERE clause, so a row is matched by its orgId and
 * serverId pair. Booleans are stored as 0 or 1. Nested measurement and extent objects are
 * flattened into separate value, unit and corner columns.
 */
package app.data.dao;

import app.model.BoundaryEntity;

import app.database.migrations.DoubleMeasurement;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;

import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class BoundaryUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   /**
    * The owning DAO; bind only reaches through it to null-check the DAO's own converters field
    * before each static DateConverter call.
    */
   public final BoundaryDaoImpl converters;

   public BoundaryUpdateAdapter(BoundaryDaoImpl dao, AppDatabase database) {
      super(database);
      this.converters = dao;
   }

   @Override
   public final String createQuery() {
      // UPDATE OR ABORT stops the statement and backs out its own changes on a constraint
      // conflict. orgId and serverId are written in SET with the same values used in WHERE, so the
      // key is rewritten unchanged.
      return "UPDATE OR ABORT `BoundaryEntity` SET `boundary-serverId` = ?,`boundary-orgId` = ?,`boundary-fieldId` = ?,`boundary-name` = ?,`sourceType` = ?,`createdTime` = ?,`boundary-modifiedTime` = ?,`boundary-isArchived` = ?,`isActive` = ?,`isIrrigated` = ?,`area-value` = ?,`area-unit` = ?,`workable_area-value` = ?,`workable_area-unit` = ?,`extent-top_left-lat` = ?,`extent-top_left-lon` = ?,`extent-bottom_right-lat` = ?,`extent-bottom_right-lon` = ? WHERE `boundary-orgId` = ? AND `boundary-serverId` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      BoundaryEntity entity = (BoundaryEntity) item;
      String value = entity.serverId;
      if (value == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, value);
      }

      value = entity.orgId;
      if (value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      value = entity.fieldId;
      if (value == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value);
      }

      value = entity.name;
      if (value == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value);
      }

      value = entity.sourceType;
      if (value == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value);
      }

      BoundaryDaoImpl dao = this.converters;
      // getClass throws NullPointerException if the DAO's converters field is null, before the
      // conversion runs.
      dao.converters.getClass();
      // Column 6 has no null branch, so createdTime must convert to a non-null value; a null Long
      // would fail when unboxed here.
      statement.bindLong(6, DateConverter.toLong(entity.createdTime));
      dao.converters.getClass();
      Long modifiedTime = DateConverter.toLong(entity.modifiedTime);
      if (modifiedTime == null) {
         statement.bindNull(7);
      } else {
         statement.bindLong(7, modifiedTime);
      }

      // One byte is reused for all three flags; isArchived=true and isActive=false bind 1 to
      // column 8 and 0 to column 9.
      byte flag;
      if (entity.isArchived) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(8, (long)flag);
      if (entity.isActive) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(9, (long)flag);
      if (entity.isIrrigated) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(10, (long)flag);
      DoubleMeasurement measurement = entity.area;
      // A null area nulls both columns, but an area of 12.5 with no unit still binds 12.5 to
      // column 11 and NULL to 12.
      if (measurement != null) {
         statement.bindDouble(11, measurement.value);
         value = measurement.unit;
         if (value == null) {
            statement.bindNull(12);
         } else {
            statement.bindString(12, value);
         }
      } else {
         statement.bindNull(11);
         statement.bindNull(12);
      }

      measurement = entity.workableArea;
      if (measurement != null) {
         statement.bindDouble(13, measurement.value);
         value = measurement.unit;
         if (value == null) {
            statement.bindNull(14);
         } else {
            statement.bindString(14, value);
         }
      } else {
         statement.bindNull(13);
         statement.bindNull(14);
      }

      Extent extent = entity.extent;
      // A missing extent nulls all four corner columns; a missing single corner nulls only its own
      // lat and lon pair.
      if (extent != null) {
         Point topLeft = extent.getTopLeft();
         if (topLeft != null) {
            statement.bindDouble(15, topLeft.getLat());
            statement.bindDouble(16, topLeft.getLon());
         } else {
            statement.bindNull(15);
            statement.bindNull(16);
         }

         Point bottomRight = extent.getBottomRight();
         if (bottomRight != null) {
            statement.bindDouble(17, bottomRight.getLat());
            statement.bindDouble(18, bottomRight.getLon());
         } else {
            statement.bindNull(17);
            statement.bindNull(18);
         }
      } else {
         statement.bindNull(15);
         statement.bindNull(16);
         statement.bindNull(17);
         statement.bindNull(18);
      }

      // Under SQL comparison rules a null orgId or serverId here matches no row, so nothing is
      // updated.
      value = entity.orgId;
      if (value == null) {
         statement.bindNull(19);
      } else {
         statement.bindString(19, value);
      }

      value = entity.serverId;
      if (value == null) {
         statement.bindNull(20);
      } else {
         statement.bindString(20, value);
      }

   }
}
