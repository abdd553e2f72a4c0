package com.wellatec.myoperations.data.local;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import app.data.dao.AppliedFilterDaoImpl;
import app.data.dao.FieldOperationDao;

import v4.g_2;

@SuppressWarnings({"unchecked", "deprecation", "this-escape"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile AppliedFilterDaoImpl _appliedFilterDao;

  public volatile FieldOperationDao _fieldOperationDao;

  // Builds the open helper for this database. The anonymous object passed in holds the whole
  // schema: a creates it, b drops it, d prepares each opened connection, and g checks an existing
  // file against it. The 52 tables in a, b and g must stay in step. A table added to one and not
  // the others is either never created, never dropped, or never checked.
  @Override
  public final c5.c_2 f(g_2 config) {
    // The first of the two strings after this helper object must stay identical to the identity
    // value that a writes into room_master_table. If one is changed without the other, the two
    // values no longer agree.
    final v4.e0_2 _openHelper = new v4.e0_2(config, new v4.e0_2.a_2(135) {
      // Creates all tables, indices and the room master table.
      @Override
      public final void a(d5.c_2 db) {
        // Every statement uses IF NOT EXISTS, so running a over a file that already holds some of
        // these tables keeps those tables unchanged. Their shape is then checked only by g.
        // Editing a CREATE statement therefore also means editing the matching block in g.
        db.s("CREATE TABLE IF NOT EXISTS `AppliedFilterEntity` (`scope` TEXT NOT NULL, `type` TEXT NOT NULL, `filterKey` TEXT NOT NULL, PRIMARY KEY(`scope`, `type`, `filterKey`))");
        // BoundaryEntity is created before FieldEntity, which it references. SQLite does not check
        // that a parent table exists at CREATE time, only when rows change, so the order of these
        // statements is free. The foreign key names FieldEntity's composite primary key in the
        // same order, (organizationId, serverId). SQLite requires the parent columns to be the
        // primary key or a unique index, so reordering FieldEntity's key would make every change
        // to this table fail. Column names that contain '-' must stay in backquotes in any SQL, or
        // SQLite reads the hyphen as a minus sign. The key is (boundary-orgId, boundary-serverId),
        // so the same server id may appear once under each org.
        db.s("CREATE TABLE IF NOT EXISTS `BoundaryEntity` (`boundary-serverId` TEXT NOT NULL, `boundary-orgId` TEXT NOT NULL, `boundary-fieldId` TEXT NOT NULL, `boundary-name` TEXT, `sourceType` TEXT, `createdTime` INTEGER NOT NULL, `boundary-modifiedTime` INTEGER, `boundary-isArchived` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isIrrigated` INTEGER NOT NULL, `area-value` REAL, `area-unit` TEXT, `workable_area-value` REAL, `workable_area-unit` TEXT, `extent-top_left-lat` REAL, `extent-top_left-lon` REAL, `extent-bottom_right-lat` REAL, `extent-bottom_right-lon` REAL, PRIMARY KEY(`boundary-orgId`, `boundary-serverId`), FOREIGN KEY(`boundary-orgId`, `boundary-fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-fieldId` ON `BoundaryEntity` (`boundary-fieldId`)");
        // SQLite can use a multi-column index only through a leading run of its columns. This one
        // helps only lookups that constrain boundary-orgId first, then optionally
        // extent-top_left-lat, then extent-bottom_right-lat.
        db.s("CREATE INDEX IF NOT EXISTS `index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat` ON `BoundaryEntity` (`boundary-orgId`, `extent-top_left-lat`, `extent-bottom_right-lat`)");
        // One row per (machineId, eventTimestamp); a second insert with the same pair conflicts.
        // Deleting the MachineEntity row removes its breadcrumbs, but only on connections where d
        // has turned foreign keys on.
        db.s("CREATE TABLE IF NOT EXISTS `BreadcrumbEntity` (`machineId` TEXT NOT NULL, `eventTimestamp` INTEGER NOT NULL, `heading` INTEGER, `speed` REAL, `speedUnit` TEXT, `machineState` TEXT NOT NULL, `isDisposable` INTEGER NOT NULL, `point-lat` REAL, `point-lon` REAL, PRIMARY KEY(`machineId`, `eventTimestamp`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineId` ON `BreadcrumbEntity` (`machineId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_machineState` ON `BreadcrumbEntity` (`machineState`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_BreadcrumbEntity_eventTimestamp` ON `BreadcrumbEntity` (`eventTimestamp`)");
        // FieldEntity is the parent of BoundaryEntity, FieldOperationEntity, GuidanceLineEntity
        // and PrescriptionEntity, so deleting a field cascades into all four and on into their own
        // children. An insert that omits farmId stores the declared default instead of failing NOT
        // NULL. farmId has no foreign key, so deleting a FarmEntity row leaves fields that name it
        // untouched.
        db.s("CREATE TABLE IF NOT EXISTS `FieldEntity` (`organizationId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT, `isArchived` INTEGER NOT NULL, `farmName` TEXT, `clientName` TEXT, `farmId` TEXT NOT NULL DEFAULT '', `field-guidanceLineServerIds` TEXT, `field-lastModified` INTEGER, PRIMARY KEY(`organizationId`, `serverId`))");
        // Deleting a field removes its operations. Each removed operation in turn removes its
        // SummaryAnalysisEntity, FieldOperationUploadStatusEntity, FieldOperationMachineLinkEntity
        // and CottonHarvestIdentificationModuleEntity rows. MapLayerImageStatusEntity has no
        // foreign key to this table, so its rows remain. An insert that omits isActiveFieldOp gets
        // 'NOT_ACTIVE' rather than failing NOT NULL.
        db.s("CREATE TABLE IF NOT EXISTS `FieldOperationEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `isActiveFieldOp` TEXT NOT NULL DEFAULT 'NOT_ACTIVE', `type` TEXT, `adaptMachineType` TEXT, `cropSeason` TEXT, `modifiedTime` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `cropName` TEXT, `product` TEXT, `varieties` TEXT, `measurementTypes` TEXT, `fieldOperationMachines` TEXT, `fieldOperationObneRio` TEXT, `eventMeasurements` TEXT, `docMapType` TEXT, `uploadStatusId` TEXT, `fieldOperation-lastModified` INTEGER, `liveId` TEXT, `cottonModulesDownloaded` INTEGER NOT NULL, `unit` TEXT, `value` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_fieldId` ON `FieldOperationEntity` (`fieldId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId` ON `FieldOperationEntity` (`orgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_type` ON `FieldOperationEntity` (`cropSeason`, `type`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_type_endDate` ON `FieldOperationEntity` (`orgId`, `type`, `endDate`)");
        // These indices share leading columns, and each serves only a leading run of its own
        // columns. For example, index_FieldOperationEntity_orgId_fieldId_endDate serves orgId
        // alone or orgId with fieldId, but not fieldId alone. That is why
        // index_FieldOperationEntity_fieldId exists separately.
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_fieldId_endDate` ON `FieldOperationEntity` (`orgId`, `fieldId`, `endDate`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_endDate` ON `FieldOperationEntity` (`orgId`, `endDate`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_cropSeason_cropName_value_type` ON `FieldOperationEntity` (`cropSeason`, `cropName`, `value`, `type`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_type_cropSeason_cropName` ON `FieldOperationEntity` (`type`, `cropSeason`, `cropName`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationEntity_orgId_cropSeason_cropName_type` ON `FieldOperationEntity` (`orgId`, `cropSeason`, `cropName`, `type`)");
        // With AUTOINCREMENT, SQLite keeps the highest id ever used in sqlite_sequence and never
        // hands it out again. Ids of these change requests only grow, even after rows are deleted.
        // Deleting the ChemicalEntity row removes its pending requests.
        db.s("CREATE TABLE IF NOT EXISTS `ChemicalChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localChemicalId` TEXT NOT NULL, `date` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localChemicalId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_ChemicalChangeRequestEntity_localChemicalId` ON `ChemicalChangeRequestEntity` (`localChemicalId`)");
        // localFileResourceId may be NULL. SQLite skips the foreign-key check when a child column
        // is NULL, so such a row is accepted and is never removed by a cascade.
        db.s("CREATE TABLE IF NOT EXISTS `FileResourceChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localFileResourceId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localFileResourceId`) REFERENCES `FileResourceEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_FileResourceChangeRequestEntity_localFileResourceId` ON `FileResourceChangeRequestEntity` (`localFileResourceId`)");
        // No foreign key here, so these rows stay when the flag or file resource they name is
        // deleted.
        db.s("CREATE TABLE IF NOT EXISTS `FileResourceDeleteChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flagServerId` TEXT, `serverId` TEXT, `orgId` TEXT, `attempts` INTEGER NOT NULL)");
        // flagId may be NULL, which SQLite accepts without a parent row. Deleting a flag removes
        // its file resources, and through them their FileResourceChangeRequestEntity rows.
        db.s("CREATE TABLE IF NOT EXISTS `FileResourceEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `flagId` TEXT, `timestamp` INTEGER, `dataDownloadDate` INTEGER, `mimeType` TEXT, `localDataPath` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`flagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_FileResourceEntity_flagId` ON `FileResourceEntity` (`flagId`)");
        // ZalleVioEntity heads a three-level chain. Deleting a category removes its flags,
        // those flags' file resources, and the change requests hanging off each level.
        // localCategoryId may be NULL, and such a flag has no category and is outside that chain.
        db.s("CREATE TABLE IF NOT EXISTS `FlagEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `localCategoryId` TEXT, `createdDate` INTEGER, `lastModifiedDate` INTEGER, `orgId` TEXT, `archived` INTEGER NOT NULL, `geometry` TEXT, `notes` TEXT, `fieldId` TEXT, `metadatas` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`localCategoryId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_FlagEntity_localCategoryId` ON `FlagEntity` (`localCategoryId`)");
        // A NULL localZalleVioId passes the foreign-key check and is never cascaded.
        db.s("CREATE TABLE IF NOT EXISTS `ZalleVioChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localZalleVioId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localZalleVioId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_ZalleVioChangeRequestEntity_localZalleVioId` ON `ZalleVioChangeRequestEntity` (`localZalleVioId`)");
        // The primary key is localZalleVioId alone, so there is at most one preference change
        // request per category. A second insert for the same category conflicts.
        db.s("CREATE TABLE IF NOT EXISTS `ZalleVioPreferenceChangeRequestEntity` (`localZalleVioId` TEXT NOT NULL, `serverPreferenceId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, PRIMARY KEY(`localZalleVioId`), FOREIGN KEY(`localZalleVioId`) REFERENCES `ZalleVioEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_ZalleVioPreferenceChangeRequestEntity_localZalleVioId` ON `ZalleVioPreferenceChangeRequestEntity` (`localZalleVioId`)");
        db.s("CREATE TABLE IF NOT EXISTS `ZalleVioEntity` (`id` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT, `title` TEXT, `sourceNode` TEXT, `preferred` INTEGER NOT NULL, `createdDate` INTEGER, `lastModifiedDate` INTEGER, `prefId` TEXT, `prefKey` TEXT, `hexColor` TEXT, PRIMARY KEY(`id`))");
        // Deleting a flag removes its change requests. A NULL localFlagId passes the check and is
        // never cascaded.
        db.s("CREATE TABLE IF NOT EXISTS `FlagChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localFlagId` TEXT, `date` INTEGER, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localFlagId`) REFERENCES `FlagEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_FlagChangeRequestEntity_localFlagId` ON `FlagChangeRequestEntity` (`localFlagId`)");
        // The key is (orgId, startDate, type). endDateInclusive is not part of it, so two ranges
        // with the same org, start and type cannot both be stored even if their ends differ.
        // startDate is TEXT, so it compares as text.
        db.s("CREATE TABLE IF NOT EXISTS `SolbeLorStatusEntity` (`orgId` TEXT NOT NULL, `status` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDateInclusive` TEXT NOT NULL, `lastSyncTime` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `startDate`, `type`))");
        // The key is serverId alone, unlike FieldEntity. One row per server id across all orgs,
        // and no foreign key to OrgEntity.
        db.s("CREATE TABLE IF NOT EXISTS `ImplementEntity` (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `equipmentMakeName` TEXT, `equipmentModelName` TEXT, `equipmentTypeName` TEXT, `vin` TEXT, PRIMARY KEY(`serverId`))");
        // The key is serverId alone. Deleting the org removes the machine, and through it the
        // machine's BreadcrumbEntity and MachineTagLinkEntity rows.
        db.s("CREATE TABLE IF NOT EXISTS `MachineEntity` (`serverId` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `name` TEXT NOT NULL, `vin` TEXT, `guid` TEXT NOT NULL, `visualizationCategory` TEXT NOT NULL, `modelYear` TEXT, `productKey` TEXT, `engineSerialNumber` TEXT, `telematicsState` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `categoryName` TEXT, `makeName` TEXT, `modelName` TEXT, `fuelLevel` REAL NOT NULL, `defLevel` REAL NOT NULL, `alerts` TEXT, `equipmentType` TEXT, `icon` TEXT NOT NULL, `terminals` TEXT NOT NULL, `displays` TEXT NOT NULL, `equipmentApexCategory` TEXT, `equipmentTypeCategoryForFilter` TEXT NOT NULL, PRIMARY KEY(`serverId`), FOREIGN KEY(`organizationId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // No foreign key to OrgEntity, so deleting an org leaves its operators.
        db.s("CREATE TABLE IF NOT EXISTS `OperatorEntity` (`orgId` TEXT NOT NULL, `guid` TEXT NOT NULL, `name` TEXT NOT NULL, `license` TEXT, `dateModified` INTEGER NOT NULL, `archived` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        // OrgEntity is the parent of MachineEntity, GroupedNotificationsEntity,
        // ZalmeLorEntity, PlannedWorkChangeRequestEntity, StaffEntity, TerminalEntity and
        // DisplayEntity. Deleting an org cascades through all of them and further down to
        // breadcrumbs, tag links, plan work assignments and their implements. Omitted
        // organizationPreferences or addresses get their declared default rather than failing NOT
        // NULL.
        db.s("CREATE TABLE IF NOT EXISTS `OrgEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `member` INTEGER NOT NULL, `organizationPreferences` TEXT NOT NULL DEFAULT '[]', `addresses` TEXT NOT NULL DEFAULT '[]', `links` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting the FieldOperationEntity row removes its analyses. An insert that omits
        // hideRecord stores 0.
        db.s("CREATE TABLE IF NOT EXISTS `SummaryAnalysisEntity` (`analysis-id` TEXT NOT NULL, `fieldOperationId` TEXT NOT NULL, `analysis-type` TEXT NOT NULL, `summaryProductName` TEXT, `areaValue` REAL NOT NULL, `areaUnit` TEXT, `lastOperationDate` INTEGER, `totalMaterialUnit` TEXT, `averageMaterialUnit` TEXT, `totalMaterialValue` REAL NOT NULL, `totalMaterialSliceValue` REAL NOT NULL, `areaSliceValue` REAL NOT NULL, `weightedSpeed` REAL NOT NULL, `weightedSpeedUnit` TEXT, `hideRecord` INTEGER NOT NULL DEFAULT 0, `compositeProductName` TEXT, `averageYieldUnit` TEXT, `totalMoisture` REAL NOT NULL, `totalYield` REAL NOT NULL, `totalYieldUnit` TEXT, `wetMass` REAL NOT NULL, `wetMassUnit` TEXT, `averageWetMassUnit` TEXT, `passName` TEXT, `productAreaValue` REAL NOT NULL, `productAreaUnit` TEXT, `productTotalMaterial` REAL NOT NULL, `productTotalMaterialUnit` TEXT, `productAverageMaterialUnit` TEXT, `weightedDepth` REAL NOT NULL, `averageDepthUnit` TEXT, PRIMARY KEY(`analysis-id`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_fieldOperationId` ON `SummaryAnalysisEntity` (`fieldOperationId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_analysis-id` ON `SummaryAnalysisEntity` (`analysis-id`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_summaryProductName` ON `SummaryAnalysisEntity` (`summaryProductName`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_SummaryAnalysisEntity_lastOperationDate` ON `SummaryAnalysisEntity` (`lastOperationDate`)");
        // ChemicalEntity is referenced three ways. Deleting a chemical removes its
        // ChemicalChangeRequestEntity rows and its LorneTroComponentEntity rows. If it is some tank
        // mix's localCarrierId, it also removes that whole tank mix, and with it the mix's
        // components and LorneTroChangeRequestEntity rows.
        db.s("CREATE TABLE IF NOT EXISTS `ChemicalEntity` (`localChemicalId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `companyName` TEXT NOT NULL, `materialClassification` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `carrier` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `restrictedUse` INTEGER NOT NULL, `referenceId` TEXT, `epaRegistration` TEXT, PRIMARY KEY(`localChemicalId`))");
        db.s("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_orgId` ON `ChemicalEntity` (`orgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_orgId_serverId` ON `ChemicalEntity` (`orgId`, `serverId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_ChemicalEntity_localChemicalId` ON `ChemicalEntity` (`localChemicalId`)");
        // Deleting a variety removes its VarietyChangeRequestEntity rows; nothing else references
        // this table.
        db.s("CREATE TABLE IF NOT EXISTS `VarietyEntity` (`localVarietyId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `cropName` TEXT NOT NULL, `companyName` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `referenceId` TEXT, PRIMARY KEY(`localVarietyId`))");
        db.s("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_orgId` ON `VarietyEntity` (`orgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_orgId_serverId` ON `VarietyEntity` (`orgId`, `serverId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_VarietyEntity_localVarietyId` ON `VarietyEntity` (`localVarietyId`)");
        // localCarrierId is NOT NULL, so every tank mix needs an existing ChemicalEntity row as
        // its carrier whenever foreign keys are on.
        db.s("CREATE TABLE IF NOT EXISTS `LorneTroEntity` (`lorneTroId` TEXT NOT NULL, `serverId` TEXT, `orgId` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT, `sourceNode` TEXT NOT NULL, `archived` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `materialClassification` TEXT NOT NULL, `targetCrops` TEXT NOT NULL, `localCarrierId` TEXT NOT NULL, `solution_rate_value` REAL, `solution_rate_unit` TEXT, `carrier_rate_value` REAL, `carrier_rate_unit` TEXT, PRIMARY KEY(`lorneTroId`), FOREIGN KEY(`localCarrierId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_orgId` ON `LorneTroEntity` (`orgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_orgId_serverId` ON `LorneTroEntity` (`orgId`, `serverId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_LorneTroEntity_lorneTroId` ON `LorneTroEntity` (`lorneTroId`)");
        // No foreign keys; orgId may be NULL.
        db.s("CREATE TABLE IF NOT EXISTS `CropTypesEntity` (`cropTypeId` TEXT NOT NULL, `name` TEXT NOT NULL, `orgId` TEXT, `harvestMachineType` TEXT NOT NULL, `lastUsed` INTEGER, `active` INTEGER NOT NULL, `density_factor_value` REAL, `density_factor_unit` TEXT, `standard_payable_moisture_value` REAL, `standard_payable_moisture_unit` TEXT, PRIMARY KEY(`cropTypeId`))");
        // The key order is (orgId, season, crop, operationType), which differs from the column
        // order: operationType is declared before crop. The key positions checked in g follow this
        // clause.
        db.s("CREATE TABLE IF NOT EXISTS `SeasonProgressEntity` (`orgId` TEXT NOT NULL, `season` TEXT NOT NULL, `operationType` TEXT NOT NULL, `crop` TEXT NOT NULL, `synced` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `area` REAL, PRIMARY KEY(`orgId`, `season`, `crop`, `operationType`))");
        db.s("CREATE INDEX IF NOT EXISTS `index_SeasonProgressEntity_orgId` ON `SeasonProgressEntity` (`orgId`)");
        // DEFERRABLE INITIALLY DEFERRED moves this foreign-key check to commit. Inside one
        // transaction a notification may be written before its OrgEntity row, and the commit fails
        // only if the org is still missing then. Every other foreign key in this schema is checked
        // at the end of each statement.
        db.s("CREATE TABLE IF NOT EXISTS `GroupedNotificationsEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL, `geometries` TEXT NOT NULL, `title` TEXT, `text` TEXT, `author` TEXT, `severity` TEXT, `sortDate` INTEGER, `sourceEvent` TEXT, `type` TEXT NOT NULL, `minimizedNotifications` TEXT, `occurrences` TEXT NOT NULL, `engineHours` TEXT NOT NULL, `durationSeconds` TEXT NOT NULL, `machineName` TEXT NOT NULL, `machineId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        db.s("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_sortDate` ON `GroupedNotificationsEntity` (`sortDate`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId_sortDate` ON `GroupedNotificationsEntity` (`orgId`, `sortDate`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_GroupedNotificationsEntity_orgId` ON `GroupedNotificationsEntity` (`orgId`)");
        // No foreign key to FieldOperationEntity, so these rows stay when the operation is
        // deleted. One path per (operationId, docMapType).
        db.s("CREATE TABLE IF NOT EXISTS `MapLayerImageStatusEntity` (`operationId` TEXT NOT NULL, `docMapType` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`operationId`, `docMapType`))");
        // All four columns form the key, so a row is a duplicate only when all four match.
        db.s("CREATE TABLE IF NOT EXISTS `BusinessActivityEntity` (`orgId` TEXT NOT NULL, `userName` TEXT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`orgId`, `userName`, `code`, `name`))");
        db.s("CREATE INDEX IF NOT EXISTS `index_BusinessActivityEntity_orgId` ON `BusinessActivityEntity` (`orgId`)");
        // ZalmeLorEntity is the parent of PlannedWorkChangeRequestEntity and
        // PlanWorkAssignmentEntity, both through localId. An omitted autoPath stores 0.
        db.s("CREATE TABLE IF NOT EXISTS `ZalmeLorEntity` (`localId` TEXT NOT NULL, `zalmeLorServerId` TEXT, `orgId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `lastModifiedTime` INTEGER NOT NULL, `workOrderId` TEXT, `workDescriptor` TEXT, `autoPath` INTEGER NOT NULL DEFAULT 0, `operations` TEXT, `instructions` TEXT, `workType` TEXT, `sequenceNumber` REAL, `season` TEXT, `guidanceLineServerIds` TEXT, `status` TEXT, `fieldServerId` TEXT, `boundaryServerId` TEXT, `calculatedAt` INTEGER, `lastWorkedAt` INTEGER, `completedFieldAcres` REAL, `completedFieldArea` REAL, `completedFieldAreaUnit` TEXT, `completedFieldAreaVrId` TEXT, `machineIsActive` INTEGER, `remainingFieldAcres` REAL, `remainingTimeToCompletionInSeconds` REAL, `workPlanStatus` TEXT, `workPlanTransferStatus` TEXT, `sentToNumberOfMachines` INTEGER, `importedByNumberOfMachines` INTEGER, PRIMARY KEY(`localId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId` ON `ZalmeLorEntity` (`orgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_ZalmeLorEntity_orgId_zalmeLorServerId` ON `ZalmeLorEntity` (`orgId`, `zalmeLorServerId`)");
        // The foreign-key column is local-field-operation-id. The hyphens require backquotes in
        // any SQL.
        db.s("CREATE TABLE IF NOT EXISTS `FieldOperationUploadStatusEntity` (`guid` TEXT NOT NULL, `fieldOperationLink` TEXT NOT NULL, `processingLink` TEXT NOT NULL, `status` INTEGER NOT NULL, `creationDate` INTEGER NOT NULL, `local-field-operation-id` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`guid`), FOREIGN KEY(`local-field-operation-id`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_FieldOperationUploadStatusEntity_local-field-operation-id` ON `FieldOperationUploadStatusEntity` (`local-field-operation-id`)");
        db.s("CREATE TABLE IF NOT EXISTS `ProductCompanyEntity` (`companyName` TEXT NOT NULL, `lastUsed` INTEGER, PRIMARY KEY(`companyName`))");
        db.s("CREATE TABLE IF NOT EXISTS `VarietyChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localVarietyId` TEXT NOT NULL, `date` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localVarietyId`) REFERENCES `VarietyEntity`(`localVarietyId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_VarietyChangeRequestEntity_localVarietyId` ON `VarietyChangeRequestEntity` (`localVarietyId`)");
        db.s("CREATE TABLE IF NOT EXISTS `LorneTroChangeRequestEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localLorneTroId` TEXT NOT NULL, `date` INTEGER NOT NULL, `orgId` TEXT NOT NULL, `attempts` INTEGER NOT NULL, FOREIGN KEY(`localLorneTroId`) REFERENCES `LorneTroEntity`(`lorneTroId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_LorneTroChangeRequestEntity_localLorneTroId` ON `LorneTroChangeRequestEntity` (`localLorneTroId`)");
        // One rate per (lorneTroId, localChemicalId), and deleting either parent removes the row.
        // The primary-key index leads with lorneTroId, so the separate localChemicalId index is
        // what serves lookups and cascades by chemical alone.
        db.s("CREATE TABLE IF NOT EXISTS `LorneTroComponentEntity` (`lorneTroId` TEXT NOT NULL, `localChemicalId` TEXT NOT NULL, `rate_value` REAL NOT NULL, `rate_unit` TEXT NOT NULL, PRIMARY KEY(`lorneTroId`, `localChemicalId`), FOREIGN KEY(`lorneTroId`) REFERENCES `LorneTroEntity`(`lorneTroId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`localChemicalId`) REFERENCES `ChemicalEntity`(`localChemicalId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_LorneTroComponentEntity_localChemicalId` ON `LorneTroComponentEntity` (`localChemicalId`)");
        // At most one request per (orgId, localPlannedWorkId, changeRequestType); a second request
        // of the same type conflicts. Either the planned work or the org being deleted removes it.
        db.s("CREATE TABLE IF NOT EXISTS `PlannedWorkChangeRequestEntity` (`orgId` TEXT NOT NULL, `localPlannedWorkId` TEXT NOT NULL, `changeRequestType` TEXT NOT NULL, `attempts` INTEGER NOT NULL, PRIMARY KEY(`orgId`, `localPlannedWorkId`, `changeRequestType`), FOREIGN KEY(`localPlannedWorkId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_PlannedWorkChangeRequestEntity_localPlannedWorkId` ON `PlannedWorkChangeRequestEntity` (`localPlannedWorkId`)");
        // fieldId is NOT NULL, so the foreign key is always checked. Every row needs a FieldEntity
        // row with the same (organizationId, serverId) whenever foreign keys are on, including
        // rows stored with the column's default.
        db.s("CREATE TABLE IF NOT EXISTS `GuidanceLineEntity` (`serverId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `fieldId` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL, `name` TEXT NOT NULL, `modifiedTime` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `sourceNode` TEXT NOT NULL, `aPoint` TEXT, `bPoint` TEXT, `centerPoint` TEXT, `radius` REAL, `shapes` TEXT, PRIMARY KEY(`orgId`, `serverId`), FOREIGN KEY(`orgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The column named new is a SQL keyword and must stay quoted in backquotes.
        db.s("CREATE TABLE IF NOT EXISTS `FileEntity` (`serverId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `archived` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `delayProcessing` INTEGER NOT NULL, `format` TEXT, `manufacturer` TEXT, `name` TEXT, `nativeSize` INTEGER, `new` INTEGER NOT NULL, `shared` INTEGER NOT NULL, `source` TEXT, `status` TEXT, `transferPending` INTEGER NOT NULL, `type` TEXT, `visibleViaShare` TEXT, PRIMARY KEY(`orgId`, `serverId`))");
        db.s("CREATE INDEX IF NOT EXISTS `index_FileEntity_orgId` ON `FileEntity` (`orgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_FileEntity_orgId_serverId` ON `FileEntity` (`orgId`, `serverId`)");
        // Both foreign keys share rxOrgId. When fieldId or fileId is NULL, SQLite skips that key's
        // check, so a prescription may lack a field or a file. When present, deleting either
        // parent removes the prescription. FileEntity's key is (orgId, serverId) in that order,
        // although serverId is declared first, and this reference follows the key order.
        db.s("CREATE TABLE IF NOT EXISTS `PrescriptionEntity` (`rxServerId` TEXT NOT NULL, `rxOrgId` TEXT NOT NULL, `previewUrl` TEXT, `fieldId` TEXT, `fileId` TEXT, `minLatitude` REAL, `maxLatitude` REAL, `minLongitude` REAL, `maxLongitude` REAL, PRIMARY KEY(`rxOrgId`, `rxServerId`), FOREIGN KEY(`rxOrgId`, `fieldId`) REFERENCES `FieldEntity`(`organizationId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`rxOrgId`, `fileId`) REFERENCES `FileEntity`(`orgId`, `serverId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_rxOrgId` ON `PrescriptionEntity` (`rxOrgId`)");
        db.s("CREATE INDEX IF NOT EXISTS `index_PrescriptionEntity_rxOrgId_rxServerId` ON `PrescriptionEntity` (`rxOrgId`, `rxServerId`)");
        db.s("CREATE TABLE IF NOT EXISTS `VariableRepresentationEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `unitOfMeasurementSystem` TEXT NOT NULL, `unitType` TEXT NOT NULL, `isUseThousandsSeparator` INTEGER NOT NULL, `decimal` INTEGER NOT NULL, `digits` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is (vrId, unitOfMeasure), and there is no foreign key to
        // VariableRepresentationEntity, so units stay when their representation is deleted.
        db.s("CREATE TABLE IF NOT EXISTS `UnitOfMeasurementEntity` (`vrId` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `label` TEXT NOT NULL, `unitOfMeasure` TEXT NOT NULL, `minimumValue` REAL NOT NULL, `maximumValue` REAL NOT NULL, `decimal` INTEGER NOT NULL, `digits` INTEGER NOT NULL, PRIMARY KEY(`vrId`, `unitOfMeasure`))");
        // The key leads with machineVin, not fieldOperationId. Only the fieldOperationId side has
        // a foreign key.
        db.s("CREATE TABLE IF NOT EXISTS `FieldOperationMachineLinkEntity` (`fieldOperationId` TEXT NOT NULL, `machineVin` TEXT NOT NULL, `orgId` TEXT NOT NULL, PRIMARY KEY(`machineVin`, `fieldOperationId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE TABLE IF NOT EXISTS `CottonHarvestIdentificationModuleEntity` (`localId` TEXT NOT NULL, `moduleServerId` TEXT, `fieldOperationId` TEXT NOT NULL, `moduleSerialNumber` TEXT, `wrapLocation` TEXT, `wrapDateTime` INTEGER, `localWrapDateTime` INTEGER, `dataIngestionDate` INTEGER, `tagCount` INTEGER NOT NULL, `varietyName` TEXT, `machinePin` TEXT, `operator` TEXT, `ginName` TEXT, `producerName` TEXT, `moisture` TEXT, `diameter` TEXT, `weight` TEXT, `dropLocation` TEXT, `incrementalArea` TEXT, `comment` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`fieldOperationId`) REFERENCES `FieldOperationEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE TABLE IF NOT EXISTS `StaffEntity` (`orgId` TEXT NOT NULL, `serverId` TEXT NOT NULL, `accountName` TEXT NOT NULL, `givenName` TEXT NOT NULL, `familyName` TEXT NOT NULL, `editable` INTEGER NOT NULL, `emailAddresses` TEXT NOT NULL, PRIMARY KEY(`orgId`, `serverId`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_StaffEntity_orgId` ON `StaffEntity` (`orgId`)");
        // zalmeLorId references ZalmeLorEntity.localId, not zalmeLorServerId.
        db.s("CREATE TABLE IF NOT EXISTS `PlanWorkAssignmentEntity` (`localId` TEXT NOT NULL, `zalmeLorId` TEXT NOT NULL, `machineServerId` TEXT, `operatorServerId` TEXT, PRIMARY KEY(`localId`), FOREIGN KEY(`zalmeLorId`) REFERENCES `ZalmeLorEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE INDEX IF NOT EXISTS `index_PlanWorkAssignmentEntity_machineServerId` ON `PlanWorkAssignmentEntity` (`machineServerId`)");
        // Deleting an assignment removes its implement rows. Deleting a work definition therefore
        // removes both levels.
        db.s("CREATE TABLE IF NOT EXISTS `PlanWorkAssignmentImplementEntity` (`planWorkAssignmentId` TEXT NOT NULL, `implementServerId` TEXT NOT NULL, PRIMARY KEY(`planWorkAssignmentId`, `implementServerId`), FOREIGN KEY(`planWorkAssignmentId`) REFERENCES `PlanWorkAssignmentEntity`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE TABLE IF NOT EXISTS `TagEntity` (`tagId` TEXT NOT NULL, `tagOwner` TEXT NOT NULL, `tagType` TEXT NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`tagId`))");
        // Deleting either the machine or the tag removes the link.
        db.s("CREATE TABLE IF NOT EXISTS `MachineTagLinkEntity` (`machineId` TEXT NOT NULL, `tagId` TEXT NOT NULL, PRIMARY KEY(`machineId`, `tagId`), FOREIGN KEY(`machineId`) REFERENCES `MachineEntity`(`serverId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tagId`) REFERENCES `TagEntity`(`tagId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE TABLE IF NOT EXISTS `AutoPathEntity` (`fieldServerId` TEXT NOT NULL, `isSrcOperationSeeding` INTEGER NOT NULL, PRIMARY KEY(`fieldServerId`))");
        db.s("CREATE TABLE IF NOT EXISTS `ClientEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a client removes its farms. FieldEntity.farmId is not a foreign key, so fields
        // are not touched.
        db.s("CREATE TABLE IF NOT EXISTS `FarmEntity` (`id` TEXT NOT NULL, `orgId` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `clientId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`clientId`) REFERENCES `ClientEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is (orgId, id), so the same terminal id may appear once per org.
        db.s("CREATE TABLE IF NOT EXISTS `TerminalEntity` (`orgId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceMake` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `hardwareType` TEXT, `hardwareStatus` TEXT, `firmwareVersion` TEXT, `comarOrderNumber` TEXT, `activeTransferDate` INTEGER, `registrationDate` INTEGER, `registrationStatus` TEXT NOT NULL, `productPackages` TEXT NOT NULL, `subscriptions` TEXT NOT NULL, `associatedMachineId` TEXT, `communicationModules` TEXT NOT NULL, `managed` INTEGER NOT NULL, `subscriptionModel` TEXT, `decommissioned` INTEGER NOT NULL, `stolen` INTEGER NOT NULL, `capabilities` TEXT NOT NULL, PRIMARY KEY(`orgId`, `id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.s("CREATE TABLE IF NOT EXISTS `DisplayEntity` (`orgId` TEXT NOT NULL, `id` TEXT NOT NULL, `deviceMake` TEXT NOT NULL, `deviceType` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `associatedMachineId` TEXT, `serialNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `monitors` TEXT NOT NULL, PRIMARY KEY(`orgId`, `id`), FOREIGN KEY(`orgId`) REFERENCES `OrgEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // room_master_table is not an entity. It is left out of b and g.
        db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row however often a runs. The stored
        // value must equal the first string passed after this helper object.
        db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8266e5853bc64993a72c06eac65f3bba')");
      }

      // Drops all tables.
      @Override
      public final void b(d5.c_2 db) {
        // IF EXISTS lets each drop skip a table that is already gone. SQLite drops a table's
        // indices with it, so no DROP INDEX is needed. room_master_table is not dropped here.
        db.s("DROP TABLE IF EXISTS `AppliedFilterEntity`");
        db.s("DROP TABLE IF EXISTS `BoundaryEntity`");
        db.s("DROP TABLE IF EXISTS `BreadcrumbEntity`");
        db.s("DROP TABLE IF EXISTS `FieldEntity`");
        db.s("DROP TABLE IF EXISTS `FieldOperationEntity`");
        db.s("DROP TABLE IF EXISTS `ChemicalChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `FileResourceChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `FileResourceDeleteChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `FileResourceEntity`");
        db.s("DROP TABLE IF EXISTS `FlagEntity`");
        db.s("DROP TABLE IF EXISTS `ZalleVioChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `ZalleVioPreferenceChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `ZalleVioEntity`");
        db.s("DROP TABLE IF EXISTS `FlagChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `SolbeLorStatusEntity`");
        db.s("DROP TABLE IF EXISTS `ImplementEntity`");
        db.s("DROP TABLE IF EXISTS `MachineEntity`");
        db.s("DROP TABLE IF EXISTS `OperatorEntity`");
        db.s("DROP TABLE IF EXISTS `OrgEntity`");
        db.s("DROP TABLE IF EXISTS `SummaryAnalysisEntity`");
        db.s("DROP TABLE IF EXISTS `ChemicalEntity`");
        db.s("DROP TABLE IF EXISTS `VarietyEntity`");
        db.s("DROP TABLE IF EXISTS `LorneTroEntity`");
        db.s("DROP TABLE IF EXISTS `CropTypesEntity`");
        db.s("DROP TABLE IF EXISTS `SeasonProgressEntity`");
        db.s("DROP TABLE IF EXISTS `GroupedNotificationsEntity`");
        db.s("DROP TABLE IF EXISTS `MapLayerImageStatusEntity`");
        db.s("DROP TABLE IF EXISTS `BusinessActivityEntity`");
        db.s("DROP TABLE IF EXISTS `ZalmeLorEntity`");
        db.s("DROP TABLE IF EXISTS `FieldOperationUploadStatusEntity`");
        db.s("DROP TABLE IF EXISTS `ProductCompanyEntity`");
        db.s("DROP TABLE IF EXISTS `VarietyChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `LorneTroChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `LorneTroComponentEntity`");
        db.s("DROP TABLE IF EXISTS `PlannedWorkChangeRequestEntity`");
        db.s("DROP TABLE IF EXISTS `GuidanceLineEntity`");
        db.s("DROP TABLE IF EXISTS `FileEntity`");
        db.s("DROP TABLE IF EXISTS `PrescriptionEntity`");
        db.s("DROP TABLE IF EXISTS `VariableRepresentationEntity`");
        db.s("DROP TABLE IF EXISTS `UnitOfMeasurementEntity`");
        db.s("DROP TABLE IF EXISTS `FieldOperationMachineLinkEntity`");
        db.s("DROP TABLE IF EXISTS `CottonHarvestIdentificationModuleEntity`");
        db.s("DROP TABLE IF EXISTS `StaffEntity`");
        db.s("DROP TABLE IF EXISTS `PlanWorkAssignmentEntity`");
        db.s("DROP TABLE IF EXISTS `PlanWorkAssignmentImplementEntity`");
        db.s("DROP TABLE IF EXISTS `TagEntity`");
        db.s("DROP TABLE IF EXISTS `MachineTagLinkEntity`");
        db.s("DROP TABLE IF EXISTS `AutoPathEntity`");
        db.s("DROP TABLE IF EXISTS `ClientEntity`");
        db.s("DROP TABLE IF EXISTS `FarmEntity`");
        db.s("DROP TABLE IF EXISTS `TerminalEntity`");
        db.s("DROP TABLE IF EXISTS `DisplayEntity`");
        final v4.y_2 database = AppDatabase_Impl.this;
        final List callbacks = database.g;
        if (callbacks != null) {
          final int size = callbacks.size();
          for (int i = 0; i < size; i++) {
            database.g.get(i).getClass();
          }
        }
      }

      @Override
      public final void c(d5.c_2 db) {
        final v4.y_2 database = AppDatabase_Impl.this;
        final List callbacks = database.g;
        if (callbacks != null) {
          final int size = callbacks.size();
          for (int i = 0; i < size; i++) {
            database.g.get(i).getClass();
          }
        }
      }

      // Stores the opened database, enables foreign keys and notifies the callbacks.
      @Override
      public final void d(d5.c_2 db) {
        AppDatabase_Impl.this.a = db;
        db.s("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.m(db);
        final List callbacks = AppDatabase_Impl.this.g;
        if (callbacks != null) {
          final int size = callbacks.size();
          for (int i = 0; i < size; i++) {
            // Callbacks run in list order with the same connection, after foreign keys are on. A
            // null list skips them.
            AppDatabase_Impl.this.g.get(i).a(db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(d5.c_2 db) {
        q.b_2.m(db);
      }

      // Checks every table of the opened database against the expected schema.
      @Override
      public final v4.e0_2.b_2 g(d5.c_2 db) {
        // Each block builds the expected columns, foreign keys and indices of one table and
        // compares them with z4.b_2.a(db, ...) for the same name. The first mismatch returns a
        // failed result naming that table and showing both descriptions, and later tables are not
        // checked. The block order decides only which mismatch gets reported. Map and set
        // capacities equal the counts that follow, here 3 columns.
        final HashMap<String, z4.b_2.a_2> _columnsAppliedFilterEntity = new HashMap<>(3);
        // Each column entry repeats its CREATE clause. The boolean is true exactly for NOT NULL
        // columns. The integer is the column's position in the PRIMARY KEY, or 0 outside it, and
        // the next argument is the DEFAULT text or null. Example: PRIMARY KEY(scope, type,
        // filterKey) gives 1, 2 and 3.
        _columnsAppliedFilterEntity.put("scope", new z4.b_2.a_2("scope", "TEXT", true, 1, null, 1));
        _columnsAppliedFilterEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 2, null, 1));
        _columnsAppliedFilterEntity.put("filterKey", new z4.b_2.a_2("filterKey", "TEXT", true, 3, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysAppliedFilterEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesAppliedFilterEntity = new HashSet<>(0);
        final z4.b_2 _infoAppliedFilterEntity = new z4.b_2("AppliedFilterEntity", _columnsAppliedFilterEntity, _foreignKeysAppliedFilterEntity, _indicesAppliedFilterEntity);
        final z4.b_2 _existingAppliedFilterEntity = z4.b_2.a(db, "AppliedFilterEntity");
        if (!_infoAppliedFilterEntity.equals(_existingAppliedFilterEntity)) {
          return new v4.e0_2.b_2("AppliedFilterEntity(com.wellatec.myoperations.data.local.entity.AppliedFilterEntity).\n"
                  + " Expected:\n" + _infoAppliedFilterEntity + "\n"
                  + " Found:\n" + _existingAppliedFilterEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsBoundaryEntity = new HashMap<>(18);
        // Entries follow the declaration order, but key positions follow the PRIMARY KEY clause.
        // boundary-orgId gets 1 and boundary-serverId gets 2, although boundary-serverId is
        // declared first.
        _columnsBoundaryEntity.put("boundary-serverId", new z4.b_2.a_2("boundary-serverId", "TEXT", true, 2, null, 1));
        _columnsBoundaryEntity.put("boundary-orgId", new z4.b_2.a_2("boundary-orgId", "TEXT", true, 1, null, 1));
        _columnsBoundaryEntity.put("boundary-fieldId", new z4.b_2.a_2("boundary-fieldId", "TEXT", true, 0, null, 1));
        _columnsBoundaryEntity.put("boundary-name", new z4.b_2.a_2("boundary-name", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("sourceType", new z4.b_2.a_2("sourceType", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("createdTime", new z4.b_2.a_2("createdTime", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("boundary-modifiedTime", new z4.b_2.a_2("boundary-modifiedTime", "INTEGER", false, 0, null, 1));
        _columnsBoundaryEntity.put("boundary-isArchived", new z4.b_2.a_2("boundary-isArchived", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("isActive", new z4.b_2.a_2("isActive", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("isIrrigated", new z4.b_2.a_2("isIrrigated", "INTEGER", true, 0, null, 1));
        _columnsBoundaryEntity.put("area-value", new z4.b_2.a_2("area-value", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("area-unit", new z4.b_2.a_2("area-unit", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("workable_area-value", new z4.b_2.a_2("workable_area-value", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("workable_area-unit", new z4.b_2.a_2("workable_area-unit", "TEXT", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-top_left-lat", new z4.b_2.a_2("extent-top_left-lat", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-top_left-lon", new z4.b_2.a_2("extent-top_left-lon", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-bottom_right-lat", new z4.b_2.a_2("extent-bottom_right-lat", "REAL", false, 0, null, 1));
        _columnsBoundaryEntity.put("extent-bottom_right-lon", new z4.b_2.a_2("extent-bottom_right-lon", "REAL", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysBoundaryEntity = new HashSet<>(1);
        // The delete action "CASCADE" comes before the update action "NO ACTION", the reverse of
        // their order in the CREATE text. The child and parent column lists pair up by position:
        // boundary-orgId with organizationId, boundary-fieldId with serverId.
        _foreignKeysBoundaryEntity.add(new z4.b_2.b_3("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("boundary-orgId", "boundary-fieldId"), Arrays.asList("organizationId", "serverId")));
        final HashSet<z4.b_2.d_2> _indicesBoundaryEntity = new HashSet<>(2);
        // Names here must equal the CREATE INDEX names in a. There is one "ASC" per indexed
        // column. No CREATE INDEX in a is UNIQUE, and every entry passes false last.
        _indicesBoundaryEntity.add(new z4.b_2.d_2("index_BoundaryEntity_boundary-fieldId", Arrays.asList("boundary-fieldId"), Arrays.asList("ASC"), false));
        _indicesBoundaryEntity.add(new z4.b_2.d_2("index_BoundaryEntity_boundary-orgId_extent-top_left-lat_extent-bottom_right-lat", Arrays.asList("boundary-orgId", "extent-top_left-lat", "extent-bottom_right-lat"), Arrays.asList("ASC", "ASC", "ASC"), false));
        final z4.b_2 _infoBoundaryEntity = new z4.b_2("BoundaryEntity", _columnsBoundaryEntity, _foreignKeysBoundaryEntity, _indicesBoundaryEntity);
        final z4.b_2 _existingBoundaryEntity = z4.b_2.a(db, "BoundaryEntity");
        if (!_infoBoundaryEntity.equals(_existingBoundaryEntity)) {
          return new v4.e0_2.b_2("BoundaryEntity(com.wellatec.myoperations.data.local.entity.BoundaryEntity).\n"
                  + " Expected:\n" + _infoBoundaryEntity + "\n"
                  + " Found:\n" + _existingBoundaryEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsBreadcrumbEntity = new HashMap<>(9);
        _columnsBreadcrumbEntity.put("machineId", new z4.b_2.a_2("machineId", "TEXT", true, 1, null, 1));
        _columnsBreadcrumbEntity.put("eventTimestamp", new z4.b_2.a_2("eventTimestamp", "INTEGER", true, 2, null, 1));
        _columnsBreadcrumbEntity.put("heading", new z4.b_2.a_2("heading", "INTEGER", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("speed", new z4.b_2.a_2("speed", "REAL", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("speedUnit", new z4.b_2.a_2("speedUnit", "TEXT", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("machineState", new z4.b_2.a_2("machineState", "TEXT", true, 0, null, 1));
        _columnsBreadcrumbEntity.put("isDisposable", new z4.b_2.a_2("isDisposable", "INTEGER", true, 0, null, 1));
        _columnsBreadcrumbEntity.put("point-lat", new z4.b_2.a_2("point-lat", "REAL", false, 0, null, 1));
        _columnsBreadcrumbEntity.put("point-lon", new z4.b_2.a_2("point-lon", "REAL", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysBreadcrumbEntity = new HashSet<>(1);
        _foreignKeysBreadcrumbEntity.add(new z4.b_2.b_3("MachineEntity", "CASCADE", "NO ACTION",Arrays.asList("machineId"), Arrays.asList("serverId")));
        final HashSet<z4.b_2.d_2> _indicesBreadcrumbEntity = new HashSet<>(3);
        _indicesBreadcrumbEntity.add(new z4.b_2.d_2("index_BreadcrumbEntity_machineId", Arrays.asList("machineId"), Arrays.asList("ASC"), false));
        _indicesBreadcrumbEntity.add(new z4.b_2.d_2("index_BreadcrumbEntity_machineState", Arrays.asList("machineState"), Arrays.asList("ASC"), false));
        _indicesBreadcrumbEntity.add(new z4.b_2.d_2("index_BreadcrumbEntity_eventTimestamp", Arrays.asList("eventTimestamp"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoBreadcrumbEntity = new z4.b_2("BreadcrumbEntity", _columnsBreadcrumbEntity, _foreignKeysBreadcrumbEntity, _indicesBreadcrumbEntity);
        final z4.b_2 _existingBreadcrumbEntity = z4.b_2.a(db, "BreadcrumbEntity");
        if (!_infoBreadcrumbEntity.equals(_existingBreadcrumbEntity)) {
          return new v4.e0_2.b_2("BreadcrumbEntity(com.wellatec.myoperations.data.local.entity.BreadcrumbEntity).\n"
                  + " Expected:\n" + _infoBreadcrumbEntity + "\n"
                  + " Found:\n" + _existingBreadcrumbEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFieldEntity = new HashMap<>(9);
        _columnsFieldEntity.put("organizationId", new z4.b_2.a_2("organizationId", "TEXT", true, 1, null, 1));
        _columnsFieldEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", true, 2, null, 1));
        _columnsFieldEntity.put("name", new z4.b_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsFieldEntity.put("isArchived", new z4.b_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
        _columnsFieldEntity.put("farmName", new z4.b_2.a_2("farmName", "TEXT", false, 0, null, 1));
        _columnsFieldEntity.put("clientName", new z4.b_2.a_2("clientName", "TEXT", false, 0, null, 1));
        // The default is given as it appears after DEFAULT, quotes included.
        _columnsFieldEntity.put("farmId", new z4.b_2.a_2("farmId", "TEXT", true, 0, "''", 1));
        _columnsFieldEntity.put("field-guidanceLineServerIds", new z4.b_2.a_2("field-guidanceLineServerIds", "TEXT", false, 0, null, 1));
        _columnsFieldEntity.put("field-lastModified", new z4.b_2.a_2("field-lastModified", "INTEGER", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFieldEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesFieldEntity = new HashSet<>(0);
        final z4.b_2 _infoFieldEntity = new z4.b_2("FieldEntity", _columnsFieldEntity, _foreignKeysFieldEntity, _indicesFieldEntity);
        final z4.b_2 _existingFieldEntity = z4.b_2.a(db, "FieldEntity");
        if (!_infoFieldEntity.equals(_existingFieldEntity)) {
          return new v4.e0_2.b_2("FieldEntity(com.wellatec.myoperations.data.local.entity.FieldEntity).\n"
                  + " Expected:\n" + _infoFieldEntity + "\n"
                  + " Found:\n" + _existingFieldEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFieldOperationEntity = new HashMap<>(24);
        _columnsFieldOperationEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFieldOperationEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldId", new z4.b_2.a_2("fieldId", "TEXT", true, 0, null, 1));
        // Quoted here as in the CREATE text: 'NOT_ACTIVE' with its single quotes.
        _columnsFieldOperationEntity.put("isActiveFieldOp", new z4.b_2.a_2("isActiveFieldOp", "TEXT", true, 0, "'NOT_ACTIVE'", 1));
        _columnsFieldOperationEntity.put("type", new z4.b_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("adaptMachineType", new z4.b_2.a_2("adaptMachineType", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("cropSeason", new z4.b_2.a_2("cropSeason", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("modifiedTime", new z4.b_2.a_2("modifiedTime", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("startDate", new z4.b_2.a_2("startDate", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("endDate", new z4.b_2.a_2("endDate", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("cropName", new z4.b_2.a_2("cropName", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("product", new z4.b_2.a_2("product", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("varieties", new z4.b_2.a_2("varieties", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("measurementTypes", new z4.b_2.a_2("measurementTypes", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldOperationMachines", new z4.b_2.a_2("fieldOperationMachines", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldOperationObneRio", new z4.b_2.a_2("fieldOperationObneRio", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("eventMeasurements", new z4.b_2.a_2("eventMeasurements", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("docMapType", new z4.b_2.a_2("docMapType", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("uploadStatusId", new z4.b_2.a_2("uploadStatusId", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("fieldOperation-lastModified", new z4.b_2.a_2("fieldOperation-lastModified", "INTEGER", false, 0, null, 1));
        _columnsFieldOperationEntity.put("liveId", new z4.b_2.a_2("liveId", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("cottonModulesDownloaded", new z4.b_2.a_2("cottonModulesDownloaded", "INTEGER", true, 0, null, 1));
        _columnsFieldOperationEntity.put("unit", new z4.b_2.a_2("unit", "TEXT", false, 0, null, 1));
        _columnsFieldOperationEntity.put("value", new z4.b_2.a_2("value", "REAL", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFieldOperationEntity = new HashSet<>(1);
        _foreignKeysFieldOperationEntity.add(new z4.b_2.b_3("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId", "fieldId"), Arrays.asList("organizationId", "serverId")));
        // Capacity 9 matches the nine CREATE INDEX statements for FieldOperationEntity in a.
        final HashSet<z4.b_2.d_2> _indicesFieldOperationEntity = new HashSet<>(9);
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_fieldId", Arrays.asList("fieldId"), Arrays.asList("ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_cropSeason_type", Arrays.asList("cropSeason", "type"), Arrays.asList("ASC", "ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_orgId_type_endDate", Arrays.asList("orgId", "type", "endDate"), Arrays.asList("ASC", "ASC", "ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_orgId_fieldId_endDate", Arrays.asList("orgId", "fieldId", "endDate"), Arrays.asList("ASC", "ASC", "ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_orgId_endDate", Arrays.asList("orgId", "endDate"), Arrays.asList("ASC", "ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_cropSeason_cropName_value_type", Arrays.asList("cropSeason", "cropName", "value", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_type_cropSeason_cropName", Arrays.asList("type", "cropSeason", "cropName"), Arrays.asList("ASC", "ASC", "ASC"), false));
        _indicesFieldOperationEntity.add(new z4.b_2.d_2("index_FieldOperationEntity_orgId_cropSeason_cropName_type", Arrays.asList("orgId", "cropSeason", "cropName", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC"), false));
        final z4.b_2 _infoFieldOperationEntity = new z4.b_2("FieldOperationEntity", _columnsFieldOperationEntity, _foreignKeysFieldOperationEntity, _indicesFieldOperationEntity);
        final z4.b_2 _existingFieldOperationEntity = z4.b_2.a(db, "FieldOperationEntity");
        if (!_infoFieldOperationEntity.equals(_existingFieldOperationEntity)) {
          return new v4.e0_2.b_2("FieldOperationEntity(com.wellatec.myoperations.data.local.entity.FieldOperationEntity).\n"
                  + " Expected:\n" + _infoFieldOperationEntity + "\n"
                  + " Found:\n" + _existingFieldOperationEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsChemicalChangeRequestEntity = new HashMap<>(5);
        _columnsChemicalChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChemicalChangeRequestEntity.put("localChemicalId", new z4.b_2.a_2("localChemicalId", "TEXT", true, 0, null, 1));
        _columnsChemicalChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsChemicalChangeRequestEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsChemicalChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysChemicalChangeRequestEntity = new HashSet<>(1);
        _foreignKeysChemicalChangeRequestEntity.add(new z4.b_2.b_3("ChemicalEntity", "CASCADE", "NO ACTION",Arrays.asList("localChemicalId"), Arrays.asList("localChemicalId")));
        final HashSet<z4.b_2.d_2> _indicesChemicalChangeRequestEntity = new HashSet<>(1);
        _indicesChemicalChangeRequestEntity.add(new z4.b_2.d_2("index_ChemicalChangeRequestEntity_localChemicalId", Arrays.asList("localChemicalId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoChemicalChangeRequestEntity = new z4.b_2("ChemicalChangeRequestEntity", _columnsChemicalChangeRequestEntity, _foreignKeysChemicalChangeRequestEntity, _indicesChemicalChangeRequestEntity);
        final z4.b_2 _existingChemicalChangeRequestEntity = z4.b_2.a(db, "ChemicalChangeRequestEntity");
        if (!_infoChemicalChangeRequestEntity.equals(_existingChemicalChangeRequestEntity)) {
          return new v4.e0_2.b_2("ChemicalChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.ChemicalChangeRequestEntity).\n"
                  + " Expected:\n" + _infoChemicalChangeRequestEntity + "\n"
                  + " Found:\n" + _existingChemicalChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFileResourceChangeRequestEntity = new HashMap<>(4);
        _columnsFileResourceChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFileResourceChangeRequestEntity.put("localFileResourceId", new z4.b_2.a_2("localFileResourceId", "TEXT", false, 0, null, 1));
        _columnsFileResourceChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsFileResourceChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFileResourceChangeRequestEntity = new HashSet<>(1);
        _foreignKeysFileResourceChangeRequestEntity.add(new z4.b_2.b_3("FileResourceEntity", "CASCADE", "NO ACTION",Arrays.asList("localFileResourceId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFileResourceChangeRequestEntity = new HashSet<>(1);
        _indicesFileResourceChangeRequestEntity.add(new z4.b_2.d_2("index_FileResourceChangeRequestEntity_localFileResourceId", Arrays.asList("localFileResourceId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoFileResourceChangeRequestEntity = new z4.b_2("FileResourceChangeRequestEntity", _columnsFileResourceChangeRequestEntity, _foreignKeysFileResourceChangeRequestEntity, _indicesFileResourceChangeRequestEntity);
        final z4.b_2 _existingFileResourceChangeRequestEntity = z4.b_2.a(db, "FileResourceChangeRequestEntity");
        if (!_infoFileResourceChangeRequestEntity.equals(_existingFileResourceChangeRequestEntity)) {
          return new v4.e0_2.b_2("FileResourceChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.FileResourceChangeRequestEntity).\n"
                  + " Expected:\n" + _infoFileResourceChangeRequestEntity + "\n"
                  + " Found:\n" + _existingFileResourceChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFileResourceDeleteChangeRequestEntity = new HashMap<>(5);
        _columnsFileResourceDeleteChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("flagServerId", new z4.b_2.a_2("flagServerId", "TEXT", false, 0, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", false, 0, null, 1));
        _columnsFileResourceDeleteChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFileResourceDeleteChangeRequestEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesFileResourceDeleteChangeRequestEntity = new HashSet<>(0);
        final z4.b_2 _infoFileResourceDeleteChangeRequestEntity = new z4.b_2("FileResourceDeleteChangeRequestEntity", _columnsFileResourceDeleteChangeRequestEntity, _foreignKeysFileResourceDeleteChangeRequestEntity, _indicesFileResourceDeleteChangeRequestEntity);
        final z4.b_2 _existingFileResourceDeleteChangeRequestEntity = z4.b_2.a(db, "FileResourceDeleteChangeRequestEntity");
        if (!_infoFileResourceDeleteChangeRequestEntity.equals(_existingFileResourceDeleteChangeRequestEntity)) {
          return new v4.e0_2.b_2("FileResourceDeleteChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.FileResourceDeleteChangeRequestEntity).\n"
                  + " Expected:\n" + _infoFileResourceDeleteChangeRequestEntity + "\n"
                  + " Found:\n" + _existingFileResourceDeleteChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFileResourceEntity = new HashMap<>(8);
        _columnsFileResourceEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFileResourceEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("flagId", new z4.b_2.a_2("flagId", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("timestamp", new z4.b_2.a_2("timestamp", "INTEGER", false, 0, null, 1));
        _columnsFileResourceEntity.put("dataDownloadDate", new z4.b_2.a_2("dataDownloadDate", "INTEGER", false, 0, null, 1));
        _columnsFileResourceEntity.put("mimeType", new z4.b_2.a_2("mimeType", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("localDataPath", new z4.b_2.a_2("localDataPath", "TEXT", false, 0, null, 1));
        _columnsFileResourceEntity.put("metadatas", new z4.b_2.a_2("metadatas", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFileResourceEntity = new HashSet<>(1);
        _foreignKeysFileResourceEntity.add(new z4.b_2.b_3("FlagEntity", "CASCADE", "NO ACTION",Arrays.asList("flagId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFileResourceEntity = new HashSet<>(1);
        _indicesFileResourceEntity.add(new z4.b_2.d_2("index_FileResourceEntity_flagId", Arrays.asList("flagId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoFileResourceEntity = new z4.b_2("FileResourceEntity", _columnsFileResourceEntity, _foreignKeysFileResourceEntity, _indicesFileResourceEntity);
        final z4.b_2 _existingFileResourceEntity = z4.b_2.a(db, "FileResourceEntity");
        if (!_infoFileResourceEntity.equals(_existingFileResourceEntity)) {
          return new v4.e0_2.b_2("FileResourceEntity(com.wellatec.myoperations.data.local.entity.FileResourceEntity).\n"
                  + " Expected:\n" + _infoFileResourceEntity + "\n"
                  + " Found:\n" + _existingFileResourceEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFlagEntity = new HashMap<>(11);
        _columnsFlagEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFlagEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("localCategoryId", new z4.b_2.a_2("localCategoryId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("createdDate", new z4.b_2.a_2("createdDate", "INTEGER", false, 0, null, 1));
        _columnsFlagEntity.put("lastModifiedDate", new z4.b_2.a_2("lastModifiedDate", "INTEGER", false, 0, null, 1));
        _columnsFlagEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsFlagEntity.put("geometry", new z4.b_2.a_2("geometry", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("notes", new z4.b_2.a_2("notes", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("fieldId", new z4.b_2.a_2("fieldId", "TEXT", false, 0, null, 1));
        _columnsFlagEntity.put("metadatas", new z4.b_2.a_2("metadatas", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFlagEntity = new HashSet<>(1);
        _foreignKeysFlagEntity.add(new z4.b_2.b_3("ZalleVioEntity", "CASCADE", "NO ACTION",Arrays.asList("localCategoryId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFlagEntity = new HashSet<>(1);
        _indicesFlagEntity.add(new z4.b_2.d_2("index_FlagEntity_localCategoryId", Arrays.asList("localCategoryId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoFlagEntity = new z4.b_2("FlagEntity", _columnsFlagEntity, _foreignKeysFlagEntity, _indicesFlagEntity);
        final z4.b_2 _existingFlagEntity = z4.b_2.a(db, "FlagEntity");
        if (!_infoFlagEntity.equals(_existingFlagEntity)) {
          return new v4.e0_2.b_2("FlagEntity(com.wellatec.myoperations.data.local.entity.FlagEntity).\n"
                  + " Expected:\n" + _infoFlagEntity + "\n"
                  + " Found:\n" + _existingFlagEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsZalleVioChangeRequestEntity = new HashMap<>(4);
        _columnsZalleVioChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsZalleVioChangeRequestEntity.put("localZalleVioId", new z4.b_2.a_2("localZalleVioId", "TEXT", false, 0, null, 1));
        _columnsZalleVioChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsZalleVioChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysZalleVioChangeRequestEntity = new HashSet<>(1);
        _foreignKeysZalleVioChangeRequestEntity.add(new z4.b_2.b_3("ZalleVioEntity", "CASCADE", "NO ACTION",Arrays.asList("localZalleVioId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesZalleVioChangeRequestEntity = new HashSet<>(1);
        _indicesZalleVioChangeRequestEntity.add(new z4.b_2.d_2("index_ZalleVioChangeRequestEntity_localZalleVioId", Arrays.asList("localZalleVioId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoZalleVioChangeRequestEntity = new z4.b_2("ZalleVioChangeRequestEntity", _columnsZalleVioChangeRequestEntity, _foreignKeysZalleVioChangeRequestEntity, _indicesZalleVioChangeRequestEntity);
        final z4.b_2 _existingZalleVioChangeRequestEntity = z4.b_2.a(db, "ZalleVioChangeRequestEntity");
        if (!_infoZalleVioChangeRequestEntity.equals(_existingZalleVioChangeRequestEntity)) {
          return new v4.e0_2.b_2("ZalleVioChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.ZalleVioChangeRequestEntity).\n"
                  + " Expected:\n" + _infoZalleVioChangeRequestEntity + "\n"
                  + " Found:\n" + _existingZalleVioChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsZalleVioPreferenceChangeRequestEntity = new HashMap<>(4);
        _columnsZalleVioPreferenceChangeRequestEntity.put("localZalleVioId", new z4.b_2.a_2("localZalleVioId", "TEXT", true, 1, null, 1));
        _columnsZalleVioPreferenceChangeRequestEntity.put("serverPreferenceId", new z4.b_2.a_2("serverPreferenceId", "TEXT", false, 0, null, 1));
        _columnsZalleVioPreferenceChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsZalleVioPreferenceChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysZalleVioPreferenceChangeRequestEntity = new HashSet<>(1);
        _foreignKeysZalleVioPreferenceChangeRequestEntity.add(new z4.b_2.b_3("ZalleVioEntity", "CASCADE", "NO ACTION",Arrays.asList("localZalleVioId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesZalleVioPreferenceChangeRequestEntity = new HashSet<>(1);
        _indicesZalleVioPreferenceChangeRequestEntity.add(new z4.b_2.d_2("index_ZalleVioPreferenceChangeRequestEntity_localZalleVioId", Arrays.asList("localZalleVioId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoZalleVioPreferenceChangeRequestEntity = new z4.b_2("ZalleVioPreferenceChangeRequestEntity", _columnsZalleVioPreferenceChangeRequestEntity, _foreignKeysZalleVioPreferenceChangeRequestEntity, _indicesZalleVioPreferenceChangeRequestEntity);
        final z4.b_2 _existingZalleVioPreferenceChangeRequestEntity = z4.b_2.a(db, "ZalleVioPreferenceChangeRequestEntity");
        if (!_infoZalleVioPreferenceChangeRequestEntity.equals(_existingZalleVioPreferenceChangeRequestEntity)) {
          return new v4.e0_2.b_2("ZalleVioPreferenceChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.ZalleVioPreferenceChangeRequestEntity).\n"
                  + " Expected:\n" + _infoZalleVioPreferenceChangeRequestEntity + "\n"
                  + " Found:\n" + _existingZalleVioPreferenceChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsZalleVioEntity = new HashMap<>(11);
        _columnsZalleVioEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsZalleVioEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("title", new z4.b_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("sourceNode", new z4.b_2.a_2("sourceNode", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("preferred", new z4.b_2.a_2("preferred", "INTEGER", true, 0, null, 1));
        _columnsZalleVioEntity.put("createdDate", new z4.b_2.a_2("createdDate", "INTEGER", false, 0, null, 1));
        _columnsZalleVioEntity.put("lastModifiedDate", new z4.b_2.a_2("lastModifiedDate", "INTEGER", false, 0, null, 1));
        _columnsZalleVioEntity.put("prefId", new z4.b_2.a_2("prefId", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("prefKey", new z4.b_2.a_2("prefKey", "TEXT", false, 0, null, 1));
        _columnsZalleVioEntity.put("hexColor", new z4.b_2.a_2("hexColor", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysZalleVioEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesZalleVioEntity = new HashSet<>(0);
        final z4.b_2 _infoZalleVioEntity = new z4.b_2("ZalleVioEntity", _columnsZalleVioEntity, _foreignKeysZalleVioEntity, _indicesZalleVioEntity);
        final z4.b_2 _existingZalleVioEntity = z4.b_2.a(db, "ZalleVioEntity");
        if (!_infoZalleVioEntity.equals(_existingZalleVioEntity)) {
          return new v4.e0_2.b_2("ZalleVioEntity(com.wellatec.myoperations.data.local.entity.ZalleVioEntity).\n"
                  + " Expected:\n" + _infoZalleVioEntity + "\n"
                  + " Found:\n" + _existingZalleVioEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFlagChangeRequestEntity = new HashMap<>(4);
        _columnsFlagChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFlagChangeRequestEntity.put("localFlagId", new z4.b_2.a_2("localFlagId", "TEXT", false, 0, null, 1));
        _columnsFlagChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsFlagChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFlagChangeRequestEntity = new HashSet<>(1);
        _foreignKeysFlagChangeRequestEntity.add(new z4.b_2.b_3("FlagEntity", "CASCADE", "NO ACTION",Arrays.asList("localFlagId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFlagChangeRequestEntity = new HashSet<>(1);
        _indicesFlagChangeRequestEntity.add(new z4.b_2.d_2("index_FlagChangeRequestEntity_localFlagId", Arrays.asList("localFlagId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoFlagChangeRequestEntity = new z4.b_2("FlagChangeRequestEntity", _columnsFlagChangeRequestEntity, _foreignKeysFlagChangeRequestEntity, _indicesFlagChangeRequestEntity);
        final z4.b_2 _existingFlagChangeRequestEntity = z4.b_2.a(db, "FlagChangeRequestEntity");
        if (!_infoFlagChangeRequestEntity.equals(_existingFlagChangeRequestEntity)) {
          return new v4.e0_2.b_2("FlagChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.FlagChangeRequestEntity).\n"
                  + " Expected:\n" + _infoFlagChangeRequestEntity + "\n"
                  + " Found:\n" + _existingFlagChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsSolbeLorStatusEntity = new HashMap<>(6);
        _columnsSolbeLorStatusEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsSolbeLorStatusEntity.put("status", new z4.b_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsSolbeLorStatusEntity.put("startDate", new z4.b_2.a_2("startDate", "TEXT", true, 2, null, 1));
        _columnsSolbeLorStatusEntity.put("endDateInclusive", new z4.b_2.a_2("endDateInclusive", "TEXT", true, 0, null, 1));
        _columnsSolbeLorStatusEntity.put("lastSyncTime", new z4.b_2.a_2("lastSyncTime", "INTEGER", false, 0, null, 1));
        _columnsSolbeLorStatusEntity.put("type", new z4.b_2.a_2("type", "INTEGER", true, 3, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysSolbeLorStatusEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesSolbeLorStatusEntity = new HashSet<>(0);
        final z4.b_2 _infoSolbeLorStatusEntity = new z4.b_2("SolbeLorStatusEntity", _columnsSolbeLorStatusEntity, _foreignKeysSolbeLorStatusEntity, _indicesSolbeLorStatusEntity);
        final z4.b_2 _existingSolbeLorStatusEntity = z4.b_2.a(db, "SolbeLorStatusEntity");
        if (!_infoSolbeLorStatusEntity.equals(_existingSolbeLorStatusEntity)) {
          return new v4.e0_2.b_2("SolbeLorStatusEntity(com.wellatec.myoperations.data.local.entity.SolbeLorStatusEntity).\n"
                  + " Expected:\n" + _infoSolbeLorStatusEntity + "\n"
                  + " Found:\n" + _existingSolbeLorStatusEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsImplementEntity = new HashMap<>(8);
        _columnsImplementEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsImplementEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", true, 1, null, 1));
        _columnsImplementEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsImplementEntity.put("icon", new z4.b_2.a_2("icon", "TEXT", true, 0, null, 1));
        _columnsImplementEntity.put("equipmentMakeName", new z4.b_2.a_2("equipmentMakeName", "TEXT", false, 0, null, 1));
        _columnsImplementEntity.put("equipmentModelName", new z4.b_2.a_2("equipmentModelName", "TEXT", false, 0, null, 1));
        _columnsImplementEntity.put("equipmentTypeName", new z4.b_2.a_2("equipmentTypeName", "TEXT", false, 0, null, 1));
        _columnsImplementEntity.put("vin", new z4.b_2.a_2("vin", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysImplementEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesImplementEntity = new HashSet<>(0);
        final z4.b_2 _infoImplementEntity = new z4.b_2("ImplementEntity", _columnsImplementEntity, _foreignKeysImplementEntity, _indicesImplementEntity);
        final z4.b_2 _existingImplementEntity = z4.b_2.a(db, "ImplementEntity");
        if (!_infoImplementEntity.equals(_existingImplementEntity)) {
          return new v4.e0_2.b_2("ImplementEntity(com.wellatec.myoperations.data.local.entity.ImplementEntity).\n"
                  + " Expected:\n" + _infoImplementEntity + "\n"
                  + " Found:\n" + _existingImplementEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsMachineEntity = new HashMap<>(23);
        _columnsMachineEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", true, 1, null, 1));
        _columnsMachineEntity.put("organizationId", new z4.b_2.a_2("organizationId", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("vin", new z4.b_2.a_2("vin", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("guid", new z4.b_2.a_2("guid", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("visualizationCategory", new z4.b_2.a_2("visualizationCategory", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("modelYear", new z4.b_2.a_2("modelYear", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("productKey", new z4.b_2.a_2("productKey", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("engineSerialNumber", new z4.b_2.a_2("engineSerialNumber", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("telematicsState", new z4.b_2.a_2("telematicsState", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("capabilities", new z4.b_2.a_2("capabilities", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("categoryName", new z4.b_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("makeName", new z4.b_2.a_2("makeName", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("modelName", new z4.b_2.a_2("modelName", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("fuelLevel", new z4.b_2.a_2("fuelLevel", "REAL", true, 0, null, 1));
        _columnsMachineEntity.put("defLevel", new z4.b_2.a_2("defLevel", "REAL", true, 0, null, 1));
        _columnsMachineEntity.put("alerts", new z4.b_2.a_2("alerts", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("equipmentType", new z4.b_2.a_2("equipmentType", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("icon", new z4.b_2.a_2("icon", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("terminals", new z4.b_2.a_2("terminals", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("displays", new z4.b_2.a_2("displays", "TEXT", true, 0, null, 1));
        _columnsMachineEntity.put("equipmentApexCategory", new z4.b_2.a_2("equipmentApexCategory", "TEXT", false, 0, null, 1));
        _columnsMachineEntity.put("equipmentTypeCategoryForFilter", new z4.b_2.a_2("equipmentTypeCategoryForFilter", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysMachineEntity = new HashSet<>(1);
        _foreignKeysMachineEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("organizationId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesMachineEntity = new HashSet<>(0);
        final z4.b_2 _infoMachineEntity = new z4.b_2("MachineEntity", _columnsMachineEntity, _foreignKeysMachineEntity, _indicesMachineEntity);
        final z4.b_2 _existingMachineEntity = z4.b_2.a(db, "MachineEntity");
        if (!_infoMachineEntity.equals(_existingMachineEntity)) {
          return new v4.e0_2.b_2("MachineEntity(com.wellatec.myoperations.data.local.entity.MachineEntity).\n"
                  + " Expected:\n" + _infoMachineEntity + "\n"
                  + " Found:\n" + _existingMachineEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsOperatorEntity = new HashMap<>(6);
        _columnsOperatorEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsOperatorEntity.put("guid", new z4.b_2.a_2("guid", "TEXT", true, 1, null, 1));
        _columnsOperatorEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsOperatorEntity.put("license", new z4.b_2.a_2("license", "TEXT", false, 0, null, 1));
        _columnsOperatorEntity.put("dateModified", new z4.b_2.a_2("dateModified", "INTEGER", true, 0, null, 1));
        _columnsOperatorEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysOperatorEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesOperatorEntity = new HashSet<>(0);
        final z4.b_2 _infoOperatorEntity = new z4.b_2("OperatorEntity", _columnsOperatorEntity, _foreignKeysOperatorEntity, _indicesOperatorEntity);
        final z4.b_2 _existingOperatorEntity = z4.b_2.a(db, "OperatorEntity");
        if (!_infoOperatorEntity.equals(_existingOperatorEntity)) {
          return new v4.e0_2.b_2("OperatorEntity(com.wellatec.myoperations.data.local.entity.OperatorEntity).\n"
                  + " Expected:\n" + _infoOperatorEntity + "\n"
                  + " Found:\n" + _existingOperatorEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsOrgEntity = new HashMap<>(8);
        _columnsOrgEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsOrgEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsOrgEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsOrgEntity.put("status", new z4.b_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsOrgEntity.put("member", new z4.b_2.a_2("member", "INTEGER", true, 0, null, 1));
        // Default text keeps its quotes, '[]', as in the CREATE statement.
        _columnsOrgEntity.put("organizationPreferences", new z4.b_2.a_2("organizationPreferences", "TEXT", true, 0, "'[]'", 1));
        _columnsOrgEntity.put("addresses", new z4.b_2.a_2("addresses", "TEXT", true, 0, "'[]'", 1));
        _columnsOrgEntity.put("links", new z4.b_2.a_2("links", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysOrgEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesOrgEntity = new HashSet<>(0);
        final z4.b_2 _infoOrgEntity = new z4.b_2("OrgEntity", _columnsOrgEntity, _foreignKeysOrgEntity, _indicesOrgEntity);
        final z4.b_2 _existingOrgEntity = z4.b_2.a(db, "OrgEntity");
        if (!_infoOrgEntity.equals(_existingOrgEntity)) {
          return new v4.e0_2.b_2("OrgEntity(com.wellatec.myoperations.data.local.entity.OrgEntity).\n"
                  + " Expected:\n" + _infoOrgEntity + "\n"
                  + " Found:\n" + _existingOrgEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsSummaryAnalysisEntity = new HashMap<>(31);
        _columnsSummaryAnalysisEntity.put("analysis-id", new z4.b_2.a_2("analysis-id", "TEXT", true, 1, null, 1));
        _columnsSummaryAnalysisEntity.put("fieldOperationId", new z4.b_2.a_2("fieldOperationId", "TEXT", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("analysis-type", new z4.b_2.a_2("analysis-type", "TEXT", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("summaryProductName", new z4.b_2.a_2("summaryProductName", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("areaValue", new z4.b_2.a_2("areaValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("areaUnit", new z4.b_2.a_2("areaUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("lastOperationDate", new z4.b_2.a_2("lastOperationDate", "INTEGER", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMaterialUnit", new z4.b_2.a_2("totalMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageMaterialUnit", new z4.b_2.a_2("averageMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMaterialValue", new z4.b_2.a_2("totalMaterialValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMaterialSliceValue", new z4.b_2.a_2("totalMaterialSliceValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("areaSliceValue", new z4.b_2.a_2("areaSliceValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("weightedSpeed", new z4.b_2.a_2("weightedSpeed", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("weightedSpeedUnit", new z4.b_2.a_2("weightedSpeedUnit", "TEXT", false, 0, null, 1));
        // Numeric default, so the text is 0 without quotes, unlike the TEXT defaults.
        _columnsSummaryAnalysisEntity.put("hideRecord", new z4.b_2.a_2("hideRecord", "INTEGER", true, 0, "0", 1));
        _columnsSummaryAnalysisEntity.put("compositeProductName", new z4.b_2.a_2("compositeProductName", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageYieldUnit", new z4.b_2.a_2("averageYieldUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalMoisture", new z4.b_2.a_2("totalMoisture", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalYield", new z4.b_2.a_2("totalYield", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("totalYieldUnit", new z4.b_2.a_2("totalYieldUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("wetMass", new z4.b_2.a_2("wetMass", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("wetMassUnit", new z4.b_2.a_2("wetMassUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageWetMassUnit", new z4.b_2.a_2("averageWetMassUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("passName", new z4.b_2.a_2("passName", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productAreaValue", new z4.b_2.a_2("productAreaValue", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productAreaUnit", new z4.b_2.a_2("productAreaUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productTotalMaterial", new z4.b_2.a_2("productTotalMaterial", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productTotalMaterialUnit", new z4.b_2.a_2("productTotalMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("productAverageMaterialUnit", new z4.b_2.a_2("productAverageMaterialUnit", "TEXT", false, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("weightedDepth", new z4.b_2.a_2("weightedDepth", "REAL", true, 0, null, 1));
        _columnsSummaryAnalysisEntity.put("averageDepthUnit", new z4.b_2.a_2("averageDepthUnit", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysSummaryAnalysisEntity = new HashSet<>(1);
        _foreignKeysSummaryAnalysisEntity.add(new z4.b_2.b_3("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("fieldOperationId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesSummaryAnalysisEntity = new HashSet<>(4);
        _indicesSummaryAnalysisEntity.add(new z4.b_2.d_2("index_SummaryAnalysisEntity_fieldOperationId", Arrays.asList("fieldOperationId"), Arrays.asList("ASC"), false));
        _indicesSummaryAnalysisEntity.add(new z4.b_2.d_2("index_SummaryAnalysisEntity_analysis-id", Arrays.asList("analysis-id"), Arrays.asList("ASC"), false));
        _indicesSummaryAnalysisEntity.add(new z4.b_2.d_2("index_SummaryAnalysisEntity_summaryProductName", Arrays.asList("summaryProductName"), Arrays.asList("ASC"), false));
        _indicesSummaryAnalysisEntity.add(new z4.b_2.d_2("index_SummaryAnalysisEntity_lastOperationDate", Arrays.asList("lastOperationDate"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoSummaryAnalysisEntity = new z4.b_2("SummaryAnalysisEntity", _columnsSummaryAnalysisEntity, _foreignKeysSummaryAnalysisEntity, _indicesSummaryAnalysisEntity);
        final z4.b_2 _existingSummaryAnalysisEntity = z4.b_2.a(db, "SummaryAnalysisEntity");
        if (!_infoSummaryAnalysisEntity.equals(_existingSummaryAnalysisEntity)) {
          return new v4.e0_2.b_2("SummaryAnalysisEntity(com.wellatec.myoperations.data.local.entity.SummaryAnalysisEntity).\n"
                  + " Expected:\n" + _infoSummaryAnalysisEntity + "\n"
                  + " Found:\n" + _existingSummaryAnalysisEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsChemicalEntity = new HashMap<>(14);
        _columnsChemicalEntity.put("localChemicalId", new z4.b_2.a_2("localChemicalId", "TEXT", true, 1, null, 1));
        _columnsChemicalEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsChemicalEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("category", new z4.b_2.a_2("category", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("companyName", new z4.b_2.a_2("companyName", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("materialClassification", new z4.b_2.a_2("materialClassification", "TEXT", true, 0, null, 1));
        _columnsChemicalEntity.put("modifiedTime", new z4.b_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("carrier", new z4.b_2.a_2("carrier", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("restrictedUse", new z4.b_2.a_2("restrictedUse", "INTEGER", true, 0, null, 1));
        _columnsChemicalEntity.put("referenceId", new z4.b_2.a_2("referenceId", "TEXT", false, 0, null, 1));
        _columnsChemicalEntity.put("epaRegistration", new z4.b_2.a_2("epaRegistration", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysChemicalEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesChemicalEntity = new HashSet<>(3);
        _indicesChemicalEntity.add(new z4.b_2.d_2("index_ChemicalEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        _indicesChemicalEntity.add(new z4.b_2.d_2("index_ChemicalEntity_orgId_serverId", Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC"), false));
        _indicesChemicalEntity.add(new z4.b_2.d_2("index_ChemicalEntity_localChemicalId", Arrays.asList("localChemicalId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoChemicalEntity = new z4.b_2("ChemicalEntity", _columnsChemicalEntity, _foreignKeysChemicalEntity, _indicesChemicalEntity);
        final z4.b_2 _existingChemicalEntity = z4.b_2.a(db, "ChemicalEntity");
        if (!_infoChemicalEntity.equals(_existingChemicalEntity)) {
          return new v4.e0_2.b_2("ChemicalEntity(com.wellatec.myoperations.data.local.entity.ChemicalEntity).\n"
                  + " Expected:\n" + _infoChemicalEntity + "\n"
                  + " Found:\n" + _existingChemicalEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsVarietyEntity = new HashMap<>(9);
        _columnsVarietyEntity.put("localVarietyId", new z4.b_2.a_2("localVarietyId", "TEXT", true, 1, null, 1));
        _columnsVarietyEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsVarietyEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("cropName", new z4.b_2.a_2("cropName", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("companyName", new z4.b_2.a_2("companyName", "TEXT", true, 0, null, 1));
        _columnsVarietyEntity.put("modifiedTime", new z4.b_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsVarietyEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsVarietyEntity.put("referenceId", new z4.b_2.a_2("referenceId", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysVarietyEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesVarietyEntity = new HashSet<>(3);
        _indicesVarietyEntity.add(new z4.b_2.d_2("index_VarietyEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        _indicesVarietyEntity.add(new z4.b_2.d_2("index_VarietyEntity_orgId_serverId", Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC"), false));
        _indicesVarietyEntity.add(new z4.b_2.d_2("index_VarietyEntity_localVarietyId", Arrays.asList("localVarietyId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoVarietyEntity = new z4.b_2("VarietyEntity", _columnsVarietyEntity, _foreignKeysVarietyEntity, _indicesVarietyEntity);
        final z4.b_2 _existingVarietyEntity = z4.b_2.a(db, "VarietyEntity");
        if (!_infoVarietyEntity.equals(_existingVarietyEntity)) {
          return new v4.e0_2.b_2("VarietyEntity(com.wellatec.myoperations.data.local.entity.VarietyEntity).\n"
                  + " Expected:\n" + _infoVarietyEntity + "\n"
                  + " Found:\n" + _existingVarietyEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsLorneTroEntity = new HashMap<>(16);
        _columnsLorneTroEntity.put("lorneTroId", new z4.b_2.a_2("lorneTroId", "TEXT", true, 1, null, 1));
        _columnsLorneTroEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", false, 0, null, 1));
        _columnsLorneTroEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("notes", new z4.b_2.a_2("notes", "TEXT", false, 0, null, 1));
        _columnsLorneTroEntity.put("sourceNode", new z4.b_2.a_2("sourceNode", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsLorneTroEntity.put("createdTime", new z4.b_2.a_2("createdTime", "INTEGER", true, 0, null, 1));
        _columnsLorneTroEntity.put("modifiedTime", new z4.b_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsLorneTroEntity.put("materialClassification", new z4.b_2.a_2("materialClassification", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("targetCrops", new z4.b_2.a_2("targetCrops", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("localCarrierId", new z4.b_2.a_2("localCarrierId", "TEXT", true, 0, null, 1));
        _columnsLorneTroEntity.put("solution_rate_value", new z4.b_2.a_2("solution_rate_value", "REAL", false, 0, null, 1));
        _columnsLorneTroEntity.put("solution_rate_unit", new z4.b_2.a_2("solution_rate_unit", "TEXT", false, 0, null, 1));
        _columnsLorneTroEntity.put("carrier_rate_value", new z4.b_2.a_2("carrier_rate_value", "REAL", false, 0, null, 1));
        _columnsLorneTroEntity.put("carrier_rate_unit", new z4.b_2.a_2("carrier_rate_unit", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysLorneTroEntity = new HashSet<>(1);
        _foreignKeysLorneTroEntity.add(new z4.b_2.b_3("ChemicalEntity", "CASCADE", "NO ACTION",Arrays.asList("localCarrierId"), Arrays.asList("localChemicalId")));
        final HashSet<z4.b_2.d_2> _indicesLorneTroEntity = new HashSet<>(3);
        _indicesLorneTroEntity.add(new z4.b_2.d_2("index_LorneTroEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        _indicesLorneTroEntity.add(new z4.b_2.d_2("index_LorneTroEntity_orgId_serverId", Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC"), false));
        _indicesLorneTroEntity.add(new z4.b_2.d_2("index_LorneTroEntity_lorneTroId", Arrays.asList("lorneTroId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoLorneTroEntity = new z4.b_2("LorneTroEntity", _columnsLorneTroEntity, _foreignKeysLorneTroEntity, _indicesLorneTroEntity);
        final z4.b_2 _existingLorneTroEntity = z4.b_2.a(db, "LorneTroEntity");
        if (!_infoLorneTroEntity.equals(_existingLorneTroEntity)) {
          return new v4.e0_2.b_2("LorneTroEntity(com.wellatec.myoperations.data.local.entity.LorneTroEntity).\n"
                  + " Expected:\n" + _infoLorneTroEntity + "\n"
                  + " Found:\n" + _existingLorneTroEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsCropTypesEntity = new HashMap<>(10);
        _columnsCropTypesEntity.put("cropTypeId", new z4.b_2.a_2("cropTypeId", "TEXT", true, 1, null, 1));
        _columnsCropTypesEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCropTypesEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", false, 0, null, 1));
        _columnsCropTypesEntity.put("harvestMachineType", new z4.b_2.a_2("harvestMachineType", "TEXT", true, 0, null, 1));
        _columnsCropTypesEntity.put("lastUsed", new z4.b_2.a_2("lastUsed", "INTEGER", false, 0, null, 1));
        _columnsCropTypesEntity.put("active", new z4.b_2.a_2("active", "INTEGER", true, 0, null, 1));
        _columnsCropTypesEntity.put("density_factor_value", new z4.b_2.a_2("density_factor_value", "REAL", false, 0, null, 1));
        _columnsCropTypesEntity.put("density_factor_unit", new z4.b_2.a_2("density_factor_unit", "TEXT", false, 0, null, 1));
        _columnsCropTypesEntity.put("standard_payable_moisture_value", new z4.b_2.a_2("standard_payable_moisture_value", "REAL", false, 0, null, 1));
        _columnsCropTypesEntity.put("standard_payable_moisture_unit", new z4.b_2.a_2("standard_payable_moisture_unit", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysCropTypesEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesCropTypesEntity = new HashSet<>(0);
        final z4.b_2 _infoCropTypesEntity = new z4.b_2("CropTypesEntity", _columnsCropTypesEntity, _foreignKeysCropTypesEntity, _indicesCropTypesEntity);
        final z4.b_2 _existingCropTypesEntity = z4.b_2.a(db, "CropTypesEntity");
        if (!_infoCropTypesEntity.equals(_existingCropTypesEntity)) {
          return new v4.e0_2.b_2("CropTypesEntity(com.wellatec.myoperations.data.local.entity.CropTypesEntity).\n"
                  + " Expected:\n" + _infoCropTypesEntity + "\n"
                  + " Found:\n" + _existingCropTypesEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsSeasonProgressEntity = new HashMap<>(7);
        _columnsSeasonProgressEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsSeasonProgressEntity.put("season", new z4.b_2.a_2("season", "TEXT", true, 2, null, 1));
        // Key positions follow the PRIMARY KEY clause: crop is 3 and operationType is 4, though
        // operationType is declared first.
        _columnsSeasonProgressEntity.put("operationType", new z4.b_2.a_2("operationType", "TEXT", true, 4, null, 1));
        _columnsSeasonProgressEntity.put("crop", new z4.b_2.a_2("crop", "TEXT", true, 3, null, 1));
        _columnsSeasonProgressEntity.put("synced", new z4.b_2.a_2("synced", "INTEGER", true, 0, null, 1));
        _columnsSeasonProgressEntity.put("modifiedDate", new z4.b_2.a_2("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsSeasonProgressEntity.put("area", new z4.b_2.a_2("area", "REAL", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysSeasonProgressEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesSeasonProgressEntity = new HashSet<>(1);
        _indicesSeasonProgressEntity.add(new z4.b_2.d_2("index_SeasonProgressEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoSeasonProgressEntity = new z4.b_2("SeasonProgressEntity", _columnsSeasonProgressEntity, _foreignKeysSeasonProgressEntity, _indicesSeasonProgressEntity);
        final z4.b_2 _existingSeasonProgressEntity = z4.b_2.a(db, "SeasonProgressEntity");
        if (!_infoSeasonProgressEntity.equals(_existingSeasonProgressEntity)) {
          return new v4.e0_2.b_2("SeasonProgressEntity(com.wellatec.myoperations.data.local.entity.SeasonProgressEntity).\n"
                  + " Expected:\n" + _infoSeasonProgressEntity + "\n"
                  + " Found:\n" + _existingSeasonProgressEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsGroupedNotificationsEntity = new HashMap<>(16);
        _columnsGroupedNotificationsEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsGroupedNotificationsEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("geometries", new z4.b_2.a_2("geometries", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("title", new z4.b_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("text", new z4.b_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("author", new z4.b_2.a_2("author", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("severity", new z4.b_2.a_2("severity", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("sortDate", new z4.b_2.a_2("sortDate", "INTEGER", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("sourceEvent", new z4.b_2.a_2("sourceEvent", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("minimizedNotifications", new z4.b_2.a_2("minimizedNotifications", "TEXT", false, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("occurrences", new z4.b_2.a_2("occurrences", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("engineHours", new z4.b_2.a_2("engineHours", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("durationSeconds", new z4.b_2.a_2("durationSeconds", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("machineName", new z4.b_2.a_2("machineName", "TEXT", true, 0, null, 1));
        _columnsGroupedNotificationsEntity.put("machineId", new z4.b_2.a_2("machineId", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysGroupedNotificationsEntity = new HashSet<>(1);
        // The DEFERRABLE INITIALLY DEFERRED part of the CREATE statement has no argument in this
        // description.
        _foreignKeysGroupedNotificationsEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesGroupedNotificationsEntity = new HashSet<>(3);
        _indicesGroupedNotificationsEntity.add(new z4.b_2.d_2("index_GroupedNotificationsEntity_sortDate", Arrays.asList("sortDate"), Arrays.asList("ASC"), false));
        _indicesGroupedNotificationsEntity.add(new z4.b_2.d_2("index_GroupedNotificationsEntity_orgId_sortDate", Arrays.asList("orgId", "sortDate"), Arrays.asList("ASC", "ASC"), false));
        _indicesGroupedNotificationsEntity.add(new z4.b_2.d_2("index_GroupedNotificationsEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoGroupedNotificationsEntity = new z4.b_2("GroupedNotificationsEntity", _columnsGroupedNotificationsEntity, _foreignKeysGroupedNotificationsEntity, _indicesGroupedNotificationsEntity);
        final z4.b_2 _existingGroupedNotificationsEntity = z4.b_2.a(db, "GroupedNotificationsEntity");
        if (!_infoGroupedNotificationsEntity.equals(_existingGroupedNotificationsEntity)) {
          return new v4.e0_2.b_2("GroupedNotificationsEntity(com.wellatec.myoperations.data.local.entity.GroupedNotificationsEntity).\n"
                  + " Expected:\n" + _infoGroupedNotificationsEntity + "\n"
                  + " Found:\n" + _existingGroupedNotificationsEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsMapLayerImageStatusEntity = new HashMap<>(3);
        _columnsMapLayerImageStatusEntity.put("operationId", new z4.b_2.a_2("operationId", "TEXT", true, 1, null, 1));
        _columnsMapLayerImageStatusEntity.put("docMapType", new z4.b_2.a_2("docMapType", "TEXT", true, 2, null, 1));
        _columnsMapLayerImageStatusEntity.put("filePath", new z4.b_2.a_2("filePath", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysMapLayerImageStatusEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesMapLayerImageStatusEntity = new HashSet<>(0);
        final z4.b_2 _infoMapLayerImageStatusEntity = new z4.b_2("MapLayerImageStatusEntity", _columnsMapLayerImageStatusEntity, _foreignKeysMapLayerImageStatusEntity, _indicesMapLayerImageStatusEntity);
        final z4.b_2 _existingMapLayerImageStatusEntity = z4.b_2.a(db, "MapLayerImageStatusEntity");
        if (!_infoMapLayerImageStatusEntity.equals(_existingMapLayerImageStatusEntity)) {
          return new v4.e0_2.b_2("MapLayerImageStatusEntity(com.wellatec.myoperations.data.local.entity.MapLayerImageStatusEntity).\n"
                  + " Expected:\n" + _infoMapLayerImageStatusEntity + "\n"
                  + " Found:\n" + _existingMapLayerImageStatusEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsBusinessActivityEntity = new HashMap<>(4);
        _columnsBusinessActivityEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsBusinessActivityEntity.put("userName", new z4.b_2.a_2("userName", "TEXT", true, 2, null, 1));
        _columnsBusinessActivityEntity.put("code", new z4.b_2.a_2("code", "TEXT", true, 3, null, 1));
        _columnsBusinessActivityEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 4, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysBusinessActivityEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesBusinessActivityEntity = new HashSet<>(1);
        _indicesBusinessActivityEntity.add(new z4.b_2.d_2("index_BusinessActivityEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoBusinessActivityEntity = new z4.b_2("BusinessActivityEntity", _columnsBusinessActivityEntity, _foreignKeysBusinessActivityEntity, _indicesBusinessActivityEntity);
        final z4.b_2 _existingBusinessActivityEntity = z4.b_2.a(db, "BusinessActivityEntity");
        if (!_infoBusinessActivityEntity.equals(_existingBusinessActivityEntity)) {
          return new v4.e0_2.b_2("BusinessActivityEntity(com.wellatec.myoperations.data.local.entity.BusinessActivityEntity).\n"
                  + " Expected:\n" + _infoBusinessActivityEntity + "\n"
                  + " Found:\n" + _existingBusinessActivityEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsZalmeLorEntity = new HashMap<>(30);
        _columnsZalmeLorEntity.put("localId", new z4.b_2.a_2("localId", "TEXT", true, 1, null, 1));
        _columnsZalmeLorEntity.put("zalmeLorServerId", new z4.b_2.a_2("zalmeLorServerId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsZalmeLorEntity.put("creationTime", new z4.b_2.a_2("creationTime", "INTEGER", true, 0, null, 1));
        _columnsZalmeLorEntity.put("lastModifiedTime", new z4.b_2.a_2("lastModifiedTime", "INTEGER", true, 0, null, 1));
        _columnsZalmeLorEntity.put("workOrderId", new z4.b_2.a_2("workOrderId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workDescriptor", new z4.b_2.a_2("workDescriptor", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("autoPath", new z4.b_2.a_2("autoPath", "INTEGER", true, 0, "0", 1));
        _columnsZalmeLorEntity.put("operations", new z4.b_2.a_2("operations", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("instructions", new z4.b_2.a_2("instructions", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workType", new z4.b_2.a_2("workType", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("sequenceNumber", new z4.b_2.a_2("sequenceNumber", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("season", new z4.b_2.a_2("season", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("guidanceLineServerIds", new z4.b_2.a_2("guidanceLineServerIds", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("status", new z4.b_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("fieldServerId", new z4.b_2.a_2("fieldServerId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("boundaryServerId", new z4.b_2.a_2("boundaryServerId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("calculatedAt", new z4.b_2.a_2("calculatedAt", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("lastWorkedAt", new z4.b_2.a_2("lastWorkedAt", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldAcres", new z4.b_2.a_2("completedFieldAcres", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldArea", new z4.b_2.a_2("completedFieldArea", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldAreaUnit", new z4.b_2.a_2("completedFieldAreaUnit", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("completedFieldAreaVrId", new z4.b_2.a_2("completedFieldAreaVrId", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("machineIsActive", new z4.b_2.a_2("machineIsActive", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("remainingFieldAcres", new z4.b_2.a_2("remainingFieldAcres", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("remainingTimeToCompletionInSeconds", new z4.b_2.a_2("remainingTimeToCompletionInSeconds", "REAL", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workPlanStatus", new z4.b_2.a_2("workPlanStatus", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("workPlanTransferStatus", new z4.b_2.a_2("workPlanTransferStatus", "TEXT", false, 0, null, 1));
        _columnsZalmeLorEntity.put("sentToNumberOfMachines", new z4.b_2.a_2("sentToNumberOfMachines", "INTEGER", false, 0, null, 1));
        _columnsZalmeLorEntity.put("importedByNumberOfMachines", new z4.b_2.a_2("importedByNumberOfMachines", "INTEGER", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysZalmeLorEntity = new HashSet<>(1);
        _foreignKeysZalmeLorEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesZalmeLorEntity = new HashSet<>(2);
        _indicesZalmeLorEntity.add(new z4.b_2.d_2("index_ZalmeLorEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        _indicesZalmeLorEntity.add(new z4.b_2.d_2("index_ZalmeLorEntity_orgId_zalmeLorServerId", Arrays.asList("orgId", "zalmeLorServerId"), Arrays.asList("ASC", "ASC"), false));
        final z4.b_2 _infoZalmeLorEntity = new z4.b_2("ZalmeLorEntity", _columnsZalmeLorEntity, _foreignKeysZalmeLorEntity, _indicesZalmeLorEntity);
        final z4.b_2 _existingZalmeLorEntity = z4.b_2.a(db, "ZalmeLorEntity");
        if (!_infoZalmeLorEntity.equals(_existingZalmeLorEntity)) {
          return new v4.e0_2.b_2("ZalmeLorEntity(com.wellatec.myoperations.data.local.entity.ZalmeLorEntity).\n"
                  + " Expected:\n" + _infoZalmeLorEntity + "\n"
                  + " Found:\n" + _existingZalmeLorEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFieldOperationUploadStatusEntity = new HashMap<>(7);
        _columnsFieldOperationUploadStatusEntity.put("guid", new z4.b_2.a_2("guid", "TEXT", true, 1, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("fieldOperationLink", new z4.b_2.a_2("fieldOperationLink", "TEXT", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("processingLink", new z4.b_2.a_2("processingLink", "TEXT", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("status", new z4.b_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("creationDate", new z4.b_2.a_2("creationDate", "INTEGER", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("local-field-operation-id", new z4.b_2.a_2("local-field-operation-id", "TEXT", true, 0, null, 1));
        _columnsFieldOperationUploadStatusEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFieldOperationUploadStatusEntity = new HashSet<>(1);
        _foreignKeysFieldOperationUploadStatusEntity.add(new z4.b_2.b_3("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("local-field-operation-id"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFieldOperationUploadStatusEntity = new HashSet<>(1);
        _indicesFieldOperationUploadStatusEntity.add(new z4.b_2.d_2("index_FieldOperationUploadStatusEntity_local-field-operation-id", Arrays.asList("local-field-operation-id"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoFieldOperationUploadStatusEntity = new z4.b_2("FieldOperationUploadStatusEntity", _columnsFieldOperationUploadStatusEntity, _foreignKeysFieldOperationUploadStatusEntity, _indicesFieldOperationUploadStatusEntity);
        final z4.b_2 _existingFieldOperationUploadStatusEntity = z4.b_2.a(db, "FieldOperationUploadStatusEntity");
        if (!_infoFieldOperationUploadStatusEntity.equals(_existingFieldOperationUploadStatusEntity)) {
          return new v4.e0_2.b_2("FieldOperationUploadStatusEntity(com.wellatec.myoperations.data.local.entity.FieldOperationUploadStatusEntity).\n"
                  + " Expected:\n" + _infoFieldOperationUploadStatusEntity + "\n"
                  + " Found:\n" + _existingFieldOperationUploadStatusEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsProductCompanyEntity = new HashMap<>(2);
        _columnsProductCompanyEntity.put("companyName", new z4.b_2.a_2("companyName", "TEXT", true, 1, null, 1));
        _columnsProductCompanyEntity.put("lastUsed", new z4.b_2.a_2("lastUsed", "INTEGER", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysProductCompanyEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesProductCompanyEntity = new HashSet<>(0);
        final z4.b_2 _infoProductCompanyEntity = new z4.b_2("ProductCompanyEntity", _columnsProductCompanyEntity, _foreignKeysProductCompanyEntity, _indicesProductCompanyEntity);
        final z4.b_2 _existingProductCompanyEntity = z4.b_2.a(db, "ProductCompanyEntity");
        if (!_infoProductCompanyEntity.equals(_existingProductCompanyEntity)) {
          return new v4.e0_2.b_2("ProductCompanyEntity(com.wellatec.myoperations.data.local.entity.ProductCompanyEntity).\n"
                  + " Expected:\n" + _infoProductCompanyEntity + "\n"
                  + " Found:\n" + _existingProductCompanyEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsVarietyChangeRequestEntity = new HashMap<>(5);
        _columnsVarietyChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsVarietyChangeRequestEntity.put("localVarietyId", new z4.b_2.a_2("localVarietyId", "TEXT", true, 0, null, 1));
        _columnsVarietyChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsVarietyChangeRequestEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsVarietyChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysVarietyChangeRequestEntity = new HashSet<>(1);
        _foreignKeysVarietyChangeRequestEntity.add(new z4.b_2.b_3("VarietyEntity", "CASCADE", "NO ACTION",Arrays.asList("localVarietyId"), Arrays.asList("localVarietyId")));
        final HashSet<z4.b_2.d_2> _indicesVarietyChangeRequestEntity = new HashSet<>(1);
        _indicesVarietyChangeRequestEntity.add(new z4.b_2.d_2("index_VarietyChangeRequestEntity_localVarietyId", Arrays.asList("localVarietyId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoVarietyChangeRequestEntity = new z4.b_2("VarietyChangeRequestEntity", _columnsVarietyChangeRequestEntity, _foreignKeysVarietyChangeRequestEntity, _indicesVarietyChangeRequestEntity);
        final z4.b_2 _existingVarietyChangeRequestEntity = z4.b_2.a(db, "VarietyChangeRequestEntity");
        if (!_infoVarietyChangeRequestEntity.equals(_existingVarietyChangeRequestEntity)) {
          return new v4.e0_2.b_2("VarietyChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.VarietyChangeRequestEntity).\n"
                  + " Expected:\n" + _infoVarietyChangeRequestEntity + "\n"
                  + " Found:\n" + _existingVarietyChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsLorneTroChangeRequestEntity = new HashMap<>(5);
        _columnsLorneTroChangeRequestEntity.put("id", new z4.b_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLorneTroChangeRequestEntity.put("localLorneTroId", new z4.b_2.a_2("localLorneTroId", "TEXT", true, 0, null, 1));
        _columnsLorneTroChangeRequestEntity.put("date", new z4.b_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsLorneTroChangeRequestEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        _columnsLorneTroChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysLorneTroChangeRequestEntity = new HashSet<>(1);
        _foreignKeysLorneTroChangeRequestEntity.add(new z4.b_2.b_3("LorneTroEntity", "CASCADE", "NO ACTION",Arrays.asList("localLorneTroId"), Arrays.asList("lorneTroId")));
        final HashSet<z4.b_2.d_2> _indicesLorneTroChangeRequestEntity = new HashSet<>(1);
        _indicesLorneTroChangeRequestEntity.add(new z4.b_2.d_2("index_LorneTroChangeRequestEntity_localLorneTroId", Arrays.asList("localLorneTroId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoLorneTroChangeRequestEntity = new z4.b_2("LorneTroChangeRequestEntity", _columnsLorneTroChangeRequestEntity, _foreignKeysLorneTroChangeRequestEntity, _indicesLorneTroChangeRequestEntity);
        final z4.b_2 _existingLorneTroChangeRequestEntity = z4.b_2.a(db, "LorneTroChangeRequestEntity");
        if (!_infoLorneTroChangeRequestEntity.equals(_existingLorneTroChangeRequestEntity)) {
          return new v4.e0_2.b_2("LorneTroChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.LorneTroChangeRequestEntity).\n"
                  + " Expected:\n" + _infoLorneTroChangeRequestEntity + "\n"
                  + " Found:\n" + _existingLorneTroChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsLorneTroComponentEntity = new HashMap<>(4);
        _columnsLorneTroComponentEntity.put("lorneTroId", new z4.b_2.a_2("lorneTroId", "TEXT", true, 1, null, 1));
        _columnsLorneTroComponentEntity.put("localChemicalId", new z4.b_2.a_2("localChemicalId", "TEXT", true, 2, null, 1));
        _columnsLorneTroComponentEntity.put("rate_value", new z4.b_2.a_2("rate_value", "REAL", true, 0, null, 1));
        _columnsLorneTroComponentEntity.put("rate_unit", new z4.b_2.a_2("rate_unit", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysLorneTroComponentEntity = new HashSet<>(2);
        // Two foreign keys on one table, one per parent; both are CASCADE on delete.
        _foreignKeysLorneTroComponentEntity.add(new z4.b_2.b_3("LorneTroEntity", "CASCADE", "NO ACTION",Arrays.asList("lorneTroId"), Arrays.asList("lorneTroId")));
        _foreignKeysLorneTroComponentEntity.add(new z4.b_2.b_3("ChemicalEntity", "CASCADE", "NO ACTION",Arrays.asList("localChemicalId"), Arrays.asList("localChemicalId")));
        final HashSet<z4.b_2.d_2> _indicesLorneTroComponentEntity = new HashSet<>(1);
        _indicesLorneTroComponentEntity.add(new z4.b_2.d_2("index_LorneTroComponentEntity_localChemicalId", Arrays.asList("localChemicalId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoLorneTroComponentEntity = new z4.b_2("LorneTroComponentEntity", _columnsLorneTroComponentEntity, _foreignKeysLorneTroComponentEntity, _indicesLorneTroComponentEntity);
        final z4.b_2 _existingLorneTroComponentEntity = z4.b_2.a(db, "LorneTroComponentEntity");
        if (!_infoLorneTroComponentEntity.equals(_existingLorneTroComponentEntity)) {
          return new v4.e0_2.b_2("LorneTroComponentEntity(com.wellatec.myoperations.data.local.entity.LorneTroComponentEntity).\n"
                  + " Expected:\n" + _infoLorneTroComponentEntity + "\n"
                  + " Found:\n" + _existingLorneTroComponentEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsPlannedWorkChangeRequestEntity = new HashMap<>(4);
        _columnsPlannedWorkChangeRequestEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsPlannedWorkChangeRequestEntity.put("localPlannedWorkId", new z4.b_2.a_2("localPlannedWorkId", "TEXT", true, 2, null, 1));
        _columnsPlannedWorkChangeRequestEntity.put("changeRequestType", new z4.b_2.a_2("changeRequestType", "TEXT", true, 3, null, 1));
        _columnsPlannedWorkChangeRequestEntity.put("attempts", new z4.b_2.a_2("attempts", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysPlannedWorkChangeRequestEntity = new HashSet<>(2);
        _foreignKeysPlannedWorkChangeRequestEntity.add(new z4.b_2.b_3("ZalmeLorEntity", "CASCADE", "NO ACTION",Arrays.asList("localPlannedWorkId"), Arrays.asList("localId")));
        _foreignKeysPlannedWorkChangeRequestEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesPlannedWorkChangeRequestEntity = new HashSet<>(1);
        _indicesPlannedWorkChangeRequestEntity.add(new z4.b_2.d_2("index_PlannedWorkChangeRequestEntity_localPlannedWorkId", Arrays.asList("localPlannedWorkId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoPlannedWorkChangeRequestEntity = new z4.b_2("PlannedWorkChangeRequestEntity", _columnsPlannedWorkChangeRequestEntity, _foreignKeysPlannedWorkChangeRequestEntity, _indicesPlannedWorkChangeRequestEntity);
        final z4.b_2 _existingPlannedWorkChangeRequestEntity = z4.b_2.a(db, "PlannedWorkChangeRequestEntity");
        if (!_infoPlannedWorkChangeRequestEntity.equals(_existingPlannedWorkChangeRequestEntity)) {
          return new v4.e0_2.b_2("PlannedWorkChangeRequestEntity(com.wellatec.myoperations.data.local.entity.changeRequest.PlannedWorkChangeRequestEntity).\n"
                  + " Expected:\n" + _infoPlannedWorkChangeRequestEntity + "\n"
                  + " Found:\n" + _existingPlannedWorkChangeRequestEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsGuidanceLineEntity = new HashMap<>(13);
        _columnsGuidanceLineEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", true, 2, null, 1));
        _columnsGuidanceLineEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsGuidanceLineEntity.put("fieldId", new z4.b_2.a_2("fieldId", "TEXT", true, 0, "''", 1));
        _columnsGuidanceLineEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("modifiedTime", new z4.b_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("sourceNode", new z4.b_2.a_2("sourceNode", "TEXT", true, 0, null, 1));
        _columnsGuidanceLineEntity.put("aPoint", new z4.b_2.a_2("aPoint", "TEXT", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("bPoint", new z4.b_2.a_2("bPoint", "TEXT", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("centerPoint", new z4.b_2.a_2("centerPoint", "TEXT", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("radius", new z4.b_2.a_2("radius", "REAL", false, 0, null, 1));
        _columnsGuidanceLineEntity.put("shapes", new z4.b_2.a_2("shapes", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysGuidanceLineEntity = new HashSet<>(1);
        _foreignKeysGuidanceLineEntity.add(new z4.b_2.b_3("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId", "fieldId"), Arrays.asList("organizationId", "serverId")));
        final HashSet<z4.b_2.d_2> _indicesGuidanceLineEntity = new HashSet<>(0);
        final z4.b_2 _infoGuidanceLineEntity = new z4.b_2("GuidanceLineEntity", _columnsGuidanceLineEntity, _foreignKeysGuidanceLineEntity, _indicesGuidanceLineEntity);
        final z4.b_2 _existingGuidanceLineEntity = z4.b_2.a(db, "GuidanceLineEntity");
        if (!_infoGuidanceLineEntity.equals(_existingGuidanceLineEntity)) {
          return new v4.e0_2.b_2("GuidanceLineEntity(com.wellatec.myoperations.data.local.entity.GuidanceLineEntity).\n"
                  + " Expected:\n" + _infoGuidanceLineEntity + "\n"
                  + " Found:\n" + _existingGuidanceLineEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFileEntity = new HashMap<>(17);
        _columnsFileEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", true, 2, null, 1));
        _columnsFileEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsFileEntity.put("archived", new z4.b_2.a_2("archived", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("createdTime", new z4.b_2.a_2("createdTime", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("modifiedTime", new z4.b_2.a_2("modifiedTime", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("delayProcessing", new z4.b_2.a_2("delayProcessing", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("format", new z4.b_2.a_2("format", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("manufacturer", new z4.b_2.a_2("manufacturer", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("name", new z4.b_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("nativeSize", new z4.b_2.a_2("nativeSize", "INTEGER", false, 0, null, 1));
        _columnsFileEntity.put("new", new z4.b_2.a_2("new", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("shared", new z4.b_2.a_2("shared", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("source", new z4.b_2.a_2("source", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("status", new z4.b_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("transferPending", new z4.b_2.a_2("transferPending", "INTEGER", true, 0, null, 1));
        _columnsFileEntity.put("type", new z4.b_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsFileEntity.put("visibleViaShare", new z4.b_2.a_2("visibleViaShare", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFileEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesFileEntity = new HashSet<>(2);
        _indicesFileEntity.add(new z4.b_2.d_2("index_FileEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        _indicesFileEntity.add(new z4.b_2.d_2("index_FileEntity_orgId_serverId", Arrays.asList("orgId", "serverId"), Arrays.asList("ASC", "ASC"), false));
        final z4.b_2 _infoFileEntity = new z4.b_2("FileEntity", _columnsFileEntity, _foreignKeysFileEntity, _indicesFileEntity);
        final z4.b_2 _existingFileEntity = z4.b_2.a(db, "FileEntity");
        if (!_infoFileEntity.equals(_existingFileEntity)) {
          return new v4.e0_2.b_2("FileEntity(com.wellatec.myoperations.data.local.entity.FileEntity).\n"
                  + " Expected:\n" + _infoFileEntity + "\n"
                  + " Found:\n" + _existingFileEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsPrescriptionEntity = new HashMap<>(9);
        _columnsPrescriptionEntity.put("rxServerId", new z4.b_2.a_2("rxServerId", "TEXT", true, 2, null, 1));
        _columnsPrescriptionEntity.put("rxOrgId", new z4.b_2.a_2("rxOrgId", "TEXT", true, 1, null, 1));
        _columnsPrescriptionEntity.put("previewUrl", new z4.b_2.a_2("previewUrl", "TEXT", false, 0, null, 1));
        _columnsPrescriptionEntity.put("fieldId", new z4.b_2.a_2("fieldId", "TEXT", false, 0, null, 1));
        _columnsPrescriptionEntity.put("fileId", new z4.b_2.a_2("fileId", "TEXT", false, 0, null, 1));
        _columnsPrescriptionEntity.put("minLatitude", new z4.b_2.a_2("minLatitude", "REAL", false, 0, null, 1));
        _columnsPrescriptionEntity.put("maxLatitude", new z4.b_2.a_2("maxLatitude", "REAL", false, 0, null, 1));
        _columnsPrescriptionEntity.put("minLongitude", new z4.b_2.a_2("minLongitude", "REAL", false, 0, null, 1));
        _columnsPrescriptionEntity.put("maxLongitude", new z4.b_2.a_2("maxLongitude", "REAL", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysPrescriptionEntity = new HashSet<>(2);
        // Both references share rxOrgId as their first child column, paired with each parent's own
        // org column.
        _foreignKeysPrescriptionEntity.add(new z4.b_2.b_3("FieldEntity", "CASCADE", "NO ACTION",Arrays.asList("rxOrgId", "fieldId"), Arrays.asList("organizationId", "serverId")));
        _foreignKeysPrescriptionEntity.add(new z4.b_2.b_3("FileEntity", "CASCADE", "NO ACTION",Arrays.asList("rxOrgId", "fileId"), Arrays.asList("orgId", "serverId")));
        final HashSet<z4.b_2.d_2> _indicesPrescriptionEntity = new HashSet<>(2);
        _indicesPrescriptionEntity.add(new z4.b_2.d_2("index_PrescriptionEntity_rxOrgId", Arrays.asList("rxOrgId"), Arrays.asList("ASC"), false));
        _indicesPrescriptionEntity.add(new z4.b_2.d_2("index_PrescriptionEntity_rxOrgId_rxServerId", Arrays.asList("rxOrgId", "rxServerId"), Arrays.asList("ASC", "ASC"), false));
        final z4.b_2 _infoPrescriptionEntity = new z4.b_2("PrescriptionEntity", _columnsPrescriptionEntity, _foreignKeysPrescriptionEntity, _indicesPrescriptionEntity);
        final z4.b_2 _existingPrescriptionEntity = z4.b_2.a(db, "PrescriptionEntity");
        if (!_infoPrescriptionEntity.equals(_existingPrescriptionEntity)) {
          return new v4.e0_2.b_2("PrescriptionEntity(com.wellatec.myoperations.data.local.entity.PrescriptionEntity).\n"
                  + " Expected:\n" + _infoPrescriptionEntity + "\n"
                  + " Found:\n" + _existingPrescriptionEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsVariableRepresentationEntity = new HashMap<>(8);
        _columnsVariableRepresentationEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsVariableRepresentationEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("description", new z4.b_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("unitOfMeasurementSystem", new z4.b_2.a_2("unitOfMeasurementSystem", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("unitType", new z4.b_2.a_2("unitType", "TEXT", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("isUseThousandsSeparator", new z4.b_2.a_2("isUseThousandsSeparator", "INTEGER", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("decimal", new z4.b_2.a_2("decimal", "INTEGER", true, 0, null, 1));
        _columnsVariableRepresentationEntity.put("digits", new z4.b_2.a_2("digits", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysVariableRepresentationEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesVariableRepresentationEntity = new HashSet<>(0);
        final z4.b_2 _infoVariableRepresentationEntity = new z4.b_2("VariableRepresentationEntity", _columnsVariableRepresentationEntity, _foreignKeysVariableRepresentationEntity, _indicesVariableRepresentationEntity);
        final z4.b_2 _existingVariableRepresentationEntity = z4.b_2.a(db, "VariableRepresentationEntity");
        if (!_infoVariableRepresentationEntity.equals(_existingVariableRepresentationEntity)) {
          return new v4.e0_2.b_2("VariableRepresentationEntity(com.wellatec.myoperations.data.local.entity.VariableRepresentationEntity).\n"
                  + " Expected:\n" + _infoVariableRepresentationEntity + "\n"
                  + " Found:\n" + _existingVariableRepresentationEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsUnitOfMeasurementEntity = new HashMap<>(8);
        _columnsUnitOfMeasurementEntity.put("vrId", new z4.b_2.a_2("vrId", "TEXT", true, 1, null, 1));
        _columnsUnitOfMeasurementEntity.put("isDefault", new z4.b_2.a_2("isDefault", "INTEGER", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("label", new z4.b_2.a_2("label", "TEXT", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("unitOfMeasure", new z4.b_2.a_2("unitOfMeasure", "TEXT", true, 2, null, 1));
        _columnsUnitOfMeasurementEntity.put("minimumValue", new z4.b_2.a_2("minimumValue", "REAL", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("maximumValue", new z4.b_2.a_2("maximumValue", "REAL", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("decimal", new z4.b_2.a_2("decimal", "INTEGER", true, 0, null, 1));
        _columnsUnitOfMeasurementEntity.put("digits", new z4.b_2.a_2("digits", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysUnitOfMeasurementEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesUnitOfMeasurementEntity = new HashSet<>(0);
        final z4.b_2 _infoUnitOfMeasurementEntity = new z4.b_2("UnitOfMeasurementEntity", _columnsUnitOfMeasurementEntity, _foreignKeysUnitOfMeasurementEntity, _indicesUnitOfMeasurementEntity);
        final z4.b_2 _existingUnitOfMeasurementEntity = z4.b_2.a(db, "UnitOfMeasurementEntity");
        if (!_infoUnitOfMeasurementEntity.equals(_existingUnitOfMeasurementEntity)) {
          return new v4.e0_2.b_2("UnitOfMeasurementEntity(com.wellatec.myoperations.data.local.entity.UnitOfMeasurementEntity).\n"
                  + " Expected:\n" + _infoUnitOfMeasurementEntity + "\n"
                  + " Found:\n" + _existingUnitOfMeasurementEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFieldOperationMachineLinkEntity = new HashMap<>(3);
        // machineVin takes key position 1 and fieldOperationId position 2, following the PRIMARY
        // KEY clause rather than declaration order.
        _columnsFieldOperationMachineLinkEntity.put("fieldOperationId", new z4.b_2.a_2("fieldOperationId", "TEXT", true, 2, null, 1));
        _columnsFieldOperationMachineLinkEntity.put("machineVin", new z4.b_2.a_2("machineVin", "TEXT", true, 1, null, 1));
        _columnsFieldOperationMachineLinkEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFieldOperationMachineLinkEntity = new HashSet<>(1);
        _foreignKeysFieldOperationMachineLinkEntity.add(new z4.b_2.b_3("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("fieldOperationId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFieldOperationMachineLinkEntity = new HashSet<>(0);
        final z4.b_2 _infoFieldOperationMachineLinkEntity = new z4.b_2("FieldOperationMachineLinkEntity", _columnsFieldOperationMachineLinkEntity, _foreignKeysFieldOperationMachineLinkEntity, _indicesFieldOperationMachineLinkEntity);
        final z4.b_2 _existingFieldOperationMachineLinkEntity = z4.b_2.a(db, "FieldOperationMachineLinkEntity");
        if (!_infoFieldOperationMachineLinkEntity.equals(_existingFieldOperationMachineLinkEntity)) {
          return new v4.e0_2.b_2("FieldOperationMachineLinkEntity(com.wellatec.myoperations.data.local.entity.FieldOperationMachineLinkEntity).\n"
                  + " Expected:\n" + _infoFieldOperationMachineLinkEntity + "\n"
                  + " Found:\n" + _existingFieldOperationMachineLinkEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsCottonHarvestIdentificationModuleEntity = new HashMap<>(20);
        _columnsCottonHarvestIdentificationModuleEntity.put("localId", new z4.b_2.a_2("localId", "TEXT", true, 1, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("moduleServerId", new z4.b_2.a_2("moduleServerId", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("fieldOperationId", new z4.b_2.a_2("fieldOperationId", "TEXT", true, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("moduleSerialNumber", new z4.b_2.a_2("moduleSerialNumber", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("wrapLocation", new z4.b_2.a_2("wrapLocation", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("wrapDateTime", new z4.b_2.a_2("wrapDateTime", "INTEGER", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("localWrapDateTime", new z4.b_2.a_2("localWrapDateTime", "INTEGER", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("dataIngestionDate", new z4.b_2.a_2("dataIngestionDate", "INTEGER", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("tagCount", new z4.b_2.a_2("tagCount", "INTEGER", true, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("varietyName", new z4.b_2.a_2("varietyName", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("machinePin", new z4.b_2.a_2("machinePin", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("operator", new z4.b_2.a_2("operator", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("ginName", new z4.b_2.a_2("ginName", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("producerName", new z4.b_2.a_2("producerName", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("moisture", new z4.b_2.a_2("moisture", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("diameter", new z4.b_2.a_2("diameter", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("weight", new z4.b_2.a_2("weight", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("dropLocation", new z4.b_2.a_2("dropLocation", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("incrementalArea", new z4.b_2.a_2("incrementalArea", "TEXT", false, 0, null, 1));
        _columnsCottonHarvestIdentificationModuleEntity.put("comment", new z4.b_2.a_2("comment", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysCottonHarvestIdentificationModuleEntity = new HashSet<>(1);
        _foreignKeysCottonHarvestIdentificationModuleEntity.add(new z4.b_2.b_3("FieldOperationEntity", "CASCADE", "NO ACTION",Arrays.asList("fieldOperationId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesCottonHarvestIdentificationModuleEntity = new HashSet<>(0);
        final z4.b_2 _infoCottonHarvestIdentificationModuleEntity = new z4.b_2("CottonHarvestIdentificationModuleEntity", _columnsCottonHarvestIdentificationModuleEntity, _foreignKeysCottonHarvestIdentificationModuleEntity, _indicesCottonHarvestIdentificationModuleEntity);
        final z4.b_2 _existingCottonHarvestIdentificationModuleEntity = z4.b_2.a(db, "CottonHarvestIdentificationModuleEntity");
        if (!_infoCottonHarvestIdentificationModuleEntity.equals(_existingCottonHarvestIdentificationModuleEntity)) {
          return new v4.e0_2.b_2("CottonHarvestIdentificationModuleEntity(com.wellatec.myoperations.data.local.entity.CottonHarvestIdentificationModuleEntity).\n"
                  + " Expected:\n" + _infoCottonHarvestIdentificationModuleEntity + "\n"
                  + " Found:\n" + _existingCottonHarvestIdentificationModuleEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsStaffEntity = new HashMap<>(7);
        _columnsStaffEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsStaffEntity.put("serverId", new z4.b_2.a_2("serverId", "TEXT", true, 2, null, 1));
        _columnsStaffEntity.put("accountName", new z4.b_2.a_2("accountName", "TEXT", true, 0, null, 1));
        _columnsStaffEntity.put("givenName", new z4.b_2.a_2("givenName", "TEXT", true, 0, null, 1));
        _columnsStaffEntity.put("familyName", new z4.b_2.a_2("familyName", "TEXT", true, 0, null, 1));
        _columnsStaffEntity.put("editable", new z4.b_2.a_2("editable", "INTEGER", true, 0, null, 1));
        _columnsStaffEntity.put("emailAddresses", new z4.b_2.a_2("emailAddresses", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysStaffEntity = new HashSet<>(1);
        _foreignKeysStaffEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesStaffEntity = new HashSet<>(1);
        _indicesStaffEntity.add(new z4.b_2.d_2("index_StaffEntity_orgId", Arrays.asList("orgId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoStaffEntity = new z4.b_2("StaffEntity", _columnsStaffEntity, _foreignKeysStaffEntity, _indicesStaffEntity);
        final z4.b_2 _existingStaffEntity = z4.b_2.a(db, "StaffEntity");
        if (!_infoStaffEntity.equals(_existingStaffEntity)) {
          return new v4.e0_2.b_2("StaffEntity(com.wellatec.myoperations.data.local.entity.StaffEntity).\n"
                  + " Expected:\n" + _infoStaffEntity + "\n"
                  + " Found:\n" + _existingStaffEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsPlanWorkAssignmentEntity = new HashMap<>(4);
        _columnsPlanWorkAssignmentEntity.put("localId", new z4.b_2.a_2("localId", "TEXT", true, 1, null, 1));
        _columnsPlanWorkAssignmentEntity.put("zalmeLorId", new z4.b_2.a_2("zalmeLorId", "TEXT", true, 0, null, 1));
        _columnsPlanWorkAssignmentEntity.put("machineServerId", new z4.b_2.a_2("machineServerId", "TEXT", false, 0, null, 1));
        _columnsPlanWorkAssignmentEntity.put("operatorServerId", new z4.b_2.a_2("operatorServerId", "TEXT", false, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysPlanWorkAssignmentEntity = new HashSet<>(1);
        _foreignKeysPlanWorkAssignmentEntity.add(new z4.b_2.b_3("ZalmeLorEntity", "CASCADE", "NO ACTION",Arrays.asList("zalmeLorId"), Arrays.asList("localId")));
        final HashSet<z4.b_2.d_2> _indicesPlanWorkAssignmentEntity = new HashSet<>(1);
        _indicesPlanWorkAssignmentEntity.add(new z4.b_2.d_2("index_PlanWorkAssignmentEntity_machineServerId", Arrays.asList("machineServerId"), Arrays.asList("ASC"), false));
        final z4.b_2 _infoPlanWorkAssignmentEntity = new z4.b_2("PlanWorkAssignmentEntity", _columnsPlanWorkAssignmentEntity, _foreignKeysPlanWorkAssignmentEntity, _indicesPlanWorkAssignmentEntity);
        final z4.b_2 _existingPlanWorkAssignmentEntity = z4.b_2.a(db, "PlanWorkAssignmentEntity");
        if (!_infoPlanWorkAssignmentEntity.equals(_existingPlanWorkAssignmentEntity)) {
          return new v4.e0_2.b_2("PlanWorkAssignmentEntity(com.wellatec.myoperations.data.local.entity.PlanWorkAssignmentEntity).\n"
                  + " Expected:\n" + _infoPlanWorkAssignmentEntity + "\n"
                  + " Found:\n" + _existingPlanWorkAssignmentEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsPlanWorkAssignmentImplementEntity = new HashMap<>(2);
        _columnsPlanWorkAssignmentImplementEntity.put("planWorkAssignmentId", new z4.b_2.a_2("planWorkAssignmentId", "TEXT", true, 1, null, 1));
        _columnsPlanWorkAssignmentImplementEntity.put("implementServerId", new z4.b_2.a_2("implementServerId", "TEXT", true, 2, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysPlanWorkAssignmentImplementEntity = new HashSet<>(1);
        _foreignKeysPlanWorkAssignmentImplementEntity.add(new z4.b_2.b_3("PlanWorkAssignmentEntity", "CASCADE", "NO ACTION",Arrays.asList("planWorkAssignmentId"), Arrays.asList("localId")));
        final HashSet<z4.b_2.d_2> _indicesPlanWorkAssignmentImplementEntity = new HashSet<>(0);
        final z4.b_2 _infoPlanWorkAssignmentImplementEntity = new z4.b_2("PlanWorkAssignmentImplementEntity", _columnsPlanWorkAssignmentImplementEntity, _foreignKeysPlanWorkAssignmentImplementEntity, _indicesPlanWorkAssignmentImplementEntity);
        final z4.b_2 _existingPlanWorkAssignmentImplementEntity = z4.b_2.a(db, "PlanWorkAssignmentImplementEntity");
        if (!_infoPlanWorkAssignmentImplementEntity.equals(_existingPlanWorkAssignmentImplementEntity)) {
          return new v4.e0_2.b_2("PlanWorkAssignmentImplementEntity(com.wellatec.myoperations.data.local.entity.PlanWorkAssignmentImplementEntity).\n"
                  + " Expected:\n" + _infoPlanWorkAssignmentImplementEntity + "\n"
                  + " Found:\n" + _existingPlanWorkAssignmentImplementEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsTagEntity = new HashMap<>(4);
        _columnsTagEntity.put("tagId", new z4.b_2.a_2("tagId", "TEXT", true, 1, null, 1));
        _columnsTagEntity.put("tagOwner", new z4.b_2.a_2("tagOwner", "TEXT", true, 0, null, 1));
        _columnsTagEntity.put("tagType", new z4.b_2.a_2("tagType", "TEXT", true, 0, null, 1));
        _columnsTagEntity.put("tagName", new z4.b_2.a_2("tagName", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysTagEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesTagEntity = new HashSet<>(0);
        final z4.b_2 _infoTagEntity = new z4.b_2("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final z4.b_2 _existingTagEntity = z4.b_2.a(db, "TagEntity");
        if (!_infoTagEntity.equals(_existingTagEntity)) {
          return new v4.e0_2.b_2("TagEntity(com.wellatec.myoperations.data.local.entity.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsMachineTagLinkEntity = new HashMap<>(2);
        _columnsMachineTagLinkEntity.put("machineId", new z4.b_2.a_2("machineId", "TEXT", true, 1, null, 1));
        _columnsMachineTagLinkEntity.put("tagId", new z4.b_2.a_2("tagId", "TEXT", true, 2, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysMachineTagLinkEntity = new HashSet<>(2);
        _foreignKeysMachineTagLinkEntity.add(new z4.b_2.b_3("MachineEntity", "CASCADE", "NO ACTION",Arrays.asList("machineId"), Arrays.asList("serverId")));
        _foreignKeysMachineTagLinkEntity.add(new z4.b_2.b_3("TagEntity", "CASCADE", "NO ACTION",Arrays.asList("tagId"), Arrays.asList("tagId")));
        final HashSet<z4.b_2.d_2> _indicesMachineTagLinkEntity = new HashSet<>(0);
        final z4.b_2 _infoMachineTagLinkEntity = new z4.b_2("MachineTagLinkEntity", _columnsMachineTagLinkEntity, _foreignKeysMachineTagLinkEntity, _indicesMachineTagLinkEntity);
        final z4.b_2 _existingMachineTagLinkEntity = z4.b_2.a(db, "MachineTagLinkEntity");
        if (!_infoMachineTagLinkEntity.equals(_existingMachineTagLinkEntity)) {
          return new v4.e0_2.b_2("MachineTagLinkEntity(com.wellatec.myoperations.data.local.entity.MachineTagLinkEntity).\n"
                  + " Expected:\n" + _infoMachineTagLinkEntity + "\n"
                  + " Found:\n" + _existingMachineTagLinkEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsAutoPathEntity = new HashMap<>(2);
        _columnsAutoPathEntity.put("fieldServerId", new z4.b_2.a_2("fieldServerId", "TEXT", true, 1, null, 1));
        _columnsAutoPathEntity.put("isSrcOperationSeeding", new z4.b_2.a_2("isSrcOperationSeeding", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysAutoPathEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesAutoPathEntity = new HashSet<>(0);
        final z4.b_2 _infoAutoPathEntity = new z4.b_2("AutoPathEntity", _columnsAutoPathEntity, _foreignKeysAutoPathEntity, _indicesAutoPathEntity);
        final z4.b_2 _existingAutoPathEntity = z4.b_2.a(db, "AutoPathEntity");
        if (!_infoAutoPathEntity.equals(_existingAutoPathEntity)) {
          return new v4.e0_2.b_2("AutoPathEntity(com.wellatec.myoperations.data.local.entity.AutoPathEntity).\n"
                  + " Expected:\n" + _infoAutoPathEntity + "\n"
                  + " Found:\n" + _existingAutoPathEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsClientEntity = new HashMap<>(4);
        _columnsClientEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsClientEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, "''", 1));
        _columnsClientEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsClientEntity.put("isArchived", new z4.b_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysClientEntity = new HashSet<>(0);
        final HashSet<z4.b_2.d_2> _indicesClientEntity = new HashSet<>(0);
        final z4.b_2 _infoClientEntity = new z4.b_2("ClientEntity", _columnsClientEntity, _foreignKeysClientEntity, _indicesClientEntity);
        final z4.b_2 _existingClientEntity = z4.b_2.a(db, "ClientEntity");
        if (!_infoClientEntity.equals(_existingClientEntity)) {
          return new v4.e0_2.b_2("ClientEntity(com.wellatec.myoperations.data.local.entity.ClientEntity).\n"
                  + " Expected:\n" + _infoClientEntity + "\n"
                  + " Found:\n" + _existingClientEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsFarmEntity = new HashMap<>(5);
        _columnsFarmEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFarmEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 0, "''", 1));
        _columnsFarmEntity.put("name", new z4.b_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFarmEntity.put("isArchived", new z4.b_2.a_2("isArchived", "INTEGER", true, 0, null, 1));
        _columnsFarmEntity.put("clientId", new z4.b_2.a_2("clientId", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysFarmEntity = new HashSet<>(1);
        _foreignKeysFarmEntity.add(new z4.b_2.b_3("ClientEntity", "CASCADE", "NO ACTION",Arrays.asList("clientId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesFarmEntity = new HashSet<>(0);
        final z4.b_2 _infoFarmEntity = new z4.b_2("FarmEntity", _columnsFarmEntity, _foreignKeysFarmEntity, _indicesFarmEntity);
        final z4.b_2 _existingFarmEntity = z4.b_2.a(db, "FarmEntity");
        if (!_infoFarmEntity.equals(_existingFarmEntity)) {
          return new v4.e0_2.b_2("FarmEntity(com.wellatec.myoperations.data.local.entity.FarmEntity).\n"
                  + " Expected:\n" + _infoFarmEntity + "\n"
                  + " Found:\n" + _existingFarmEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsTerminalEntity = new HashMap<>(23);
        _columnsTerminalEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsTerminalEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 2, null, 1));
        _columnsTerminalEntity.put("deviceMake", new z4.b_2.a_2("deviceMake", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("deviceType", new z4.b_2.a_2("deviceType", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("deviceModel", new z4.b_2.a_2("deviceModel", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("serialNumber", new z4.b_2.a_2("serialNumber", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("hardwareType", new z4.b_2.a_2("hardwareType", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("hardwareStatus", new z4.b_2.a_2("hardwareStatus", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("firmwareVersion", new z4.b_2.a_2("firmwareVersion", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("comarOrderNumber", new z4.b_2.a_2("comarOrderNumber", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("activeTransferDate", new z4.b_2.a_2("activeTransferDate", "INTEGER", false, 0, null, 1));
        _columnsTerminalEntity.put("registrationDate", new z4.b_2.a_2("registrationDate", "INTEGER", false, 0, null, 1));
        _columnsTerminalEntity.put("registrationStatus", new z4.b_2.a_2("registrationStatus", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("productPackages", new z4.b_2.a_2("productPackages", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("subscriptions", new z4.b_2.a_2("subscriptions", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("associatedMachineId", new z4.b_2.a_2("associatedMachineId", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("communicationModules", new z4.b_2.a_2("communicationModules", "TEXT", true, 0, null, 1));
        _columnsTerminalEntity.put("managed", new z4.b_2.a_2("managed", "INTEGER", true, 0, null, 1));
        _columnsTerminalEntity.put("subscriptionModel", new z4.b_2.a_2("subscriptionModel", "TEXT", false, 0, null, 1));
        _columnsTerminalEntity.put("decommissioned", new z4.b_2.a_2("decommissioned", "INTEGER", true, 0, null, 1));
        _columnsTerminalEntity.put("stolen", new z4.b_2.a_2("stolen", "INTEGER", true, 0, null, 1));
        _columnsTerminalEntity.put("capabilities", new z4.b_2.a_2("capabilities", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysTerminalEntity = new HashSet<>(1);
        _foreignKeysTerminalEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesTerminalEntity = new HashSet<>(0);
        final z4.b_2 _infoTerminalEntity = new z4.b_2("TerminalEntity", _columnsTerminalEntity, _foreignKeysTerminalEntity, _indicesTerminalEntity);
        final z4.b_2 _existingTerminalEntity = z4.b_2.a(db, "TerminalEntity");
        if (!_infoTerminalEntity.equals(_existingTerminalEntity)) {
          return new v4.e0_2.b_2("TerminalEntity(com.wellatec.myoperations.data.local.entity.TerminalEntity).\n"
                  + " Expected:\n" + _infoTerminalEntity + "\n"
                  + " Found:\n" + _existingTerminalEntity, false);
        }
        final HashMap<String, z4.b_2.a_2> _columnsDisplayEntity = new HashMap<>(10);
        _columnsDisplayEntity.put("orgId", new z4.b_2.a_2("orgId", "TEXT", true, 1, null, 1));
        _columnsDisplayEntity.put("id", new z4.b_2.a_2("id", "TEXT", true, 2, null, 1));
        _columnsDisplayEntity.put("deviceMake", new z4.b_2.a_2("deviceMake", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("deviceType", new z4.b_2.a_2("deviceType", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("deviceModel", new z4.b_2.a_2("deviceModel", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("associatedMachineId", new z4.b_2.a_2("associatedMachineId", "TEXT", false, 0, null, 1));
        _columnsDisplayEntity.put("serialNumber", new z4.b_2.a_2("serialNumber", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("type", new z4.b_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("firmwareVersion", new z4.b_2.a_2("firmwareVersion", "TEXT", true, 0, null, 1));
        _columnsDisplayEntity.put("monitors", new z4.b_2.a_2("monitors", "TEXT", true, 0, null, 1));
        final HashSet<z4.b_2.b_3> _foreignKeysDisplayEntity = new HashSet<>(1);
        _foreignKeysDisplayEntity.add(new z4.b_2.b_3("OrgEntity", "CASCADE", "NO ACTION",Arrays.asList("orgId"), Arrays.asList("id")));
        final HashSet<z4.b_2.d_2> _indicesDisplayEntity = new HashSet<>(0);
        final z4.b_2 _infoDisplayEntity = new z4.b_2("DisplayEntity", _columnsDisplayEntity, _foreignKeysDisplayEntity, _indicesDisplayEntity);
        final z4.b_2 _existingDisplayEntity = z4.b_2.a(db, "DisplayEntity");
        if (!_infoDisplayEntity.equals(_existingDisplayEntity)) {
          return new v4.e0_2.b_2("DisplayEntity(com.wellatec.myoperations.data.local.entity.DisplayEntity).\n"
                  + " Expected:\n" + _infoDisplayEntity + "\n"
                  + " Found:\n" + _existingDisplayEntity, false);
        }
        // Reached only when all 52 tables matched; no message is needed.
        return new v4.e0_2.b_2(null, true);
      }
    }, "8266e5853bc64993a72c06eac65f3bba", "d8bb7614e9e7c8825cc9b81a08f9c1ab");
    final Context context = config.a;
    final String name = config.b;
    final c5.c_2.b_2 _helperConfig = new c5.c_2.b_2(context, name, _openHelper, false, false);
    return config.c.b(_helperConfig);
  }
}
