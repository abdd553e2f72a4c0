/*
 * Room update adapter that writes a PendingFieldOperation over the
 * FieldOperationUploadStatusEntity row that has the same guid. bind fills placeholders 1 to 7 with
 * the new column values and placeholder 8 with the guid used by the WHERE clause. The Object
 * overload casts its argument and delegates, so passing any other entity type throws
 * ClassCastException.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.PendingFieldOperation;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FieldOperationUploadStatusUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final FieldOperationDao parentDao;

    public FieldOperationUploadStatusUpdateAdapter(FieldOperationDao dao, AppDatabase database) {
        super(database);
        this.parentDao = dao;
    }

    @Override
    public String createQuery() {
        // The statement has eight placeholders because guid appears twice, once in SET and once in
        // WHERE. OR ABORT stops this statement on a constraint violation.
        return "UPDATE OR ABORT `FieldOperationUploadStatusEntity` SET `guid` = ?,`fieldOperationLink` = ?,`processingLink` = ?,`status` = ?,`creationDate` = ?,`local-field-operation-id` = ?,`orgId` = ? WHERE `guid` = ?";
    }

    public void bind(SupportSQLiteStatement statement, PendingFieldOperation entity) {
        String guid = entity.guid;
        if (guid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, guid);
        }
        String fieldOperationLink = entity.fieldOperationLink;
        if (fieldOperationLink == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fieldOperationLink);
        }
        String processingLink = entity.processingLink;
        if (processingLink == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, processingLink);
        }
        // The status column receives the entity's syncAttempts count, widened to a long.
        statement.bindLong(4, (long) entity.syncAttempts);
        // Unlike the string columns, creationDate has no null branch. The converted value is bound
        // directly as a long.
        statement.bindLong(5, DateConverter.toLong(entity.creationDate));
        String localFieldOperationId = entity.localFieldOperationId;
        if (localFieldOperationId == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, localFieldOperationId);
        }
        String orgId = entity.orgId;
        if (orgId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, orgId);
        }
        // guid is read again for the WHERE placeholder, so a row is matched by the same key it is
        // rewritten with and its guid never changes through this update. A null guid binds NULL,
        // and in SQL guid = NULL matches no row, so nothing is updated.
        String whereGuid = entity.guid;
        if (whereGuid == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, whereGuid);
        }
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // Dispatches to the typed bind. A non-PendingFieldOperation argument fails here with
        // ClassCastException.
        bind(statement, (PendingFieldOperation) obj);
    }
}
