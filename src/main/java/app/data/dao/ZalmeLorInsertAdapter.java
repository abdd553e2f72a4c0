/*
 * Binds each ZalmeLor work definition to one positional INSERT OR IGNORE into ZalmeLorEntity for
 * Room's EntityInsertionAdapter, which prepares the SQL from createQuery and calls bind once per
 * object. Because of OR IGNORE, a row that would break a uniqueness or NOT NULL constraint is
 * skipped without an error. bind fills positions in column order, turning nullable fields into SQL
 * NULL, booleans into 1 or 0, lists into JSON text and times through the dao's date converter. The
 * nested location and execution summary fill positions 16–17 and 18–30, and each of those is bound
 * even when the nested object is null.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.time.DateConverter;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.OperationSetup;
import com.wellatec.myoperations.data.pojo.WorkLocation;
import app.converter.AxiomJsonCodec;
import app.model.ZalmeLor;
import app.model.WorkPlanExecutionSummary2;
import androidx.room.EntityInsertionAdapter;

import java.util.List;

/**
 * Writes ZalmeLor objects into ZalmeLorEntity, one row of 30 positional parameters per
 * object.
 */
public final class ZalmeLorInsertAdapter extends EntityInsertionAdapter
{
    /**
     * Supplies the date, operation and guidance line converters used while binding.
     */
    public final ZalmeLorDaoImpl dao;
    
    public ZalmeLorInsertAdapter(final ZalmeLorDaoImpl dao, final AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = dao;
    }
    
    // SQL run by this statement
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `ZalmeLorEntity` (`localId`,`zalmeLorServerId`,`orgId`,`creationTime`,`lastModifiedTime`,`workOrderId`,`workDescriptor`,`autoPath`,`operations`,`instructions`,`workType`,`sequenceNumber`,`season`,`guidanceLineServerIds`,`status`,`fieldServerId`,`boundaryServerId`,`calculatedAt`,`lastWorkedAt`,`completedFieldAcres`,`completedFieldArea`,`completedFieldAreaUnit`,`completedFieldAreaVrId`,`machineIsActive`,`remainingFieldAcres`,`remainingTimeToCompletionInSeconds`,`workPlanStatus`,`workPlanTransferStatus`,`sentToNumberOfMachines`,`importedByNumberOfMachines`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    // Binds the work definition's values to the insert statement's parameters
    @Override
    public final void bind(final SupportSQLiteStatement sqliteStatement, final Object o) {
        final ZalmeLor zalmeLor = (ZalmeLor)o;
        // Nullable values throughout follow one pattern: bindNull at the position when the field
        // is null, otherwise the matching typed bind.
        if (zalmeLor.uuid == null) {
            sqliteStatement.bindNull(1);
        }
        else {
            // Field names differ from column names, such as uuid to localId and erid to
            // zalmeLorServerId. Only the parameter position ties them.
            sqliteStatement.bindString(1, zalmeLor.uuid);
        }
        if (zalmeLor.erid == null) {
            sqliteStatement.bindNull(2);
        }
        else {
            sqliteStatement.bindString(2, zalmeLor.erid);
        }
        // Position 3 has no null branch, so orgId must be non-null when an object is inserted.
        zalmeLor.getOrgId();
        sqliteStatement.bindString(3, zalmeLor.getOrgId());
        // Creation and last-modified times go to positions 4 and 5 through the bindDate helper,
        // which takes the converter, the time and the target position.
        DateConverter.bindDate(this.dao.dateConverter, zalmeLor.creationTimestamp, sqliteStatement, 4);
        DateConverter.bindDate(this.dao.dateConverter, zalmeLor.lastModifiedTimestamp, sqliteStatement, 5);
        // workOrder fills the workOrderId column and workOrderName fills workDescriptor.
        if (zalmeLor.workOrder == null) {
            sqliteStatement.bindNull(6);
        }
        else {
            sqliteStatement.bindString(6, zalmeLor.workOrder);
        }
        if (zalmeLor.workOrderName == null) {
            sqliteStatement.bindNull(7);
        }
        else {
            sqliteStatement.bindString(7, zalmeLor.workOrderName);
        }
        // Position 8 is the autoPath column, stored from flagged as 1 for true and 0 for false.
        sqliteStatement.bindLong(8, zalmeLor.flagged ? 1L : 0L);
        final List<OperationSetup> operations = zalmeLor.operations;
        this.dao.operationConverter.getClass();
        // The operations list is stored as JSON text; the getClass call only dereferences the
        // converter, since toJson is called statically.
        sqliteStatement.bindString(9, AxiomJsonCodec.toJson(operations));
        if (zalmeLor.instructions == null) {
            sqliteStatement.bindNull(10);
        }
        else {
            sqliteStatement.bindString(10, zalmeLor.instructions);
        }
        if (zalmeLor.workTypeId == null) {
            sqliteStatement.bindNull(11);
        }
        else {
            sqliteStatement.bindString(11, zalmeLor.workTypeId);
        }
        // sequenceNumber is bound through bindDouble as a floating-point value.
        if (zalmeLor.sequenceNumber == null) {
            sqliteStatement.bindNull(12);
        }
        else {
            sqliteStatement.bindDouble(12, zalmeLor.sequenceNumber);
        }
        // year fills the season column, and guidanceUris below fills guidanceLineServerIds as JSON
        // text.
        if (zalmeLor.year == null) {
            sqliteStatement.bindNull(13);
        }
        else {
            sqliteStatement.bindString(13, zalmeLor.year);
        }
        final List<String> guidanceUris = zalmeLor.guidanceUris;
        this.dao.guidanceLineConverter.getClass();
        sqliteStatement.bindString(14, AxiomJsonCodec.toJson(guidanceUris));
        // workStatus fills the status column.
        if (zalmeLor.workStatus == null) {
            sqliteStatement.bindNull(15);
        }
        else {
            sqliteStatement.bindString(15, zalmeLor.workStatus);
        }
        // A null location binds NULL at both 16 and 17, so the field and boundary server id
        // columns get a value for every object.
        final WorkLocation location = zalmeLor.location;
        if (location != null) {
            if (location.getFieldServerId() == null) {
                sqliteStatement.bindNull(16);
            }
            else {
                sqliteStatement.bindString(16, location.getFieldServerId());
            }
            if (location.getBoundaryServerId() == null) {
                sqliteStatement.bindNull(17);
            }
            else {
                sqliteStatement.bindString(17, location.getBoundaryServerId());
            }
        }
        else {
            sqliteStatement.bindNull(16);
            sqliteStatement.bindNull(17);
        }
        // With a summary, position 18 unboxes the Long from toTimestamp directly, so calculatedAt
        // must convert to a non-null timestamp, while lastWorkedAt may be null and then binds
        // NULL.
        final WorkPlanExecutionSummary2 executionSummary = zalmeLor.executionSummary;
        if (executionSummary != null) {
            sqliteStatement.bindLong(18, this.dao.dateConverter.toTimestamp(executionSummary.calculatedAt));
            final Long timestamp = this.dao.dateConverter.toTimestamp(executionSummary.lastWorkedAt);
            if (timestamp == null) {
                sqliteStatement.bindNull(19);
            }
            else {
                sqliteStatement.bindLong(19, timestamp);
            }
            if (executionSummary.completedFieldAcres == null) {
                sqliteStatement.bindNull(20);
            }
            else {
                sqliteStatement.bindDouble(20, executionSummary.completedFieldAcres);
            }
            if (executionSummary.completedFieldArea == null) {
                sqliteStatement.bindNull(21);
            }
            else {
                sqliteStatement.bindDouble(21, executionSummary.completedFieldArea);
            }
            if (executionSummary.completedFieldAreaUnit == null) {
                sqliteStatement.bindNull(22);
            }
            else {
                sqliteStatement.bindString(22, executionSummary.completedFieldAreaUnit);
            }
            if (executionSummary.completedFieldAreaVrId == null) {
                sqliteStatement.bindNull(23);
            }
            else {
                sqliteStatement.bindString(23, executionSummary.completedFieldAreaVrId);
            }
            // machineIsActive is stored as 1 or 0 at position 24.
            sqliteStatement.bindLong(24, executionSummary.machineIsActive ? 1L : 0L);
            if (executionSummary.remainingFieldAcres == null) {
                sqliteStatement.bindNull(25);
            }
            else {
                sqliteStatement.bindDouble(25, executionSummary.remainingFieldAcres);
            }
            if (executionSummary.remainingTimeToCompletionInSeconds == null) {
                sqliteStatement.bindNull(26);
            }
            else {
                sqliteStatement.bindDouble(26, executionSummary.remainingTimeToCompletionInSeconds);
            }
            if (executionSummary.workPlanStatus == null) {
                sqliteStatement.bindNull(27);
            }
            else {
                sqliteStatement.bindString(27, executionSummary.workPlanStatus);
            }
            if (executionSummary.workPlanTransferStatus == null) {
                sqliteStatement.bindNull(28);
            }
            else {
                sqliteStatement.bindString(28, executionSummary.workPlanTransferStatus);
            }
            // The two machine counts are widened to long for bindLong, so 4 machines is stored as
            // 4.
            sqliteStatement.bindLong(29, (long)executionSummary.sentToNumberOfMachines);
            sqliteStatement.bindLong(30, (long)executionSummary.importedByNumberOfMachines);
        }
        else {
            // Without a summary all 13 summary positions, 18 to 30, are NULL, including the flag
            // and counts that are never NULL when a summary exists.
            sqliteStatement.bindNull(18);
            sqliteStatement.bindNull(19);
            sqliteStatement.bindNull(20);
            sqliteStatement.bindNull(21);
            sqliteStatement.bindNull(22);
            sqliteStatement.bindNull(23);
            sqliteStatement.bindNull(24);
            sqliteStatement.bindNull(25);
            sqliteStatement.bindNull(26);
            sqliteStatement.bindNull(27);
            sqliteStatement.bindNull(28);
            sqliteStatement.bindNull(29);
            sqliteStatement.bindNull(30);
        }
    }
}
