/*
 * Reads the first row of a Room query into a TerminalEntity and returns null when the cursor is
 * empty. All 23 column indexes are resolved by name first, so a query missing any of them fails at
 * once. Device make, type and model are parsed through the DAO's converters and must come out
 * non-null. The two timestamps go through DateConverter, four JSON columns are decoded into lists,
 * and three integer columns become booleans. The cursor is closed in finally on every path,
 * including when a parse check throws.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.TerminalEntity;

import com.wellatec.api.axiom.generated.v3.DeviceMake;
import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.DeviceType;

import app.time.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class DeviceRecordQuery implements Callable {
   public final TerminalDaoImpl dao;
   public final RoomSQLiteQuery query;

   public DeviceRecordQuery(TerminalDaoImpl dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // The local DAO reference gives access to the database and every converter used below.
      TerminalDaoImpl dao = this.dao;
      Cursor cursor = DBUtil.query(dao.database, this.query, false);

      try {
         int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int deviceMakeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceMake");
         int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
         int deviceModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceModel");
         int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int hardwareTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareType");
         int hardwareStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hardwareStatus");
         int firmwareVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firmwareVersion");
         int comarOrderNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comarOrderNumber");
         int activeTransferDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeTransferDate");
         int registrationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
         int registrationStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "registrationStatus");
         int productPackagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productPackages");
         int subscriptionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptions");
         int associatedMachineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "associatedMachineId");
         int communicationModulesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "communicationModules");
         int managedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "managed");
         int subscriptionModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionModel");
         int decommissionedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decommissioned");
         int stolenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stolen");
         int capabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
         if (!cursor.moveToFirst()) {
            return null;
         }

         String orgId;
         if (cursor.isNull(orgIdIndex)) {
            orgId = null;
         } else {
            orgId = cursor.getString(orgIdIndex);
         }

         String id;
         if (cursor.isNull(idIndex)) {
            id = null;
         } else {
            id = cursor.getString(idIndex);
         }

         // value is a scratch string reused for each column that is handed to a converter instead
         // of being stored directly.
         String value;
         if (cursor.isNull(deviceMakeIndex)) {
            value = null;
         } else {
            value = cursor.getString(deviceMakeIndex);
         }

         // A NULL deviceMake column reaches the parser as null; if the parser returns null, the
         // whole read stops with IllegalStateException instead of building a partial entity.
         DeviceMake deviceMake = dao.terminalConverter.parseDeviceMake(value);
         if (deviceMake == null) {
            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceMake, but it was null.");
         }

         if (cursor.isNull(deviceTypeIndex)) {
            value = null;
         } else {
            value = cursor.getString(deviceTypeIndex);
         }

         // Device type is parsed by the DAO's operationConverter, not the converter used for make,
         // and follows the same non-null rule.
         DeviceType deviceType = dao.operationConverter.parseDeviceType(value);
         if (deviceType == null) {
            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceType, but it was null.");
         }

         if (cursor.isNull(deviceModelIndex)) {
            value = null;
         } else {
            value = cursor.getString(deviceModelIndex);
         }

         // Model is parsed by deviceConverter and must also be non-null.
         DeviceModel deviceModel = dao.deviceConverter.parseDeviceModel(value);
         if (deviceModel == null) {
            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceModel, but it was null.");
         }

         String serialNumber;
         if (cursor.isNull(serialNumberIndex)) {
            serialNumber = null;
         } else {
            serialNumber = cursor.getString(serialNumberIndex);
         }

         String type;
         if (cursor.isNull(typeIndex)) {
            type = null;
         } else {
            type = cursor.getString(typeIndex);
         }

         String hardwareType;
         if (cursor.isNull(hardwareTypeIndex)) {
            hardwareType = null;
         } else {
            hardwareType = cursor.getString(hardwareTypeIndex);
         }

         String hardwareStatus;
         if (cursor.isNull(hardwareStatusIndex)) {
            hardwareStatus = null;
         } else {
            hardwareStatus = cursor.getString(hardwareStatusIndex);
         }

         String firmwareVersion;
         if (cursor.isNull(firmwareVersionIndex)) {
            firmwareVersion = null;
         } else {
            firmwareVersion = cursor.getString(firmwareVersionIndex);
         }

         String comarOrderNumber;
         if (cursor.isNull(comarOrderNumberIndex)) {
            comarOrderNumber = null;
         } else {
            comarOrderNumber = cursor.getString(comarOrderNumberIndex);
         }

         // Date columns are read into a boxed Long so a NULL stays null instead of turning into 0
         // before conversion.
         Long timestamp;
         if (cursor.isNull(activeTransferDateIndex)) {
            timestamp = null;
         } else {
            timestamp = cursor.getLong(activeTransferDateIndex);
         }

         // This single null check on dateTimeConverter comes before both static toDateTime calls
         // below.
         dao.dateTimeConverter.getClass();
         DateTime activeTransferDate = DateConverter.toDateTime(timestamp);
         // timestamp is reset on both branches, so a NULL registration date never inherits the
         // transfer date.
         if (cursor.isNull(registrationDateIndex)) {
            timestamp = null;
         } else {
            timestamp = cursor.getLong(registrationDateIndex);
         }

         DateTime registrationDate = DateConverter.toDateTime(timestamp);
         String registrationStatus;
         if (cursor.isNull(registrationStatusIndex)) {
            registrationStatus = null;
         } else {
            registrationStatus = cursor.getString(registrationStatusIndex);
         }

         if (cursor.isNull(productPackagesIndex)) {
            value = null;
         } else {
            value = cursor.getString(productPackagesIndex);
         }

         // Each JSON list column uses its own converter field: rateConverter for productPackages,
         // extentConverter for subscriptions, pointConverter for communicationModules and
         // boundaryConverter for capabilities.
         ArrayList productPackages = dao.rateConverter.fromJsonArray(value);
         if (cursor.isNull(subscriptionsIndex)) {
            value = null;
         } else {
            value = cursor.getString(subscriptionsIndex);
         }

         ArrayList subscriptions = dao.extentConverter.fromJsonArray(value);
         String associatedMachineId;
         if (cursor.isNull(associatedMachineIdIndex)) {
            associatedMachineId = null;
         } else {
            associatedMachineId = cursor.getString(associatedMachineIdIndex);
         }

         if (cursor.isNull(communicationModulesIndex)) {
            value = null;
         } else {
            value = cursor.getString(communicationModulesIndex);
         }

         ArrayList communicationModules = dao.pointConverter.fromJsonArray(value);
         // managed, decommissioned and stolen are integers where any non-zero value, such as 2,
         // reads as true and 0 as false.
         boolean managed;
         if (cursor.getInt(managedIndex) != 0) {
            managed = true;
         } else {
            managed = false;
         }

         String subscriptionModel;
         if (cursor.isNull(subscriptionModelIndex)) {
            subscriptionModel = null;
         } else {
            subscriptionModel = cursor.getString(subscriptionModelIndex);
         }

         boolean decommissioned;
         if (cursor.getInt(decommissionedIndex) != 0) {
            decommissioned = true;
         } else {
            decommissioned = false;
         }

         boolean stolen;
         if (cursor.getInt(stolenIndex) != 0) {
            stolen = true;
         } else {
            stolen = false;
         }

         if (cursor.isNull(capabilitiesIndex)) {
            value = null;
         } else {
            value = cursor.getString(capabilitiesIndex);
         }

         ArrayList capabilities = dao.boundaryConverter.fromJsonArray(value);
         // The arguments follow the column read order above, so a new column needs a matching slot
         // in this call.
         return new TerminalEntity(orgId, id, deviceMake, deviceType, deviceModel, serialNumber, type, hardwareType,
               hardwareStatus, firmwareVersion, comarOrderNumber, activeTransferDate, registrationDate,
               registrationStatus, productPackages, subscriptions, associatedMachineId, communicationModules, managed,
               subscriptionModel, decommissioned, stolen, capabilities);
      } finally {
         cursor.close();
      }
   }

   /**
    * Returns the query to Room's pool only when this object is finalized, since call may run more
    * than once.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }
}
