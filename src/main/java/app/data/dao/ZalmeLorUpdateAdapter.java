package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.pojo.WorkLocation;

import app.converter.AxiomJsonCodec;
import app.model.ZalmeLor;
import app.model.WorkPlanExecutionSummary2;
import app.time.DateConverter;
import c5.f_2;
import v4.i_2;

/**
 * Binds a ZalmeLor into the UPDATE below. Field names differ from column names: uuid goes to
 * localId, erid to zalmeLorServerId, workOrder to workOrderId, workOrderName to
 * workDescriptor, flagged to autoPath, workTypeId to workType, year to season and guidanceUris to
 * guidanceLineServerIds.
 */
public final class ZalmeLorUpdateAdapter extends i_2 {
    public final ZalmeLorDaoImpl dao;

    public ZalmeLorUpdateAdapter(ZalmeLorDaoImpl dao, AppDatabase database) {
        super(database, 0);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `ZalmeLorEntity` SET `localId` = ?,`zalmeLorServerId` = ?,`orgId` = ?,`creationTime` = ?,`lastModifiedTime` = ?,`workOrderId` = ?,`workDescriptor` = ?,`autoPath` = ?,`operations` = ?,`instructions` = ?,`workType` = ?,`sequenceNumber` = ?,`season` = ?,`guidanceLineServerIds` = ?,`status` = ?,`fieldServerId` = ?,`boundaryServerId` = ?,`calculatedAt` = ?,`lastWorkedAt` = ?,`completedFieldAcres` = ?,`completedFieldArea` = ?,`completedFieldAreaUnit` = ?,`completedFieldAreaVrId` = ?,`machineIsActive` = ?,`remainingFieldAcres` = ?,`remainingTimeToCompletionInSeconds` = ?,`workPlanStatus` = ?,`workPlanTransferStatus` = ?,`sentToNumberOfMachines` = ?,`importedByNumberOfMachines` = ? WHERE `localId` = ?";
    }

    /**
     * Indexes 1 to 30 follow the SET list in order, and 31 is the WHERE key. Adding a column means
     * shifting every index after it.
     */
    @Override
    public final void d(f_2 statement, Object obj) {
        ZalmeLor zalmeLor = (ZalmeLor) obj;

        String uuid = zalmeLor.uuid;
        if (uuid == null) {
            statement.A0(1);
        } else {
            statement.g0(1, uuid);
        }

        String erid = zalmeLor.erid;
        if (erid == null) {
            statement.A0(2);
        } else {
            statement.g0(2, erid);
        }

        zalmeLor.getOrgId();
        statement.g0(3, zalmeLor.getOrgId());

        com.amazonaws.regions.a_2.c(this.dao.dateConverter, zalmeLor.creationTimestamp, statement, 4);
        com.amazonaws.regions.a_2.c(this.dao.dateConverter, zalmeLor.lastModifiedTimestamp, statement, 5);

        String workOrder = zalmeLor.workOrder;
        if (workOrder == null) {
            statement.A0(6);
        } else {
            statement.g0(6, workOrder);
        }

        String workOrderName = zalmeLor.workOrderName;
        if (workOrderName == null) {
            statement.A0(7);
        } else {
            statement.g0(7, workOrderName);
        }

        // flagged is stored as 0 or 1 in autoPath.
        statement.n0(8, (long) (zalmeLor.flagged ? 1 : 0));

        // operations and guidanceUris are stored as JSON text and have no null branch.
        statement.g0(9, AxiomJsonCodec.toJson(zalmeLor.operations));

        String instructions = zalmeLor.instructions;
        if (instructions == null) {
            statement.A0(10);
        } else {
            statement.g0(10, instructions);
        }

        String workTypeId = zalmeLor.workTypeId;
        if (workTypeId == null) {
            statement.A0(11);
        } else {
            statement.g0(11, workTypeId);
        }

        Double sequenceNumber = zalmeLor.sequenceNumber;
        if (sequenceNumber == null) {
            statement.A0(12);
        } else {
            statement.w(12, sequenceNumber.doubleValue());
        }

        String year = zalmeLor.year;
        if (year == null) {
            statement.A0(13);
        } else {
            statement.g0(13, year);
        }

        statement.g0(14, AxiomJsonCodec.toJson(zalmeLor.guidanceUris));

        String workStatus = zalmeLor.workStatus;
        if (workStatus == null) {
            statement.A0(15);
        } else {
            statement.g0(15, workStatus);
        }

        // A null location sends both 16 and 17 down the null branch. A present location can still
        // carry either id as null.
        WorkLocation workLocation = zalmeLor.location;
        if (workLocation != null) {
            if (workLocation.getFieldServerId() == null) {
                statement.A0(16);
            } else {
                statement.g0(16, workLocation.getFieldServerId());
            }

            if (workLocation.getBoundaryServerId() == null) {
                statement.A0(17);
            } else {
                statement.g0(17, workLocation.getBoundaryServerId());
            }
        } else {
            statement.A0(16);
            statement.A0(17);
        }

        // A null summary sends all of 18 to 30 down the null branch together. This includes
        // machineIsActive and the two machine counts, which are always bound when a summary
        // exists.
        WorkPlanExecutionSummary2 workPlanExecutionSummary2 = zalmeLor.executionSummary;
        if (workPlanExecutionSummary2 != null) {
            statement.n0(18, DateConverter.toEpochMillis(workPlanExecutionSummary2.calculatedAt));

            Long epochMillis = DateConverter.toEpochMillis(workPlanExecutionSummary2.lastWorkedAt);
            if (epochMillis == null) {
                statement.A0(19);
            } else {
                statement.n0(19, epochMillis.longValue());
            }

            Double completedFieldAcres = workPlanExecutionSummary2.completedFieldAcres;
            if (completedFieldAcres == null) {
                statement.A0(20);
            } else {
                statement.w(20, completedFieldAcres.doubleValue());
            }

            Double completedFieldArea = workPlanExecutionSummary2.completedFieldArea;
            if (completedFieldArea == null) {
                statement.A0(21);
            } else {
                statement.w(21, completedFieldArea.doubleValue());
            }

            String completedFieldAreaUnit = workPlanExecutionSummary2.completedFieldAreaUnit;
            if (completedFieldAreaUnit == null) {
                statement.A0(22);
            } else {
                statement.g0(22, completedFieldAreaUnit);
            }

            String completedFieldAreaVrId = workPlanExecutionSummary2.completedFieldAreaVrId;
            if (completedFieldAreaVrId == null) {
                statement.A0(23);
            } else {
                statement.g0(23, completedFieldAreaVrId);
            }

            // machineIsActive is stored as 0 or 1.
            statement.n0(24, (long) (workPlanExecutionSummary2.machineIsActive ? 1 : 0));

            Double remainingFieldAcres = workPlanExecutionSummary2.remainingFieldAcres;
            if (remainingFieldAcres == null) {
                statement.A0(25);
            } else {
                statement.w(25, remainingFieldAcres.doubleValue());
            }

            // Bound as a double, so fractional seconds are kept.
            Double remainingTime = workPlanExecutionSummary2.remainingTimeToCompletionInSeconds;
            if (remainingTime == null) {
                statement.A0(26);
            } else {
                statement.w(26, remainingTime.doubleValue());
            }

            String workPlanStatus = workPlanExecutionSummary2.workPlanStatus;
            if (workPlanStatus == null) {
                statement.A0(27);
            } else {
                statement.g0(27, workPlanStatus);
            }

            String workPlanTransferStatus = workPlanExecutionSummary2.workPlanTransferStatus;
            if (workPlanTransferStatus == null) {
                statement.A0(28);
            } else {
                statement.g0(28, workPlanTransferStatus);
            }

            statement.n0(29, workPlanExecutionSummary2.sentToNumberOfMachines);
            statement.n0(30, workPlanExecutionSummary2.importedByNumberOfMachines);
        } else {
            statement.A0(18);
            statement.A0(19);
            statement.A0(20);
            statement.A0(21);
            statement.A0(22);
            statement.A0(23);
            statement.A0(24);
            statement.A0(25);
            statement.A0(26);
            statement.A0(27);
            statement.A0(28);
            statement.A0(29);
            statement.A0(30);
        }

        // The WHERE key reads uuid again. This is the same value bound to localId at 1, so the
        // update never changes the row's key.
        String whereUuid = zalmeLor.uuid;
        if (whereUuid == null) {
            statement.A0(31);
        } else {
            statement.g0(31, whereUuid);
        }
    }
}
