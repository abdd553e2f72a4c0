/*
 * Writes every column of a ZalmeLor back to its existing ZalmeLorEntity row through Room's update
 * adapter. createQuery supplies an UPDATE OR ABORT statement with thirty SET placeholders plus a
 * thirty-first in the WHERE clause. bind fills these in order from the object, flattening the
 * location into two columns and the execution summary into thirteen. Lists are stored as JSON,
 * dates go through the DAO's dateConverter or DateConverter, and booleans are stored as 1 or 0.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.WorkLocation;

import app.converter.AxiomJsonCodec;
import app.model.ZalmeLor;
import app.model.WorkPlanExecutionSummary2;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Binds a ZalmeLor into the UPDATE below. Field names differ from column names: uuid goes to
 * localId, erid to zalmeLorServerId, workOrder to workOrderId, workOrderName to
 * workDescriptor, flagged to autoPath, workTypeId to workType, year to season and guidanceUris to
 * guidanceLineServerIds.
 */
public final class ZalmeLorUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * This DAO supplies the dateConverter that is handed to bindDate for the two timestamp
     * placeholders.
     */
    public final ZalmeLorDaoImpl dao;

    public ZalmeLorUpdateAdapter(ZalmeLorDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and back out its changes. The
        // row is chosen by localId, which also appears among the SET columns.
        return "UPDATE OR ABORT `ZalmeLorEntity` SET `localId` = ?,`zalmeLorServerId` = ?,`orgId` = ?,`creationTime` = ?,`lastModifiedTime` = ?,`workOrderId` = ?,`workDescriptor` = ?,`autoPath` = ?,`operations` = ?,`instructions` = ?,`workType` = ?,`sequenceNumber` = ?,`season` = ?,`guidanceLineServerIds` = ?,`status` = ?,`fieldServerId` = ?,`boundaryServerId` = ?,`calculatedAt` = ?,`lastWorkedAt` = ?,`completedFieldAcres` = ?,`completedFieldArea` = ?,`completedFieldAreaUnit` = ?,`completedFieldAreaVrId` = ?,`machineIsActive` = ?,`remainingFieldAcres` = ?,`remainingTimeToCompletionInSeconds` = ?,`workPlanStatus` = ?,`workPlanTransferStatus` = ?,`sentToNumberOfMachines` = ?,`importedByNumberOfMachines` = ? WHERE `localId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast fails with ClassCastException for anything that is not a ZalmeLor.
        ZalmeLor zalmeLor = (ZalmeLor) obj;

        String uuid = zalmeLor.uuid;
        if (uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, uuid);
        }

        String erid = zalmeLor.erid;
        if (erid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, erid);
        }

        zalmeLor.getOrgId();
        statement.bindString(3, zalmeLor.getOrgId());

        // Placeholders 4 and 5 are filled by the static DateConverter.bindDate helper, which
        // receives the DAO's converter, the statement and the placeholder index, instead of by
        // inline null checks like the other columns.
        DateConverter.bindDate(this.dao.dateConverter, zalmeLor.creationTimestamp, statement, 4);
        DateConverter.bindDate(this.dao.dateConverter, zalmeLor.lastModifiedTimestamp, statement, 5);

        String workOrder = zalmeLor.workOrder;
        if (workOrder == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, workOrder);
        }

        String workOrderName = zalmeLor.workOrderName;
        if (workOrderName == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, workOrderName);
        }

        // The flagged value is stored in autoPath as 1 or 0.
        statement.bindLong(8, (long) (zalmeLor.flagged ? 1 : 0));

        // The operations collection is stored as one JSON string produced by AxiomJsonCodec.
        statement.bindString(9, AxiomJsonCodec.toJson(zalmeLor.operations));

        String instructions = zalmeLor.instructions;
        if (instructions == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, instructions);
        }

        String workTypeId = zalmeLor.workTypeId;
        if (workTypeId == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, workTypeId);
        }

        // The sequence number is a boxed Double, so it can be bound as NULL; otherwise it is
        // stored as a real.
        Double sequenceNumber = zalmeLor.sequenceNumber;
        if (sequenceNumber == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, sequenceNumber.doubleValue());
        }

        String year = zalmeLor.year;
        if (year == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, year);
        }

        // guidanceUris is serialized to JSON text for the guidanceLineServerIds column.
        statement.bindString(14, AxiomJsonCodec.toJson(zalmeLor.guidanceUris));

        String workStatus = zalmeLor.workStatus;
        if (workStatus == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, workStatus);
        }

        // A null location nulls both fieldServerId and boundaryServerId. A present location binds
        // each id separately, so either one can still be NULL on its own.
        WorkLocation workLocation = zalmeLor.location;
        if (workLocation != null) {
            if (workLocation.getFieldServerId() == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, workLocation.getFieldServerId());
            }

            if (workLocation.getBoundaryServerId() == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, workLocation.getBoundaryServerId());
            }
        } else {
            statement.bindNull(16);
            statement.bindNull(17);
        }

        // A null summary binds NULL to all thirteen summary placeholders, 18 through 30, so none
        // of the row's previous summary values survive the update.
        WorkPlanExecutionSummary2 workPlanExecutionSummary2 = zalmeLor.executionSummary;
        if (workPlanExecutionSummary2 != null) {
            // calculatedAt is unboxed straight into bindLong with no null branch, unlike
            // lastWorkedAt just below.
            statement.bindLong(18, DateConverter.toEpochMillis(workPlanExecutionSummary2.calculatedAt));

            Long epochMillis = DateConverter.toEpochMillis(workPlanExecutionSummary2.lastWorkedAt);
            if (epochMillis == null) {
                statement.bindNull(19);
            } else {
                statement.bindLong(19, epochMillis.longValue());
            }

            Double completedFieldAcres = workPlanExecutionSummary2.completedFieldAcres;
            if (completedFieldAcres == null) {
                statement.bindNull(20);
            } else {
                statement.bindDouble(20, completedFieldAcres.doubleValue());
            }

            Double completedFieldArea = workPlanExecutionSummary2.completedFieldArea;
            if (completedFieldArea == null) {
                statement.bindNull(21);
            } else {
                statement.bindDouble(21, completedFieldArea.doubleValue());
            }

            String completedFieldAreaUnit = workPlanExecutionSummary2.completedFieldAreaUnit;
            if (completedFieldAreaUnit == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, completedFieldAreaUnit);
            }

            String completedFieldAreaVrId = workPlanExecutionSummary2.completedFieldAreaVrId;
            if (completedFieldAreaVrId == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, completedFieldAreaVrId);
            }

            // The machine-active flag is stored as 1 or 0.
            statement.bindLong(24, (long) (workPlanExecutionSummary2.machineIsActive ? 1 : 0));

            Double remainingFieldAcres = workPlanExecutionSummary2.remainingFieldAcres;
            if (remainingFieldAcres == null) {
                statement.bindNull(25);
            } else {
                statement.bindDouble(25, remainingFieldAcres.doubleValue());
            }

            Double remainingTime = workPlanExecutionSummary2.remainingTimeToCompletionInSeconds;
            if (remainingTime == null) {
                statement.bindNull(26);
            } else {
                statement.bindDouble(26, remainingTime.doubleValue());
            }

            String workPlanStatus = workPlanExecutionSummary2.workPlanStatus;
            if (workPlanStatus == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, workPlanStatus);
            }

            String workPlanTransferStatus = workPlanExecutionSummary2.workPlanTransferStatus;
            if (workPlanTransferStatus == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, workPlanTransferStatus);
            }

            // The two machine counts are bound as plain integers, with no null branch.
            statement.bindLong(29, workPlanExecutionSummary2.sentToNumberOfMachines);
            statement.bindLong(30, workPlanExecutionSummary2.importedByNumberOfMachines);
        } else {
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
        }

        // The WHERE placeholder repeats uuid, the same value written to localId in placeholder 1.
        // The row is therefore matched by its localId, and that key is rewritten with the value it
        // already holds.
        String whereUuid = zalmeLor.uuid;
        if (whereUuid == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, whereUuid);
        }
    }
}
