package app.data.dao;

import android.database.Cursor;

import app.oblanex.transfer.CursorHelper;
import app.model.VarietyEntity;
import converters.DateConverter;
import util.DatabaseQueries;
import v4.RoomSqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query into a VarietyEntity. The query is released only in finalize, not
 * after call, so call can run more than once on the same bound query.
 */
public final class VarietyListQuery implements Callable {
  public final VarietyDao dao;
  public final RoomSqlQuery query;

  public VarietyListQuery(VarietyDao dao, RoomSqlQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    this.query.release();
  }

  @Override
  public final Object call() {
    Cursor cursor = DatabaseQueries.query(this.dao.database, this.query, false);
    ArrayList list;
    try {
      // Column positions are looked up by name once, before any row is read, so a change in the
      // SELECT column order does not matter.
      int idIndex = CursorHelper.getColumnIndex(cursor, "localVarietyId");
      int serverIdIndex = CursorHelper.getColumnIndex(cursor, "serverId");
      int orgIdIndex = CursorHelper.getColumnIndex(cursor, "orgId");
      int nameIndex = CursorHelper.getColumnIndex(cursor, "name");
      int cropNameIndex = CursorHelper.getColumnIndex(cursor, "cropName");
      int companyNameIndex = CursorHelper.getColumnIndex(cursor, "companyName");
      int modifiedTimeIndex = CursorHelper.getColumnIndex(cursor, "modifiedTime");
      int archivedIndex = CursorHelper.getColumnIndex(cursor, "archived");
      int referenceIdIndex = CursorHelper.getColumnIndex(cursor, "referenceId");
      // The list is sized to the row count. An empty result gives an empty list, never null.
      list = new ArrayList<>(cursor.getCount());

      while (cursor.moveToNext()) {
        VarietyEntity variety = new VarietyEntity();
        variety.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
        variety.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
        variety.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
        variety.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        variety.setCropName(cursor.isNull(cropNameIndex) ? null : cursor.getString(cropNameIndex));
        variety.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));

        // Unlike the string columns, modifiedTime has no isNull check, so the converter always
        // gets a non-null Long.
        Long modifiedTime = cursor.getLong(modifiedTimeIndex);
        variety.setModifiedTime(DateConverter.toDateTime(modifiedTime));
        // Archived is stored as an integer; any nonzero value reads as true.
        variety.setArchived(cursor.getInt(archivedIndex) != 0);
        variety.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
        list.add(variety);
      }
    } finally {
      cursor.close();
    }

    return list;
  }
}
