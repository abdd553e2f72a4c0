package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;

import app.model2.ChangeRequestRecord;

import c5.f_2;

import hp.k_2;

import v4.i_2;

public final class PlannedWorkChangeRequestDeleteAdapter extends i_2<ChangeRequestRecord> {
    public final PlannedWorkChangeRequestDaoImpl plannedWorkDao;

    public PlannedWorkChangeRequestDeleteAdapter(PlannedWorkChangeRequestDaoImpl plannedWorkDao, AppDatabase database) {
        super(database, 0);
        this.plannedWorkDao = plannedWorkDao;
    }

    @Override
    public final String b() {
        // All three columns must match. A record whose requestType differs from the stored one
        // deletes nothing; deleteById removes every type at once.
        return "DELETE FROM `PlannedWorkChangeRequestEntity` WHERE `orgId` = ? AND `localPlannedWorkId` = ? AND `changeRequestType` = ?";
    }

    @Override
    public final void d(f_2 statement, ChangeRequestRecord entity) {
        if (entity.title == null) {
            statement.A0(1);
        } else {
            statement.g0(1, entity.title);
        }
        if (entity.description == null) {
            statement.A0(2);
        } else {
            statement.g0(2, entity.description);
        }

        final ChangeRequestType _tmpType = entity.requestType;
        if (_tmpType == null) {
            // the request type must be set before it can be bound
            k_2.o("type");
            // throw null raises NullPointerException if the call above returns, before any delete
            // runs.
            throw null;
        }
        final String _tmpNull = plannedWorkDao.jsonConverters.toJson(_tmpType);
        if (_tmpNull == null) {
            statement.A0(3);
        } else {
            statement.g0(3, _tmpNull);
        }
    }
}
