package app.data.dao;

import c5.f_2;
import com.amazonaws.regions.a_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.OperationSetup;
import com.wellatec.myoperations.data.pojo.WorkLocation;
import app.converter.AxiomJsonCodec;
import app.model.ZalmeLor;
import app.model.WorkPlanExecutionSummary2;
import v4.i_2;

import java.util.List;

/**
 * Writes ZalmeLor objects into ZalmeLorEntity, one row of 30 positional parameters per
 * object.
 */
public final class ZalmeLorInsertAdapter extends i_2
{
    public final ZalmeLorDaoImpl dao;
    
    public ZalmeLorInsertAdapter(final ZalmeLorDaoImpl dao, final AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.dao = dao;
    }
    
    // SQL run by this statement
    @Override
    public final String b() {
        // INSERT OR IGNORE makes SQLite skip a row that would break a uniqueness or key constraint
        // instead of replacing the stored row. Parameters 1 to 30 follow this column list, so
        // reordering columns means renumbering every binding in d.
        return "INSERT OR IGNORE INTO `ZalmeLorEntity` (`localId`,`zalmeLorServerId`,`orgId`,`creationTime`,`lastModifiedTime`,`workOrderId`,`workDescriptor`,`autoPath`,`operations`,`instructions`,`workType`,`sequenceNumber`,`season`,`guidanceLineServerIds`,`status`,`fieldServerId`,`boundaryServerId`,`calculatedAt`,`lastWorkedAt`,`completedFieldAcres`,`completedFieldArea`,`completedFieldAreaUnit`,`completedFieldAreaVrId`,`machineIsActive`,`remainingFieldAcres`,`remainingTimeToCompletionInSeconds`,`workPlanStatus`,`workPlanTransferStatus`,`sentToNumberOfMachines`,`importedByNumberOfMachines`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    // Binds the work definition's values to the insert statement's parameters
    @Override
    public final void d(final f_2 sqliteStatement, final Object o) {
        // Any other object type throws ClassCastException here.
        final ZalmeLor zalmeLor = (ZalmeLor)o;
        if (zalmeLor.uuid == null) {
            sqliteStatement.A0(1);
        }
        else {
            // Field names differ from column names, such as uuid to localId and erid to
            // zalmeLorServerId. Only the parameter position ties them.
            sqliteStatement.g0(1, zalmeLor.uuid);
        }
        if (zalmeLor.erid == null) {
            sqliteStatement.A0(2);
        }
        else {
            sqliteStatement.g0(2, zalmeLor.erid);
        }
        zalmeLor.getOrgId();
        sqliteStatement.g0(3, zalmeLor.getOrgId());
        a_2.c(this.dao.__dateConverter, zalmeLor.creationTimestamp, sqliteStatement, 4);
        a_2.c(this.dao.__dateConverter, zalmeLor.lastModifiedTimestamp, sqliteStatement, 5);
        if (zalmeLor.workOrder == null) {
            sqliteStatement.A0(6);
        }
        else {
            sqliteStatement.g0(6, zalmeLor.workOrder);
        }
        if (zalmeLor.workOrderName == null) {
            sqliteStatement.A0(7);
        }
        else {
            sqliteStatement.g0(7, zalmeLor.workOrderName);
        }
        // flagged fills the autoPath column, stored as 1 or 0.
        sqliteStatement.n0(8, zalmeLor.flagged ? 1L : 0L);
        final List<OperationSetup> operations = zalmeLor.operations;
        this.dao.__operationConverter.getClass();
        // The operations list is stored as a JSON text column.
        sqliteStatement.g0(9, AxiomJsonCodec.toJson(operations));
        if (zalmeLor.instructions == null) {
            sqliteStatement.A0(10);
        }
        else {
            sqliteStatement.g0(10, zalmeLor.instructions);
        }
        if (zalmeLor.workTypeId == null) {
            sqliteStatement.A0(11);
        }
        else {
            sqliteStatement.g0(11, zalmeLor.workTypeId);
        }
        if (zalmeLor.sequenceNumber == null) {
            sqliteStatement.A0(12);
        }
        else {
            sqliteStatement.w(12, zalmeLor.sequenceNumber);
        }
        if (zalmeLor.year == null) {
            sqliteStatement.A0(13);
        }
        else {
            // year fills the season column.
            sqliteStatement.g0(13, zalmeLor.year);
        }
        final List<String> guidanceUris = zalmeLor.guidanceUris;
        this.dao.__guidanceLineConverter.getClass();
        // Guidance URIs are stored as JSON text in guidanceLineServerIds.
        sqliteStatement.g0(14, AxiomJsonCodec.toJson(guidanceUris));
        if (zalmeLor.workStatus == null) {
            sqliteStatement.A0(15);
        }
        else {
            sqliteStatement.g0(15, zalmeLor.workStatus);
        }
        final WorkLocation location = zalmeLor.location;
        // Without a location, both the field id and the boundary id take the A0 branch, as a null
        // id would.
        if (location != null) {
            if (location.getFieldServerId() == null) {
                sqliteStatement.A0(16);
            }
            else {
                sqliteStatement.g0(16, location.getFieldServerId());
            }
            if (location.getBoundaryServerId() == null) {
                sqliteStatement.A0(17);
            }
            else {
                sqliteStatement.g0(17, location.getBoundaryServerId());
            }
        }
        else {
            sqliteStatement.A0(16);
            sqliteStatement.A0(17);
        }
        final WorkPlanExecutionSummary2 executionSummary = zalmeLor.executionSummary;
        // Without an execution summary, all of parameters 18 to 30 take the A0 branch, including
        // the ones that otherwise always get a number.
        if (executionSummary != null) {
            sqliteStatement.n0(18, this.dao.__dateConverter.toTimestamp(executionSummary.calculatedAt));
            final Long timestamp = this.dao.__dateConverter.toTimestamp(executionSummary.lastWorkedAt);
            if (timestamp == null) {
                sqliteStatement.A0(19);
            }
            else {
                sqliteStatement.n0(19, timestamp);
            }
            if (executionSummary.completedFieldAcres == null) {
                sqliteStatement.A0(20);
            }
            else {
                sqliteStatement.w(20, executionSummary.completedFieldAcres);
            }
            if (executionSummary.completedFieldArea == null) {
                sqliteStatement.A0(21);
            }
            else {
                sqliteStatement.w(21, executionSummary.completedFieldArea);
            }
            if (executionSummary.completedFieldAreaUnit == null) {
                sqliteStatement.A0(22);
            }
            else {
                sqliteStatement.g0(22, executionSummary.completedFieldAreaUnit);
            }
            if (executionSummary.completedFieldAreaVrId == null) {
                sqliteStatement.A0(23);
            }
            else {
                sqliteStatement.g0(23, executionSummary.completedFieldAreaVrId);
            }
            // machineIsActive is stored as 1 or 0.
            sqliteStatement.n0(24, executionSummary.machineIsActive ? 1L : 0L);
            if (executionSummary.remainingFieldAcres == null) {
                sqliteStatement.A0(25);
            }
            else {
                sqliteStatement.w(25, executionSummary.remainingFieldAcres);
            }
            if (executionSummary.remainingTimeToCompletionInSeconds == null) {
                sqliteStatement.A0(26);
            }
            else {
                sqliteStatement.w(26, executionSummary.remainingTimeToCompletionInSeconds);
            }
            if (executionSummary.workPlanStatus == null) {
                sqliteStatement.A0(27);
            }
            else {
                sqliteStatement.g0(27, executionSummary.workPlanStatus);
            }
            if (executionSummary.workPlanTransferStatus == null) {
                sqliteStatement.A0(28);
            }
            else {
                sqliteStatement.g0(28, executionSummary.workPlanTransferStatus);
            }
            // Machine counts are widened from int to long; for example, 3 binds as 3L.
            sqliteStatement.n0(29, (long)executionSummary.sentToNumberOfMachines);
            sqliteStatement.n0(30, (long)executionSummary.importedByNumberOfMachines);
        }
        else {
            sqliteStatement.A0(18);
            sqliteStatement.A0(19);
            sqliteStatement.A0(20);
            sqliteStatement.A0(21);
            sqliteStatement.A0(22);
            sqliteStatement.A0(23);
            sqliteStatement.A0(24);
            sqliteStatement.A0(25);
            sqliteStatement.A0(26);
            sqliteStatement.A0(27);
            sqliteStatement.A0(28);
            sqliteStatement.A0(29);
            sqliteStatement.A0(30);
        }
    }
}
