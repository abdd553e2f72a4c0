/*
 * Binds a FarmEntity into a plain INSERT on FarmEntity for Room's insertion adapter; indices 1 to
 * 5 follow the column list id, orgId, name, isArchived, clientId.
 */
package app.data.dao;

import app.model.FarmEntity;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FarmInsertAdapter extends EntityInsertionAdapter {
  public FarmInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // With no conflict clause SQLite uses ABORT, so a row that breaks a table constraint makes the
    // insert fail instead of replacing the existing row.
    return "INSERT INTO `FarmEntity` (`id`,`orgId`,`name`,`isArchived`,`clientId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    FarmEntity farm = (FarmEntity)entity;
    String farmId = farm.getId();
    if (farmId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, farmId);
    }

    String orgId = farm.orgId;
    if (orgId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, orgId);
    }

    String name = farm.name;
    if (name == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, name);
    }

    // isArchived is stored as an integer: 1 for true, 0 for false.
    statement.bindLong(4, (long)(farm.isArchived() ? 1 : 0));
    String clientId = farm.clientId;
    if (clientId == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, clientId);
    }
  }
}
