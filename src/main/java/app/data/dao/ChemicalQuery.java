package app.data.dao;

import android.database.Cursor;

import app.oblanex.transfer.CursorHelper;
import app.model.ChemicalEntity;
import converters.DateConverter;
import util.DatabaseQueries;
import v4.RoomSqlQuery;

import java.util.concurrent.Callable;

/**
 * Loads at most one ChemicalEntity and returns null when the query has no rows. The query is
 * released in finalize rather than after call, so call can be repeated with the same bindings.
 */
public final class ChemicalQuery implements Callable {
  public final ChemicalDaoImpl dao;
  public final RoomSqlQuery query;

  public ChemicalQuery(ChemicalDaoImpl dao, RoomSqlQuery query) {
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
    Object result;
    try {
      // Indices are resolved by column name, so the SELECT may list columns in any order.
      int idIndex = CursorHelper.getColumnIndex(cursor, "localChemicalId");
      int serverIdIndex = CursorHelper.getColumnIndex(cursor, "serverId");
      int orgIdIndex = CursorHelper.getColumnIndex(cursor, "orgId");
      int nameIndex = CursorHelper.getColumnIndex(cursor, "name");
      int typeIndex = CursorHelper.getColumnIndex(cursor, "type");
      int categoryIndex = CursorHelper.getColumnIndex(cursor, "category");
      int companyNameIndex = CursorHelper.getColumnIndex(cursor, "companyName");
      int materialClassificationIndex = CursorHelper.getColumnIndex(cursor, "materialClassification");
      int modifiedTimeIndex = CursorHelper.getColumnIndex(cursor, "modifiedTime");
      int carrierIndex = CursorHelper.getColumnIndex(cursor, "carrier");
      int archivedIndex = CursorHelper.getColumnIndex(cursor, "archived");
      int restrictedUseIndex = CursorHelper.getColumnIndex(cursor, "restrictedUse");
      int referenceIdIndex = CursorHelper.getColumnIndex(cursor, "referenceId");
      int epaRegistrationIndex = CursorHelper.getColumnIndex(cursor, "epaRegistration");
      result = null;

      // Only the first row is mapped; any further rows are ignored.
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

        // modifiedTime is read without an isNull check, unlike the string columns, so a boxed
        // value is always passed to the converter.
        Long modifiedTime = cursor.getLong(modifiedTimeIndex);
        chemical.setModifiedTime(DateConverter.toDateTime(modifiedTime));
        // Carrier, archived and restrictedUse are integer columns; any nonzero value means true.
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
