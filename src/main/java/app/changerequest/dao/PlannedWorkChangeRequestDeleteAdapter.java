/*
 * Deletes one planned-work change request identified by orgId, localPlannedWorkId and the JSON
 * form of its request type, taken from the record's title, description and requestType. The JSON
 * comes from the owning DAO's converter, the same one the insert adapter uses, so the bound text
 * equals the stored text.
 */
package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;

import app.model2.ChangeRequestRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class PlannedWorkChangeRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter<ChangeRequestRecord> {
    public final PlannedWorkChangeRequestDaoImpl plannedWorkDao;

    public PlannedWorkChangeRequestDeleteAdapter(PlannedWorkChangeRequestDaoImpl plannedWorkDao, AppDatabase database) {
        super(database);
        this.plannedWorkDao = plannedWorkDao;
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `PlannedWorkChangeRequestEntity` WHERE `orgId` = ? AND `localPlannedWorkId` = ? AND `changeRequestType` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ChangeRequestRecord entity) {
        // A null title or description binds NULL, and since column = NULL is never true, the
        // statement then deletes nothing.
        if (entity.title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.title);
        }
        if (entity.description == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.description);
        }

        final ChangeRequestType _tmpType = entity.requestType;
        if (_tmpType == null) {
            // the request type must be set before it can be bound
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        // Serialising through the DAO's converter rather than a new one keeps the bound text
        // identical to what insert stored.
        final String _tmpNull = plannedWorkDao.jsonConverters.toJson(_tmpType);
        if (_tmpNull == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmpNull);
        }
    }
}
