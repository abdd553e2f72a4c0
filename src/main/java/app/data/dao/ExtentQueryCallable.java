/*
 * Runs a Room query expected to yield four numeric columns and builds an Extent from the first
 * row, or returns null when the result is empty. The statement is released on finalize.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class ExtentQueryCallable implements Callable {
  public final FieldDaoImpl repository;
  public final RoomSQLiteQuery statement;

  public ExtentQueryCallable(final FieldDaoImpl repository, final RoomSQLiteQuery statement) {
    this.repository = repository;
    this.statement = statement;
  }

  @Override
  public final Object call() {
    final Cursor column = DBUtil.query(repository.database, statement, false);
    try {
      final Extent extent;
      if (column.moveToFirst()) {
        // Columns 0 and 1 form the maximum point and columns 2 and 3 the minimum; any rows after
        // the first are ignored.
        Point maximum = new Point(column.getDouble(0), column.getDouble(1));
        Point minimum = new Point(column.getDouble(2), column.getDouble(3));
        extent = new Extent(maximum, minimum);
      } else {
        extent = null;
      }
      return extent;
    } finally {
      column.close();
    }
  }

  @Override
  public final void finalize() {
    statement.release();
  }
}
