/*
 * Runs a Room query and collects the first column of every row as a string. It closes the cursor
 * afterward and releases the statement when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class IdListQueryCallable implements Callable {
  public final FieldOperationDao repository;
  public final RoomSQLiteQuery statement;

  public IdListQueryCallable(final FieldOperationDao repository,
      final RoomSQLiteQuery statement) {
    this.repository = repository;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    final Cursor columnIndex = DBUtil.query(repository.__db, statement, false);
    try {
      // A NULL value in column 0 becomes a null list entry rather than being skipped. An empty
      // result gives an empty list.
      final ArrayList<String> arrayList = new ArrayList<String>(columnIndex.getCount());
      while (columnIndex.moveToNext()) {
        final String item;
        if (columnIndex.isNull(0)) {
          item = null;
        } else {
          item = columnIndex.getString(0);
        }
        arrayList.add(item);
      }
      return arrayList;
      } finally {
        columnIndex.close();
      }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
