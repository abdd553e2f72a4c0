/*
 * A Room update adapter that writes a DisplayEntity back over the row that matches its orgId and
 * id. Plain string fields bind directly. deviceMake, deviceType, deviceModel and monitors are
 * first serialized to JSON through converters held by the DisplayDao.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.DisplayEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DisplayUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final DisplayDao repository;

  public DisplayUpdateAdapter(final DisplayDao repository, AppDatabase database) {
    super(database);
    this.repository = repository;
  }

  @Override
  public final String createQuery() {
    // The ten SET placeholders come first and the two WHERE keys are at 11 and 12, so orgId and id
    // are each bound twice.
    return "UPDATE `DisplayEntity` SET `orgId` = ?,`id` = ?,`deviceMake` = ?,`deviceType` = ?,`deviceModel` = ?,`associatedMachineId` = ?,`serialNumber` = ?,`type` = ?,`firmwareVersion` = ?,`monitors` = ? WHERE `orgId` = ? AND `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object value) {
    final DisplayEntity entity = (DisplayEntity) value;
    if (entity.orgId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.orgId);
    }
    if (entity.getId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.getId());
    }
    final String deviceMakeValue;
    final DisplayDao repository = this.repository;
    // A converter that returns null makes the column SQL NULL.
    deviceMakeValue = repository.displayConverter.toJson(entity.deviceMake);
    if (deviceMakeValue == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, deviceMakeValue);
    }
    final String deviceTypeValue;
    deviceTypeValue = repository.listConverter.toJson(entity.deviceType);
    if (deviceTypeValue == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, deviceTypeValue);
    }
    final String valueDeviceModelValue;
    valueDeviceModelValue = repository.pointConverter.toJson(entity.deviceModel);
    if (valueDeviceModelValue == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, valueDeviceModelValue);
    }
    if (entity.getAssociatedMachineId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.getAssociatedMachineId());
    }
    if (entity.serialNumber == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, entity.serialNumber);
    }
    if (entity.getType() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, entity.getType());
    }
    if (entity.firmwareVersion == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.firmwareVersion);
    }
    final String monitorsValue;
    // The codec is called statically. This call only dereferences entityConverter, so a null
    // converter throws a NullPointerException before monitors is serialized.
    repository.entityConverter.getClass();
    monitorsValue = AxiomJsonCodec.toJson(entity.monitors);
    stmt.bindString(10, monitorsValue);
    // key columns of the WHERE clause
    if (entity.orgId == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, entity.orgId);
    }
    if (entity.getId() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, entity.getId());
    }
  }
}
