/*
 * Runs a Room query and maps every result row to a ChemicalEntity, returning them as an ArrayList.
 * Columns are looked up by name once, before the loop. Each row then copies its string columns
 * with null checks, converts modifiedTime through DateConverter and turns three integer flags into
 * booleans. The cursor is closed in finally even when mapping throws, and the query statement is
 * released when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import app.model.ChemicalEntity;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class DaldeRixCallable implements Callable {
  public final ChemicalDaoImpl repository;
  public final RoomSQLiteQuery statement;

  public DaldeRixCallable(final ChemicalDaoImpl repository,
      final RoomSQLiteQuery statement) {
    this.repository = repository;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    final ChemicalDaoImpl repository = this.repository;
    final Cursor columnIndex = DBUtil.query(repository.__db, statement, false);
    try {
      // Indices are resolved once by name, so the row loop reads by position and does not depend
      // on the order of the query's projection.
      final int localChemicalIdIndex = CursorUtil.getColumnIndex(columnIndex, "localChemicalId");
      final int serverIndex = CursorUtil.getColumnIndex(columnIndex, "serverId");
      final int orgIdIndex = CursorUtil.getColumnIndex(columnIndex, "orgId");
      final int nameIndex = CursorUtil.getColumnIndex(columnIndex, "name");
      final int typeIndex = CursorUtil.getColumnIndex(columnIndex, "type");
      final int categoryIndex = CursorUtil.getColumnIndex(columnIndex, "category");
      final int companyNameIndex = CursorUtil.getColumnIndex(columnIndex, "companyName");
      final int materialClassificationIndex = CursorUtil.getColumnIndex(columnIndex, "materialClassification");
      final int modifiedTimeIndex = CursorUtil.getColumnIndex(columnIndex, "modifiedTime");
      final int carrierIndex = CursorUtil.getColumnIndex(columnIndex, "carrier");
      final int archivedIndex = CursorUtil.getColumnIndex(columnIndex, "archived");
      final int restrictedUseIndex = CursorUtil.getColumnIndex(columnIndex, "restrictedUse");
      final int referenceIdIndex = CursorUtil.getColumnIndex(columnIndex, "referenceId");
      final int epaRegistrationIndex = CursorUtil.getColumnIndex(columnIndex, "epaRegistration");
      // Presized to the row count, so an empty result yields an empty list, never null.
      final ArrayList<ChemicalEntity> chemicalEntityArrayList = new ArrayList<ChemicalEntity>(columnIndex.getCount());
      while (columnIndex.moveToNext()) {
        final ChemicalEntity entity = new ChemicalEntity();
        final String itemId;
        if (columnIndex.isNull(localChemicalIdIndex)) {
          itemId = null;
        } else {
          itemId = columnIndex.getString(localChemicalIdIndex);
        }
        entity.setId(itemId);
        final String serverId;
        if (columnIndex.isNull(serverIndex)) {
          serverId = null;
        } else {
          serverId = columnIndex.getString(serverIndex);
        }
        entity.setServerId(serverId);
        final String orgId;
        if (columnIndex.isNull(orgIdIndex)) {
          orgId = null;
        } else {
          orgId = columnIndex.getString(orgIdIndex);
        }
        entity.setOrgId(orgId);
        final String name;
        if (columnIndex.isNull(nameIndex)) {
          name = null;
        } else {
          name = columnIndex.getString(nameIndex);
        }
        entity.setName(name);
        final String type;
        if (columnIndex.isNull(typeIndex)) {
          type = null;
        } else {
          type = columnIndex.getString(typeIndex);
        }
        entity.setType(type);
        final String categoryIndexValue;
        if (columnIndex.isNull(categoryIndex)) {
          categoryIndexValue = null;
        } else {
          categoryIndexValue = columnIndex.getString(categoryIndex);
        }
        entity.setCategory(categoryIndexValue);
        final String companyNameValue;
        if (columnIndex.isNull(companyNameIndex)) {
          companyNameValue = null;
        } else {
          companyNameValue = columnIndex.getString(companyNameIndex);
        }
        entity.setCompanyName(companyNameValue);
        final String materialClassificationIndexValue;
        if (columnIndex.isNull(materialClassificationIndex)) {
          materialClassificationIndexValue = null;
        } else {
          materialClassificationIndexValue = columnIndex.getString(materialClassificationIndex);
        }
        entity.setMaterialClassification(materialClassificationIndexValue);
        // getLong is read without a null check, so the boxed value passed to toDate is never null.
        final Long modifiedTimeValue = columnIndex.getLong(modifiedTimeIndex);
        // toDate is called statically. This call only dereferences the converter, so a null
        // __dateConverter throws a NullPointerException here.
        repository.__dateConverter.getClass();
        entity.setModifiedTime(DateConverter.toDate(modifiedTimeValue));
        // Any nonzero integer reads as true: 1 or 2 gives true, 0 gives false.
        entity.setCarrier(columnIndex.getInt(carrierIndex) != 0);
        entity.setArchived(columnIndex.getInt(archivedIndex) != 0);
        entity.setRestrictedUse(columnIndex.getInt(restrictedUseIndex) != 0);
        final String referenceIdValue;
        if (columnIndex.isNull(referenceIdIndex)) {
          referenceIdValue = null;
        } else {
          referenceIdValue = columnIndex.getString(referenceIdIndex);
        }
        entity.setReferenceId(referenceIdValue);
        final String epaRegistrationValue;
        if (columnIndex.isNull(epaRegistrationIndex)) {
          epaRegistrationValue = null;
        } else {
          epaRegistrationValue = columnIndex.getString(epaRegistrationIndex);
        }
        entity.setEpaRegistration(epaRegistrationValue);
        chemicalEntityArrayList.add(entity);
      }
      return chemicalEntityArrayList;
      } finally {
        columnIndex.close();
      }
  }

  @Override
  public final void finalize() {
    // Returns the RoomSQLiteQuery to Room's pool only when the callable is collected, so call may
    // run several times before then.
    statement.release();
  }
}
