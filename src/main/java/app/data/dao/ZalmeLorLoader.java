package app.data.dao;

import android.database.Cursor;

import app.converter.AxiomJsonCodec;
import collection.ArrayMap;
import converter.DateConverter;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.ZalmeLor;
import app.model.ZalmeLorWithAssignments;
import app.model.WorkPlanExecutionSummary2;
import persistence.DbUtil;
import app.oblanex.transfer.CursorUtil;
import v4.RoomDatabase;
import v4.RoomSqlQuery;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.ZalmeLorWithEmbeds;
import com.wellatec.myoperations.data.pojo.WorkLocation;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the prepared query and maps each row to a ZalmeLorWithEmbeds holding the work
 * definition, its assignments, and the joined field and boundary. The result is an ArrayList that
 * is empty when no rows match.
 */
public final class ZalmeLorLoader implements Callable {
    public final ZalmeLorDaoImpl repository;

    public final RoomSqlQuery roomQuery;

    public ZalmeLorLoader(ZalmeLorDaoImpl zalmeLorDao, RoomSqlQuery roomSqlQuery) {
        this.roomQuery = roomSqlQuery;
        this.repository = zalmeLorDao;
    }

    @Override
    public final Object call() {
        ZalmeLorDaoImpl zalmeLorDao = this.repository;
        RoomDatabase roomDatabase = this.repository.database;
        RoomSqlQuery roomSqlQuery = this.roomQuery;
        AxiomJsonCodec axiomJsonCodec = this.repository.guidanceLineConverter;
        // The cursor is closed in the finally block whether mapping finishes or throws.
        Cursor query = DbUtil.query(roomDatabase, roomSqlQuery, true);
        try {
            // Column positions are looked up by name once, before any row is read. The "field-",
            // "boundary-", "area-" and "extent-" prefixes tell apart columns that would otherwise
            // share a name across the joined tables.
            int localIdIndex = CursorUtil.columnIndexOf(query, "localId");
            int zalmeLorServerIdIndex = CursorUtil.columnIndexOf(query, "zalmeLorServerId");
            int orgIdIndex = CursorUtil.columnIndexOf(query, "orgId");
            int creationTimeIndex = CursorUtil.columnIndexOf(query, "creationTime");
            int lastModifiedTimeIndex = CursorUtil.columnIndexOf(query, "lastModifiedTime");
            int workOrderIdIndex = CursorUtil.columnIndexOf(query, "workOrderId");
            int workDescriptorIndex = CursorUtil.columnIndexOf(query, "workDescriptor");
            int autoPathIndex = CursorUtil.columnIndexOf(query, "autoPath");
            int operationsIndex = CursorUtil.columnIndexOf(query, "operations");
            int instructionsIndex = CursorUtil.columnIndexOf(query, "instructions");
            int workTypeIndex = CursorUtil.columnIndexOf(query, "workType");
            int sequenceNumberIndex = CursorUtil.columnIndexOf(query, "sequenceNumber");
            int seasonIndex = CursorUtil.columnIndexOf(query, "season");
            int guidanceLineServerIdsIndex = CursorUtil.columnIndexOf(query, "guidanceLineServerIds");
            int statusIndex = CursorUtil.columnIndexOf(query, "status");
            int fieldServerIdIndex = CursorUtil.columnIndexOf(query, "fieldServerId");
            int boundaryServerIdIndex = CursorUtil.columnIndexOf(query, "boundaryServerId");
            int calculatedAtIndex = CursorUtil.columnIndexOf(query, "calculatedAt");
            int lastWorkedAtIndex = CursorUtil.columnIndexOf(query, "lastWorkedAt");
            int completedFieldAcresIndex = CursorUtil.columnIndexOf(query, "completedFieldAcres");
            int completedFieldAreaIndex = CursorUtil.columnIndexOf(query, "completedFieldArea");
            int completedFieldAreaUnitIndex = CursorUtil.columnIndexOf(query, "completedFieldAreaUnit");
            int completedFieldAreaVrIdIndex = CursorUtil.columnIndexOf(query, "completedFieldAreaVrId");
            int machineIsActiveIndex = CursorUtil.columnIndexOf(query, "machineIsActive");
            int remainingFieldAcresIndex = CursorUtil.columnIndexOf(query, "remainingFieldAcres");
            int remainingTimeIndex = CursorUtil.columnIndexOf(query, "remainingTimeToCompletionInSeconds");
            int workPlanStatusIndex = CursorUtil.columnIndexOf(query, "workPlanStatus");
            int workPlanTransferStatusIndex = CursorUtil.columnIndexOf(query, "workPlanTransferStatus");
            int sentToNumberOfMachinesIndex = CursorUtil.columnIndexOf(query, "sentToNumberOfMachines");
            int importedByNumberOfMachinesIndex = CursorUtil.columnIndexOf(query, "importedByNumberOfMachines");
            int organizationIdIndex = CursorUtil.columnIndexOf(query, "organizationId");
            int serverIdIndex = CursorUtil.columnIndexOf(query, "serverId");
            int nameIndex = CursorUtil.columnIndexOf(query, "name");
            int isArchivedIndex = CursorUtil.columnIndexOf(query, "isArchived");
            int farmNameIndex = CursorUtil.columnIndexOf(query, "farmName");
            int clientNameIndex = CursorUtil.columnIndexOf(query, "clientName");
            int farmIdIndex = CursorUtil.columnIndexOf(query, "farmId");
            int fieldGuidanceLineServerIdsIndex = CursorUtil.columnIndexOf(query, "field-guidanceLineServerIds");
            int fieldLastModifiedIndex = CursorUtil.columnIndexOf(query, "field-lastModified");
            int boundaryEntityServerIdIndex = CursorUtil.columnIndexOf(query, "boundary-serverId");
            int boundaryOrgIdIndex = CursorUtil.columnIndexOf(query, "boundary-orgId");
            int boundaryFieldIdIndex = CursorUtil.columnIndexOf(query, "boundary-fieldId");
            int boundaryNameIndex = CursorUtil.columnIndexOf(query, "boundary-name");
            int sourceTypeIndex = CursorUtil.columnIndexOf(query, "sourceType");
            int createdTimeIndex = CursorUtil.columnIndexOf(query, "createdTime");
            int boundaryModifiedTimeIndex = CursorUtil.columnIndexOf(query, "boundary-modifiedTime");
            int boundaryIsArchivedIndex = CursorUtil.columnIndexOf(query, "boundary-isArchived");
            int isActiveIndex = CursorUtil.columnIndexOf(query, "isActive");
            int isIrrigatedIndex = CursorUtil.columnIndexOf(query, "isIrrigated");
            int areaValueIndex = CursorUtil.columnIndexOf(query, "area-value");
            int areaUnitIndex = CursorUtil.columnIndexOf(query, "area-unit");
            int workableAreaValueIndex = CursorUtil.columnIndexOf(query, "workable_area-value");
            int workableAreaUnitIndex = CursorUtil.columnIndexOf(query, "workable_area-unit");
            int topLeftLatIndex = CursorUtil.columnIndexOf(query, "extent-top_left-lat");
            int topLeftLonIndex = CursorUtil.columnIndexOf(query, "extent-top_left-lon");
            int bottomRightLatIndex = CursorUtil.columnIndexOf(query, "extent-bottom_right-lat");
            int bottomRightLonIndex = CursorUtil.columnIndexOf(query, "extent-bottom_right-lon");
            // One empty assignment list per local id, filled by the DAO before the rows are mapped.
            ArrayMap arrayMap = new ArrayMap();
            // First pass: collect each distinct local id. Duplicate rows for one id share a single
            // list, so assignments are loaded once per id.
            while (query.moveToNext()) {
                String string = query.getString(localIdIndex);
                if (((ArrayList) arrayMap.getOrDefault(string, null)) == null) {
                    arrayMap.put(string, new ArrayList());
                }
            }
            // Rewinds to before the first row. Without this the cursor stays after the last row
            // and the second loop maps nothing.
            query.moveToPosition(-1);
            // Fills every collected list in one batch before any row is built, so each row can
            // take its assignments straight from the map.
            zalmeLorDao.loadPlanWorkAssignments(arrayMap);
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The location is null only when both ids are null. If just one id is present, the
                // other stays null inside the WorkLocation.
                WorkLocation workLocation = (query.isNull(fieldServerIdIndex) && query.isNull(boundaryServerIdIndex)) ? null : new WorkLocation(query.isNull(fieldServerIdIndex) ? null : query.getString(fieldServerIdIndex), query.isNull(boundaryServerIdIndex) ? null : query.getString(boundaryServerIdIndex));
                boolean isNull = query.isNull(calculatedAtIndex);
                DateConverter dateConverter = zalmeLorDao.dateConverter;
                // The summary is null only when all thirteen summary columns are null. Once any
                // one has a value, calculatedAt, machineIsActive and the two machine counts are
                // read without null checks. machineIsActive is true for any nonzero integer.
                WorkPlanExecutionSummary2 workPlanExecutionSummary2 = (isNull && query.isNull(lastWorkedAtIndex) && query.isNull(completedFieldAcresIndex) && query.isNull(completedFieldAreaIndex) && query.isNull(completedFieldAreaUnitIndex) && query.isNull(completedFieldAreaVrIdIndex) && query.isNull(machineIsActiveIndex) && query.isNull(remainingFieldAcresIndex) && query.isNull(remainingTimeIndex) && query.isNull(workPlanStatusIndex) && query.isNull(workPlanTransferStatusIndex) && query.isNull(sentToNumberOfMachinesIndex) && query.isNull(importedByNumberOfMachinesIndex)) ? null : new WorkPlanExecutionSummary2(dateConverter.getDateTime(query.getLong(calculatedAtIndex)), dateConverter.getDateTime(query.isNull(lastWorkedAtIndex) ? null : Long.valueOf(query.getLong(lastWorkedAtIndex))), query.isNull(completedFieldAcresIndex) ? null : Double.valueOf(query.getDouble(completedFieldAcresIndex)), query.isNull(completedFieldAreaIndex) ? null : Double.valueOf(query.getDouble(completedFieldAreaIndex)), query.isNull(completedFieldAreaUnitIndex) ? null : query.getString(completedFieldAreaUnitIndex), query.isNull(completedFieldAreaVrIdIndex) ? null : query.getString(completedFieldAreaVrIdIndex), query.getInt(machineIsActiveIndex) != 0, query.isNull(remainingFieldAcresIndex) ? null : Double.valueOf(query.getDouble(remainingFieldAcresIndex)), query.isNull(remainingTimeIndex) ? null : Double.valueOf(query.getDouble(remainingTimeIndex)), query.isNull(workPlanStatusIndex) ? null : query.getString(workPlanStatusIndex), query.isNull(workPlanTransferStatusIndex) ? null : query.getString(workPlanTransferStatusIndex), query.getInt(sentToNumberOfMachinesIndex), query.getInt(importedByNumberOfMachinesIndex));
                ZalmeLor zalmeLor = new ZalmeLor();
                zalmeLor.setUuid(query.isNull(localIdIndex) ? null : query.getString(localIdIndex));
                zalmeLor.erid = query.isNull(zalmeLorServerIdIndex) ? null : query.getString(zalmeLorServerIdIndex);
                zalmeLor.setOrgId(query.isNull(orgIdIndex) ? null : query.getString(orgIdIndex));
                // Creation and last-modified times are read without a null check, so these columns
                // are expected to always hold a value.
                zalmeLor.setCreationTimestamp(dateConverter.getDateTime(query.getLong(creationTimeIndex)));
                zalmeLor.setLastModifiedTimestamp(dateConverter.getDateTime(query.getLong(lastModifiedTimeIndex)));
                zalmeLor.workOrder = query.isNull(workOrderIdIndex) ? null : query.getString(workOrderIdIndex);
                zalmeLor.workOrderName = query.isNull(workDescriptorIndex) ? null : query.getString(workDescriptorIndex);
                // autoPath is stored as an integer, and any nonzero value sets flagged.
                zalmeLor.flagged = query.getInt(autoPathIndex) != 0;
                zalmeLor.operations = zalmeLorDao.operationConverter.parseOperations(query.isNull(operationsIndex) ? null : query.getString(operationsIndex));
                zalmeLor.instructions = query.isNull(instructionsIndex) ? null : query.getString(instructionsIndex);
                zalmeLor.workTypeId = query.isNull(workTypeIndex) ? null : query.getString(workTypeIndex);
                zalmeLor.sequenceNumber = query.isNull(sequenceNumberIndex) ? null : Double.valueOf(query.getDouble(sequenceNumberIndex));
                zalmeLor.year = query.isNull(seasonIndex) ? null : query.getString(seasonIndex);
                zalmeLor.guidanceUris = axiomJsonCodec.fromJsonArray(query.isNull(guidanceLineServerIdsIndex) ? null : query.getString(guidanceLineServerIdsIndex));
                zalmeLor.workStatus = query.isNull(statusIndex) ? null : query.getString(statusIndex);
                zalmeLor.location = workLocation;
                zalmeLor.executionSummary = workPlanExecutionSummary2;
                // Falls back to an empty list so a definition never carries null assignments.
                ArrayList assignments = (ArrayList) arrayMap.getOrDefault(query.getString(localIdIndex), null);
                if (assignments == null) {
                    assignments = new ArrayList();
                }
                // The field is null only when all nine field columns are null, and the boundary
                // only when all eighteen boundary columns are null. Inside the boundary, each area
                // measurement is null only when both its value and unit are null. The extent is
                // null only when all four corner coordinates are null. When present, the value,
                // coordinates, createdTime and the three flags are read without null checks.
                arrayList.add(new ZalmeLorWithEmbeds(new ZalmeLorWithAssignments(zalmeLor, assignments), (query.isNull(organizationIdIndex) && query.isNull(serverIdIndex) && query.isNull(nameIndex) && query.isNull(isArchivedIndex) && query.isNull(farmNameIndex) && query.isNull(clientNameIndex) && query.isNull(farmIdIndex) && query.isNull(fieldGuidanceLineServerIdsIndex) && query.isNull(fieldLastModifiedIndex)) ? null : new FieldEntity(query.isNull(organizationIdIndex) ? null : query.getString(organizationIdIndex), query.isNull(serverIdIndex) ? null : query.getString(serverIdIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex), query.getInt(isArchivedIndex) != 0, query.isNull(farmNameIndex) ? null : query.getString(farmNameIndex), query.isNull(clientNameIndex) ? null : query.getString(clientNameIndex), query.isNull(farmIdIndex) ? null : query.getString(farmIdIndex), axiomJsonCodec.fromJsonArray(query.isNull(fieldGuidanceLineServerIdsIndex) ? null : query.getString(fieldGuidanceLineServerIdsIndex)), dateConverter.getDateTime(query.isNull(fieldLastModifiedIndex) ? null : Long.valueOf(query.getLong(fieldLastModifiedIndex)))), ((query.isNull(boundaryEntityServerIdIndex) && query.isNull(boundaryOrgIdIndex) && query.isNull(boundaryFieldIdIndex) && query.isNull(boundaryNameIndex) && query.isNull(sourceTypeIndex) && query.isNull(createdTimeIndex) && query.isNull(boundaryModifiedTimeIndex) && query.isNull(boundaryIsArchivedIndex) && query.isNull(isActiveIndex) && query.isNull(isIrrigatedIndex) && query.isNull(areaValueIndex) && query.isNull(areaUnitIndex) && query.isNull(workableAreaValueIndex) && query.isNull(workableAreaUnitIndex) && query.isNull(topLeftLatIndex) && query.isNull(topLeftLonIndex) && query.isNull(bottomRightLatIndex) && query.isNull(bottomRightLonIndex)) ? null : new BoundaryEntity(query.isNull(boundaryEntityServerIdIndex) ? null : query.getString(boundaryEntityServerIdIndex), query.isNull(boundaryOrgIdIndex) ? null : query.getString(boundaryOrgIdIndex), query.isNull(boundaryFieldIdIndex) ? null : query.getString(boundaryFieldIdIndex), query.isNull(boundaryNameIndex) ? null : query.getString(boundaryNameIndex), query.isNull(sourceTypeIndex) ? null : query.getString(sourceTypeIndex), dateConverter.getDateTime(query.getLong(createdTimeIndex)), dateConverter.getDateTime(query.isNull(boundaryModifiedTimeIndex) ? null : Long.valueOf(query.getLong(boundaryModifiedTimeIndex))), ((query.isNull(areaValueIndex) && query.isNull(areaUnitIndex)) ? null : new DoubleMeasurement(query.getDouble(areaValueIndex), query.isNull(areaUnitIndex) ? null : query.getString(areaUnitIndex))), ((query.isNull(workableAreaValueIndex) && query.isNull(workableAreaUnitIndex)) ? null : new DoubleMeasurement(query.getDouble(workableAreaValueIndex), query.isNull(workableAreaUnitIndex) ? null : query.getString(workableAreaUnitIndex))), ((query.isNull(topLeftLatIndex) && query.isNull(topLeftLonIndex) && query.isNull(bottomRightLatIndex) && query.isNull(bottomRightLonIndex)) ? null : new Extent(new Point(query.getDouble(topLeftLatIndex), query.getDouble(topLeftLonIndex)), new Point(query.getDouble(bottomRightLatIndex), query.getDouble(bottomRightLonIndex)))), query.getInt(boundaryIsArchivedIndex) != 0, query.getInt(isActiveIndex) != 0, query.getInt(isIrrigatedIndex) != 0))));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * The query is released only here, never in call(), so call() can run the same query more than
     * once while this loader is reachable.
     */
    @Override
    public final void finalize() {
        this.roomQuery.release();
    }
}
