package app.data.dao;

import android.database.Cursor;

import app.model.TerminalEntity;

import com.wellatec.api.axiom.generated.v3.DeviceMake;
import com.wellatec.api.axiom.generated.v3.DeviceModel;
import com.wellatec.api.axiom.generated.v3.DeviceType;

import dates.DateConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Loads at most one TerminalEntity. Any rows after the first are ignored.
 */
public final class DeviceRecordQuery implements Callable {
   public final TerminalDaoImpl dao;
   public final v4.f0_2 query;

   public DeviceRecordQuery(TerminalDaoImpl dao, v4.f0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      TerminalDaoImpl dao = this.dao;
      Cursor cursor = q.b_2.G(dao.database, this.query, false);

      try {
         int orgIdIndex = ll.f1_2.h(cursor, "orgId");
         int idIndex = ll.f1_2.h(cursor, "id");
         int deviceMakeIndex = ll.f1_2.h(cursor, "deviceMake");
         int deviceTypeIndex = ll.f1_2.h(cursor, "deviceType");
         int deviceModelIndex = ll.f1_2.h(cursor, "deviceModel");
         int serialNumberIndex = ll.f1_2.h(cursor, "serialNumber");
         int typeIndex = ll.f1_2.h(cursor, "type");
         int hardwareTypeIndex = ll.f1_2.h(cursor, "hardwareType");
         int hardwareStatusIndex = ll.f1_2.h(cursor, "hardwareStatus");
         int firmwareVersionIndex = ll.f1_2.h(cursor, "firmwareVersion");
         int comarOrderNumberIndex = ll.f1_2.h(cursor, "comarOrderNumber");
         int activeTransferDateIndex = ll.f1_2.h(cursor, "activeTransferDate");
         int registrationDateIndex = ll.f1_2.h(cursor, "registrationDate");
         int registrationStatusIndex = ll.f1_2.h(cursor, "registrationStatus");
         int productPackagesIndex = ll.f1_2.h(cursor, "productPackages");
         int subscriptionsIndex = ll.f1_2.h(cursor, "subscriptions");
         int associatedMachineIdIndex = ll.f1_2.h(cursor, "associatedMachineId");
         int communicationModulesIndex = ll.f1_2.h(cursor, "communicationModules");
         int managedIndex = ll.f1_2.h(cursor, "managed");
         int subscriptionModelIndex = ll.f1_2.h(cursor, "subscriptionModel");
         int decommissionedIndex = ll.f1_2.h(cursor, "decommissioned");
         int stolenIndex = ll.f1_2.h(cursor, "stolen");
         int capabilitiesIndex = ll.f1_2.h(cursor, "capabilities");
         // When there is no row, the result is null rather than an exception.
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

         String value;
         if (cursor.isNull(deviceMakeIndex)) {
            value = null;
         } else {
            value = cursor.getString(deviceMakeIndex);
         }

         // Make, type and model must convert to non-null values. Otherwise the read fails with
         // IllegalStateException, and finally still closes the cursor.
         DeviceMake deviceMake = dao.terminalConverter.toDeviceMake(value);
         if (deviceMake == null) {
            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceMake, but it was null.");
         }

         if (cursor.isNull(deviceTypeIndex)) {
            value = null;
         } else {
            value = cursor.getString(deviceTypeIndex);
         }

         DeviceType deviceType = dao.operationConverter.toDeviceType(value);
         if (deviceType == null) {
            throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.DeviceType, but it was null.");
         }

         if (cursor.isNull(deviceModelIndex)) {
            value = null;
         } else {
            value = cursor.getString(deviceModelIndex);
         }

         DeviceModel deviceModel = dao.deviceConverter.toDeviceModel(value);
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

         // Both dates may be null. A NULL column passes null to toDateTime.
         Long timestamp;
         if (cursor.isNull(activeTransferDateIndex)) {
            timestamp = null;
         } else {
            timestamp = cursor.getLong(activeTransferDateIndex);
         }

         // This only checks that the converter exists. One check covers both dates, because
         // toDateTime is static.
         dao.dateTimeConverter.getClass();
         DateTime activeTransferDate = DateConverter.toDateTime(timestamp);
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

         // productPackages, subscriptions, communicationModules and capabilities each go through a
         // different dao converter. All of them return ArrayList, so swapping two would still
         // compile.
         ArrayList productPackages = dao.rateConverter.parseList(value);
         if (cursor.isNull(subscriptionsIndex)) {
            value = null;
         } else {
            value = cursor.getString(subscriptionsIndex);
         }

         ArrayList subscriptions = dao.extentConverter.parseList(value);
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

         ArrayList communicationModules = dao.pointConverter.parseList(value);
         boolean managed;
         // Flags are stored as integers, and any nonzero value means true.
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

         ArrayList capabilities = dao.capabilitiesConverter.parseList(value);
         // The arguments are positional, and many neighbours share a type (String, DateTime,
         // ArrayList, boolean), so a swapped pair would still compile. The order must follow
         // TerminalEntity's constructor.
         return new TerminalEntity(orgId, id, deviceMake, deviceType, deviceModel, serialNumber, type, hardwareType,
               hardwareStatus, firmwareVersion, comarOrderNumber, activeTransferDate, registrationDate,
               registrationStatus, productPackages, subscriptions, associatedMachineId, communicationModules, managed,
               subscriptionModel, decommissioned, stolen, capabilities);
      } finally {
         // This runs on every exit, including the early null return and the converter exceptions.
         cursor.close();
      }
   }

   /**
    * This runs only when the garbage collector reclaims the callable, so the query may be released
    * long after call() returns, or never.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }
}
