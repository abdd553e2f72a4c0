/*
 * Reads the first row of a bound query into a FlagEntry with an optional embedded
 * ZalleVioPreference, or returns null when there is no row. The query stays acquired across
 * repeated call invocations and is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.FlagEntry;
import com.wellatec.myoperations.data.pojo.ZalleVioPreference;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ZalleVioQuery implements Callable {
  public final ZalleVioDao dao;
  public final RoomSQLiteQuery query;

  public ZalleVioQuery(ZalleVioDao dao, RoomSQLiteQuery query) {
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
    Object result;
    try {
      // Indexes are looked up by column name, so the SELECT may list its columns in any order.
      int idIndex = CursorUtil.getColumnIndex(cursor, "id");
      int serverIdIndex = CursorUtil.getColumnIndex(cursor, "serverId");
      int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
      int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
      int sourceNodeIndex = CursorUtil.getColumnIndex(cursor, "sourceNode");
      int preferredIndex = CursorUtil.getColumnIndex(cursor, "preferred");
      int createdDateIndex = CursorUtil.getColumnIndex(cursor, "createdDate");
      int lastModifiedDateIndex = CursorUtil.getColumnIndex(cursor, "lastModifiedDate");
      int prefIdIndex = CursorUtil.getColumnIndex(cursor, "prefId");
      int prefKeyIndex = CursorUtil.getColumnIndex(cursor, "prefKey");
      int hexColorIndex = CursorUtil.getColumnIndex(cursor, "hexColor");
      result = null;

      if (cursor.moveToFirst()) {
        // The preference is left out only when all of its columns are null.
        ZalleVioPreference preference;
        // For example, a row with prefKey set but prefId and hexColor NULL still builds a
        // preference, holding null for the two missing values.
        if (cursor.isNull(prefIdIndex) && cursor.isNull(prefKeyIndex) && cursor.isNull(hexColorIndex)) {
          preference = null;
        } else {
          String prefId = cursor.isNull(prefIdIndex) ? null : cursor.getString(prefIdIndex);
          String prefKey = cursor.isNull(prefKeyIndex) ? null : cursor.getString(prefKeyIndex);
          String hexColor = cursor.isNull(hexColorIndex) ? null : cursor.getString(hexColorIndex);
          preference = new ZalleVioPreference(prefId, prefKey, hexColor);
        }

        FlagEntry entry = new FlagEntry();
        // Each line pairs one column with one entry field and keeps nulls: serverId fills label,
        // orgId fills notes, title fills color and sourceNode fills categoryName.
        entry.uuid = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
        entry.label = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
        entry.notes = cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex);
        entry.color = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
        entry.categoryName = cursor.isNull(sourceNodeIndex) ? null : cursor.getString(sourceNodeIndex);
        // preferred has no null check and becomes true for any nonzero value.
        entry.enabled = cursor.getInt(preferredIndex) != 0;

        // Each date is boxed only when its column has a value, so a NULL column reaches
        // DateConverter.toDateTime as null.
        Long createdDate = cursor.isNull(createdDateIndex) ? null : Long.valueOf(cursor.getLong(createdDateIndex));
        entry.createdAt = DateConverter.toDateTime(createdDate);
        Long lastModifiedDate = cursor.isNull(lastModifiedDateIndex) ? null : Long.valueOf(cursor.getLong(lastModifiedDateIndex));
        entry.updatedAt = DateConverter.toDateTime(lastModifiedDate);
        entry.preference = preference;
        result = entry;
      }
    } finally {
      // The cursor is closed even when mapping throws, while the query itself stays acquired for
      // the next call.
      cursor.close();
    }

    return result;
  }
}
