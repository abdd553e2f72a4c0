/*
 * Maps every row of a bound variety query into a list of VarietyEntity objects read from the dao's
 * database. call can run repeatedly because it never releases the query; release happens only in
 * finalize, when the object is collected. An empty result gives an empty list, not null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.VarietyEntity;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VarietyListQuery implements Callable {
  public final VarietyDao_Impl dao;
  public final RoomSQLiteQuery query;

  public VarietyListQuery(VarietyDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    this.query.release();
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
    ArrayList list;
    try {
      int idIndex = CursorUtil.getColumnIndex(cursor, "localVarietyId");
      int serverIdIndex = CursorUtil.getColumnIndex(cursor, "serverId");
      int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
      int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
      int cropNameIndex = CursorUtil.getColumnIndex(cursor, "cropName");
      int companyNameIndex = CursorUtil.getColumnIndex(cursor, "companyName");
      int modifiedTimeIndex = CursorUtil.getColumnIndex(cursor, "modifiedTime");
      int archivedIndex = CursorUtil.getColumnIndex(cursor, "archived");
      int referenceIdIndex = CursorUtil.getColumnIndex(cursor, "referenceId");
      // The list is presized to getCount. moveToNext starts before the first row, so the loop
      // visits each row once.
      list = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        VarietyEntity variety = new VarietyEntity();
        variety.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
        variety.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
        variety.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
        variety.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        variety.setCropName(cursor.isNull(cropNameIndex) ? null : cursor.getString(cropNameIndex));
        variety.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));

        // modifiedTime and archived are read without a null check, so modifiedTime is always a
        // non-null boxed value; archived is true for any nonzero integer.
        Long modifiedTime = cursor.getLong(modifiedTimeIndex);
        variety.setModifiedTime(DateConverter.toDateTime(modifiedTime));
        variety.setArchived(cursor.getInt(archivedIndex) != 0);
        variety.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
        list.add(variety);
      }
    } finally {
      // Closing in the finally block frees the cursor even if mapping a row throws, and in that
      // case the partly filled list is discarded.
      cursor.close();
    }

    return list;
  }
}
