/*
 * Reads at most one chemical row: call runs the bound query against the dao's database, maps the
 * first row into a ChemicalEntity, and returns null when the result is empty. Columns are looked
 * up by name, so their order in the SELECT does not matter. call never releases the query; the
 * same instance can run call repeatedly, and the query is released only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ChemicalQuery implements Callable {
  public final ChemicalDaoImpl dao;
  public final RoomSQLiteQuery query;

  public ChemicalQuery(ChemicalDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  /**
   * Releasing here instead of at the end of call lets this callable run more than once; the query
   * goes back to Room's pool only when the object is collected.
   */
  @Override
  public final void finalize() {
    this.query.release();
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false);
    Object result;
    // The finally block closes the cursor even when mapping a row throws, so a bad row cannot leak
    // the cursor.
    try {
      int idIndex = CursorUtil.getColumnIndex(cursor, "localChemicalId");
      int serverIdIndex = CursorUtil.getColumnIndex(cursor, "serverId");
      int orgIdIndex = CursorUtil.getColumnIndex(cursor, "orgId");
      int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
      int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
      int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
      int companyNameIndex = CursorUtil.getColumnIndex(cursor, "companyName");
      int materialClassificationIndex = CursorUtil.getColumnIndex(cursor, "materialClassification");
      int modifiedTimeIndex = CursorUtil.getColumnIndex(cursor, "modifiedTime");
      int carrierIndex = CursorUtil.getColumnIndex(cursor, "carrier");
      int archivedIndex = CursorUtil.getColumnIndex(cursor, "archived");
      int restrictedUseIndex = CursorUtil.getColumnIndex(cursor, "restrictedUse");
      int referenceIdIndex = CursorUtil.getColumnIndex(cursor, "referenceId");
      int epaRegistrationIndex = CursorUtil.getColumnIndex(cursor, "epaRegistration");
      result = null;

      // Only the first row is used and any further rows are ignored; an empty cursor leaves result
      // as null.
      if (cursor.moveToFirst()) {
        ChemicalEntity chemical = new ChemicalEntity();
        chemical.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
        chemical.setServerId(cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex));
        chemical.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
        chemical.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
        chemical.setType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
        chemical.setCategory(cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex));
        chemical.setCompanyName(cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex));
        chemical.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));

        // Unlike the string columns, modifiedTime, carrier, archived and restrictedUse are read
        // without a null check, so modifiedTime is always a non-null boxed value. The three flags
        // become true for any nonzero integer, so a stored 2 maps to true.
        Long modifiedTime = cursor.getLong(modifiedTimeIndex);
        chemical.setModifiedTime(DateConverter.toDateTime(modifiedTime));
        chemical.setCarrier(cursor.getInt(carrierIndex) != 0);
        chemical.setArchived(cursor.getInt(archivedIndex) != 0);
        chemical.setRestrictedUse(cursor.getInt(restrictedUseIndex) != 0);
        chemical.setReferenceId(cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex));
        chemical.setEpaRegistration(cursor.isNull(epaRegistrationIndex) ? null : cursor.getString(epaRegistrationIndex));
        result = chemical;
      }
    } finally {
      cursor.close();
    }

    return result;
  }
}
