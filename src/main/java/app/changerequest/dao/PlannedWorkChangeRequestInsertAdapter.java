/*
 * Writes a ChangeRequestRecord into PlannedWorkChangeRequestEntity with INSERT OR REPLACE, binding
 * title, description, the JSON of requestType and kind in column order. It uses the owning DAO's
 * jsonConverters, so the inserted text matches what the delete adapter and the lookups bind.
 */
package app.changerequest.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.data.local.entity.changeRequest.ChangeRequestType;

import app.model2.ChangeRequestRecord;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertionAdapter;

public final class PlannedWorkChangeRequestInsertAdapter extends EntityInsertionAdapter<ChangeRequestRecord> {
    public final PlannedWorkChangeRequestDaoImpl plannedWorkDao;

    public PlannedWorkChangeRequestInsertAdapter(PlannedWorkChangeRequestDaoImpl plannedWorkDao, AppDatabase database) {
        super(database);
        this.plannedWorkDao = plannedWorkDao;
    }

    @Override
    public final String createQuery() {
        // A row clashing on a key or unique constraint is deleted and the new values are written
        // in its place.
        return "INSERT OR REPLACE INTO `PlannedWorkChangeRequestEntity` (`orgId`,`localPlannedWorkId`,`changeRequestType`,`attempts`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ChangeRequestRecord entity) {
        // Unlike requestType, a null title or description is accepted and stored as NULL.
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
        final String _tmpNull = plannedWorkDao.jsonConverters.toJson(_tmpType);
        if (_tmpNull == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmpNull);
        }
        // kind is bound last, into the attempts column.
        statement.bindLong(4, entity.kind);
    }
}
