/*
 * Binds a PendingFieldOperation into an INSERT OR ABORT on FieldOperationUploadStatusEntity for
 * Room's insertion adapter. Each string field binds NULL when null and its text otherwise, at the
 * index of its column in the statement.
 */
package app.data.dao;

import app.model.PendingFieldOperation;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FieldOperationStatusInsert extends EntityInsertionAdapter {
  public final FieldOperationDao converters;

  public FieldOperationStatusInsert(FieldOperationDao dao, AppDatabase database) {
    super(database);
    this.converters = dao;
  }

  @Override
  public final String createQuery() {
    // The column local-field-operation-id is quoted with backticks because its name contains
    // hyphens. OR ABORT makes a constraint violation fail the statement.
    return "INSERT OR ABORT INTO `FieldOperationUploadStatusEntity` (`guid`,`fieldOperationLink`,`processingLink`,`status`,`creationDate`,`local-field-operation-id`,`orgId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    PendingFieldOperation operation = (PendingFieldOperation)entity;
    String guid = operation.guid;
    if (guid == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, guid);
    }

    String fieldOperationLink = operation.fieldOperationLink;
    if (fieldOperationLink == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, fieldOperationLink);
    }

    String processingLink = operation.processingLink;
    if (processingLink == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, processingLink);
    }

    // The status column receives the syncAttempts count, and creationDate is stored as the long
    // that DateConverter.toMillis returns.
    statement.bindLong(4, operation.syncAttempts);
    statement.bindLong(5, DateConverter.toMillis(operation.creationDate));
    String localFieldOperationId = operation.localFieldOperationId;
    if (localFieldOperationId == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, localFieldOperationId);
    }

    String orgId = operation.orgId;
    if (orgId == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, orgId);
    }
  }
}
