/*
 * Reads work definitions joined with their field and boundary in two passes over one cursor. The
 * first pass puts each distinct localId into an ArrayMap with an empty list. The cursor is then
 * rewound, and the DAO's loadPlanWorkAssignments fills those lists. The second pass builds each
 * ZalmeLor and attaches the list found under its localId. Each nested object (work location,
 * execution summary, field, boundary, area measurements, extent) is null only when every column it
 * reads is null. The DAO supplies the database, the date and operation converters, and the codec
 * used for the guidance id arrays of both the work and the field.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.AxiomJsonCodec;
import androidx.collection.ArrayMap;
import app.time.DateConverter;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.ZalmeLor;
import app.model.ZalmeLorWithAssignments;
import app.model.WorkPlanExecutionSummary2;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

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
    /**
     * Provides the database, the converters and the loadPlanWorkAssignments step that fills the
     * assignment map before rows are mapped.
     */
    public final ZalmeLorDaoImpl repository;

    public final RoomSQLiteQuery roomQuery;

    public ZalmeLorLoader(ZalmeLorDaoImpl zalmeLorDao, RoomSQLiteQuery roomSqlQuery) {
        this.roomQuery = roomSqlQuery;
        this.repository = zalmeLorDao;
    }

    @Override
    public final Object call() {
        ZalmeLorDaoImpl zalmeLorDao = this.repository;
        RoomDatabase roomDatabase = this.repository.database;
        RoomSQLiteQuery roomSqlQuery = this.roomQuery;
        // The same codec decodes both the work's guidanceLineServerIds and the joined field's
        // field-guidanceLineServerIds.
        AxiomJsonCodec axiomJsonCodec = this.repository.guidanceLineConverter;
        // The cursor returned here is iterated twice: once to collect keys and once, after a
        // rewind, to build results.
        Cursor query = DBUtil.query(roomDatabase, roomSqlQuery, true);
        try {
            // Indexes are resolved once by name. Joined and embedded columns carry prefixes such
            // as field-, boundary-, area-, workable_area- and extent-, so that names like serverId
            // or modifiedTime from different tables stay distinct. A missing name throws before
            // any row is read.
            int localIdIndex = CursorUtil.getColumnIndexOrThrow(query, "localId");
            int zalmeLorServerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "zalmeLorServerId");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int creationTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "creationTime");
            int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "lastModifiedTime");
            int workOrderIdIndex = CursorUtil.getColumnIndexOrThrow(query, "workOrderId");
            int workDescriptorIndex = CursorUtil.getColumnIndexOrThrow(query, "workDescriptor");
            int autoPathIndex = CursorUtil.getColumnIndexOrThrow(query, "autoPath");
            int operationsIndex = CursorUtil.getColumnIndexOrThrow(query, "operations");
            int instructionsIndex = CursorUtil.getColumnIndexOrThrow(query, "instructions");
            int workTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "workType");
            int sequenceNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "sequenceNumber");
            int seasonIndex = CursorUtil.getColumnIndexOrThrow(query, "season");
            int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(query, "guidanceLineServerIds");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "fieldServerId");
            int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "boundaryServerId");
            int calculatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "calculatedAt");
            int lastWorkedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "lastWorkedAt");
            int completedFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(query, "completedFieldAcres");
            int completedFieldAreaIndex = CursorUtil.getColumnIndexOrThrow(query, "completedFieldArea");
            int completedFieldAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(query, "completedFieldAreaUnit");
            int completedFieldAreaVrIdIndex = CursorUtil.getColumnIndexOrThrow(query, "completedFieldAreaVrId");
            int machineIsActiveIndex = CursorUtil.getColumnIndexOrThrow(query, "machineIsActive");
            int remainingFieldAcresIndex = CursorUtil.getColumnIndexOrThrow(query, "remainingFieldAcres");
            int remainingTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "remainingTimeToCompletionInSeconds");
            int workPlanStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "workPlanStatus");
            int workPlanTransferStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "workPlanTransferStatus");
            int sentToNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(query, "sentToNumberOfMachines");
            int importedByNumberOfMachinesIndex = CursorUtil.getColumnIndexOrThrow(query, "importedByNumberOfMachines");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(query, "organizationId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(query, "isArchived");
            int farmNameIndex = CursorUtil.getColumnIndexOrThrow(query, "farmName");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(query, "clientName");
            int farmIdIndex = CursorUtil.getColumnIndexOrThrow(query, "farmId");
            int fieldGuidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(query, "field-guidanceLineServerIds");
            int fieldLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "field-lastModified");
            int boundaryEntityServerIdIndex = CursorUtil.getColumnIndexOrThrow(query, "boundary-serverId");
            int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(query, "boundary-orgId");
            int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(query, "boundary-fieldId");
            int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(query, "boundary-name");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "createdTime");
            int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "boundary-modifiedTime");
            int boundaryIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(query, "boundary-isArchived");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            int isIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(query, "isIrrigated");
            int areaValueIndex = CursorUtil.getColumnIndexOrThrow(query, "area-value");
            int areaUnitIndex = CursorUtil.getColumnIndexOrThrow(query, "area-unit");
            int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(query, "workable_area-value");
            int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(query, "workable_area-unit");
            int topLeftLatIndex = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lat");
            int topLeftLonIndex = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lon");
            int bottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lat");
            int bottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lon");
            // One empty assignment list per local id, filled by the DAO before the rows are mapped.
            ArrayMap arrayMap = new ArrayMap();
            // First pass. Rows that repeat a localId share one list. For example, ids a, a, b
            // produce two map entries. The key is read with getString, without a null check.
            while (query.moveToNext()) {
                String string = query.getString(localIdIndex);
                if (((ArrayList) arrayMap.getOrDefault(string, null)) == null) {
                    arrayMap.put(string, new ArrayList());
                }
            }
            // Rewinds to before the first row. Without this step the second loop would start past
            // the end and return an empty result.
            query.moveToPosition(-1);
            // The DAO fills the lists in the map in place, so every key must already be present
            // before this call and before any row is mapped.
            zalmeLorDao.loadPlanWorkAssignments(arrayMap);
            // Presized to the row count. Each row yields exactly one result, so duplicate localIds
            // give duplicate entries that share the same assignment list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The location is null only if both the field and the boundary server ids are
                // null. Otherwise either id may be null inside the WorkLocation.
                WorkLocation workLocation = (query.isNull(fieldServerIdIndex) && query.isNull(boundaryServerIdIndex)) ? null : new WorkLocation(query.isNull(fieldServerIdIndex) ? null : query.getString(fieldServerIdIndex), query.isNull(boundaryServerIdIndex) ? null : query.getString(boundaryServerIdIndex));
                boolean isNull = query.isNull(calculatedAtIndex);
                DateConverter dateConverter = zalmeLorDao.dateConverter;
                // The summary is null only when all thirteen of its columns are null. If any one
                // is set, for example only workPlanStatus, the summary is built. calculatedAt is
                // read with getLong, machineIsActive is read as a nonzero integer, and the two
                // machine counts are read with getInt, all without null checks. The optional
                // doubles and strings keep their nulls.
                WorkPlanExecutionSummary2 workPlanExecutionSummary2 = (isNull && query.isNull(lastWorkedAtIndex) && query.isNull(completedFieldAcresIndex) && query.isNull(completedFieldAreaIndex) && query.isNull(completedFieldAreaUnitIndex) && query.isNull(completedFieldAreaVrIdIndex) && query.isNull(machineIsActiveIndex) && query.isNull(remainingFieldAcresIndex) && query.isNull(remainingTimeIndex) && query.isNull(workPlanStatusIndex) && query.isNull(workPlanTransferStatusIndex) && query.isNull(sentToNumberOfMachinesIndex) && query.isNull(importedByNumberOfMachinesIndex)) ? null : new WorkPlanExecutionSummary2(dateConverter.getDateTime(query.getLong(calculatedAtIndex)), dateConverter.getDateTime(query.isNull(lastWorkedAtIndex) ? null : Long.valueOf(query.getLong(lastWorkedAtIndex))), query.isNull(completedFieldAcresIndex) ? null : Double.valueOf(query.getDouble(completedFieldAcresIndex)), query.isNull(completedFieldAreaIndex) ? null : Double.valueOf(query.getDouble(completedFieldAreaIndex)), query.isNull(completedFieldAreaUnitIndex) ? null : query.getString(completedFieldAreaUnitIndex), query.isNull(completedFieldAreaVrIdIndex) ? null : query.getString(completedFieldAreaVrIdIndex), query.getInt(machineIsActiveIndex) != 0, query.isNull(remainingFieldAcresIndex) ? null : Double.valueOf(query.getDouble(remainingFieldAcresIndex)), query.isNull(remainingTimeIndex) ? null : Double.valueOf(query.getDouble(remainingTimeIndex)), query.isNull(workPlanStatusIndex) ? null : query.getString(workPlanStatusIndex), query.isNull(workPlanTransferStatusIndex) ? null : query.getString(workPlanTransferStatusIndex), query.getInt(sentToNumberOfMachinesIndex), query.getInt(importedByNumberOfMachinesIndex));
                ZalmeLor zalmeLor = new ZalmeLor();
                // The localId is null-checked here, unlike the map key reads in both loops.
                zalmeLor.uuid = query.isNull(localIdIndex) ? null : query.getString(localIdIndex);
                zalmeLor.erid = query.isNull(zalmeLorServerIdIndex) ? null : query.getString(zalmeLorServerIdIndex);
                zalmeLor.setOrgId(query.isNull(orgIdIndex) ? null : query.getString(orgIdIndex));
                // Creation and last-modified times are read as raw longs with no null branch and
                // then converted.
                zalmeLor.creationTimestamp = dateConverter.getDateTime(query.getLong(creationTimeIndex));
                zalmeLor.lastModifiedTimestamp = dateConverter.getDateTime(query.getLong(lastModifiedTimeIndex));
                zalmeLor.workOrder = query.isNull(workOrderIdIndex) ? null : query.getString(workOrderIdIndex);
                zalmeLor.workOrderName = query.isNull(workDescriptorIndex) ? null : query.getString(workDescriptorIndex);
                // The autoPath column is stored into flagged, and any nonzero value maps to true.
                zalmeLor.flagged = query.getInt(autoPathIndex) != 0;
                zalmeLor.operations = zalmeLorDao.operationConverter.fromJsonArray(query.isNull(operationsIndex) ? null : query.getString(operationsIndex));
                zalmeLor.instructions = query.isNull(instructionsIndex) ? null : query.getString(instructionsIndex);
                zalmeLor.workTypeId = query.isNull(workTypeIndex) ? null : query.getString(workTypeIndex);
                // Boxing the value into a Double keeps a null sequence number null instead of 0.0.
                zalmeLor.sequenceNumber = query.isNull(sequenceNumberIndex) ? null : Double.valueOf(query.getDouble(sequenceNumberIndex));
                zalmeLor.year = query.isNull(seasonIndex) ? null : query.getString(seasonIndex);
                zalmeLor.guidanceUris = axiomJsonCodec.fromJsonArray(query.isNull(guidanceLineServerIdsIndex) ? null : query.getString(guidanceLineServerIdsIndex));
                zalmeLor.workStatus = query.isNull(statusIndex) ? null : query.getString(statusIndex);
                zalmeLor.location = workLocation;
                zalmeLor.executionSummary = workPlanExecutionSummary2;
                // The lookup uses the same getString key as the first pass. The fallback empty
                // list guarantees that every result carries a non-null assignment list.
                ArrayList assignments = (ArrayList) arrayMap.getOrDefault(query.getString(localIdIndex), null);
                if (assignments == null) {
                    assignments = new ArrayList();
                }
                // The field is null only when its nine columns are all null, and the boundary is
                // null only when all eighteen of its columns are. Inside the boundary, each area
                // measurement is null only if both its value and unit are null, and the extent is
                // null only if all four coordinates are null. Each Point takes latitude then
                // longitude. Boolean flags and the boundary's createdTime are read without null
                // checks.
                arrayList.add(new ZalmeLorWithEmbeds(new ZalmeLorWithAssignments(zalmeLor, assignments), (query.isNull(organizationIdIndex) && query.isNull(serverIdIndex) && query.isNull(nameIndex) && query.isNull(isArchivedIndex) && query.isNull(farmNameIndex) && query.isNull(clientNameIndex) && query.isNull(farmIdIndex) && query.isNull(fieldGuidanceLineServerIdsIndex) && query.isNull(fieldLastModifiedIndex)) ? null : new FieldEntity(query.isNull(organizationIdIndex) ? null : query.getString(organizationIdIndex), query.isNull(serverIdIndex) ? null : query.getString(serverIdIndex), query.isNull(nameIndex) ? null : query.getString(nameIndex), query.getInt(isArchivedIndex) != 0, query.isNull(farmNameIndex) ? null : query.getString(farmNameIndex), query.isNull(clientNameIndex) ? null : query.getString(clientNameIndex), query.isNull(farmIdIndex) ? null : query.getString(farmIdIndex), axiomJsonCodec.fromJsonArray(query.isNull(fieldGuidanceLineServerIdsIndex) ? null : query.getString(fieldGuidanceLineServerIdsIndex)), dateConverter.getDateTime(query.isNull(fieldLastModifiedIndex) ? null : Long.valueOf(query.getLong(fieldLastModifiedIndex)))), ((query.isNull(boundaryEntityServerIdIndex) && query.isNull(boundaryOrgIdIndex) && query.isNull(boundaryFieldIdIndex) && query.isNull(boundaryNameIndex) && query.isNull(sourceTypeIndex) && query.isNull(createdTimeIndex) && query.isNull(boundaryModifiedTimeIndex) && query.isNull(boundaryIsArchivedIndex) && query.isNull(isActiveIndex) && query.isNull(isIrrigatedIndex) && query.isNull(areaValueIndex) && query.isNull(areaUnitIndex) && query.isNull(workableAreaValueIndex) && query.isNull(workableAreaUnitIndex) && query.isNull(topLeftLatIndex) && query.isNull(topLeftLonIndex) && query.isNull(bottomRightLatIndex) && query.isNull(bottomRightLonIndex)) ? null : new BoundaryEntity(query.isNull(boundaryEntityServerIdIndex) ? null : query.getString(boundaryEntityServerIdIndex), query.isNull(boundaryOrgIdIndex) ? null : query.getString(boundaryOrgIdIndex), query.isNull(boundaryFieldIdIndex) ? null : query.getString(boundaryFieldIdIndex), query.isNull(boundaryNameIndex) ? null : query.getString(boundaryNameIndex), query.isNull(sourceTypeIndex) ? null : query.getString(sourceTypeIndex), dateConverter.getDateTime(query.getLong(createdTimeIndex)), dateConverter.getDateTime(query.isNull(boundaryModifiedTimeIndex) ? null : Long.valueOf(query.getLong(boundaryModifiedTimeIndex))), ((query.isNull(areaValueIndex) && query.isNull(areaUnitIndex)) ? null : new DoubleMeasurement(query.getDouble(areaValueIndex), query.isNull(areaUnitIndex) ? null : query.getString(areaUnitIndex))), ((query.isNull(workableAreaValueIndex) && query.isNull(workableAreaUnitIndex)) ? null : new DoubleMeasurement(query.getDouble(workableAreaValueIndex), query.isNull(workableAreaUnitIndex) ? null : query.getString(workableAreaUnitIndex))), ((query.isNull(topLeftLatIndex) && query.isNull(topLeftLonIndex) && query.isNull(bottomRightLatIndex) && query.isNull(bottomRightLonIndex)) ? null : new Extent(new Point(query.getDouble(topLeftLatIndex), query.getDouble(topLeftLonIndex)), new Point(query.getDouble(bottomRightLatIndex), query.getDouble(bottomRightLonIndex)))), query.getInt(boundaryIsArchivedIndex) != 0, query.getInt(isActiveIndex) != 0, query.getInt(isIrrigatedIndex) != 0))));
            }
            // Empty when the query matched no rows.
            return arrayList;
        } finally {
            // Closes the cursor on success and on any exception thrown during mapping or
            // assignment loading.
            query.close();
        }
    }

    /**
     * Releases the prepared query back to Room when this callable is garbage-collected, so the
     * query stays usable for repeated calls until then.
     */
    @Override
    public final void finalize() {
        this.roomQuery.release();
    }
}
