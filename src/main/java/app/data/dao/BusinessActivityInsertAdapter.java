/*
 * A Room insertion adapter that writes UserBusinessActivity objects as rows of
 * BusinessActivityEntity.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.UserBusinessActivity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class BusinessActivityInsertAdapter extends EntityInsertionAdapter {
  public BusinessActivityInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // INSERT OR REPLACE deletes a row that conflicts on a constraint and writes the new one,
    // instead of failing the insert.
    return "INSERT OR REPLACE INTO `BusinessActivityEntity` (`orgId`,`userName`,`code`,`name`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement stmt, final Object value) {
    // The four string fields bind to placeholders 1 to 4 in the query's column order, and a null
    // field binds as SQL NULL.
    final UserBusinessActivity entity = (UserBusinessActivity) value;
    if (entity.orgId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, entity.orgId);
    }
    if (entity.userName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, entity.userName);
    }
    if (entity.code == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.code);
    }
    if (entity.name == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.name);
    }
  }
}
