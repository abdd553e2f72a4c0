package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;

import app.model2.ChangeRequestRecord;

import c5.f_2;

import hp.k_2;

import v4.i_2;

/**
 * title is stored in orgId and description in localPlannedWorkId. requestType is stored as JSON
 * text in changeRequestType, and kind in attempts.
 */
public final class PlannedWorkChangeRequestInsertAdapter extends i_2<ChangeRequestRecord> {
    public final PlannedWorkChangeRequestDaoImpl plannedWorkDao;

    public PlannedWorkChangeRequestInsertAdapter(PlannedWorkChangeRequestDaoImpl plannedWorkDao, AppDatabase database) {
        super(database, 1);
        this.plannedWorkDao = plannedWorkDao;
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `PlannedWorkChangeRequestEntity` (`orgId`,`localPlannedWorkId`,`changeRequestType`,`attempts`) VALUES (?,?,?,?)";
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
            // throw null raises NullPointerException if the call above returns. No row is ever
            // written with an unset type.
            throw null;
        }
        // Lookups compare this JSON text, so reads and deletes must serialize the type with the
        // same converter.
        final String _tmpNull = plannedWorkDao.jsonConverters.toJson(_tmpType);
        if (_tmpNull == null) {
            statement.A0(3);
        } else {
            statement.g0(3, _tmpNull);
        }
        statement.n0(4, entity.kind);
    }
}
