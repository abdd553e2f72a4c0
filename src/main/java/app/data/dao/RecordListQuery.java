/*
 * Runs a Room query against the guidance line DAO's database and builds one FieldGuidanceLine from
 * the first three columns of each row. It returns the lines in cursor order. The bound query is
 * released only when this callable is finalized, so call can be repeated.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FieldGuidanceLine;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordListQuery implements Callable<List<FieldGuidanceLine>> {
    public final RoomSQLiteQuery query;
    public final GuidanceLineDaoImpl parent;

    public RecordListQuery(GuidanceLineDaoImpl dao, RoomSQLiteQuery query) {
        this.parent = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Releasing the query at finalization rather than after call keeps it usable for later
        // calls.
        this.query.release();
    }

    @Override
    public List<FieldGuidanceLine> call() {
        String firstValue;
        String secondValue;
        String thirdValue;
        // With false the cursor is not copied into memory. Rows are read directly.
        Cursor cursor = DBUtil.query(this.parent.db, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each of the three columns is checked separately, so any one of them may be NULL
                // and is passed on as a null string.
                if (cursor.isNull(0)) {
                    firstValue = null;
                } else {
                    firstValue = cursor.getString(0);
                }
                if (cursor.isNull(1)) {
                    secondValue = null;
                } else {
                    secondValue = cursor.getString(1);
                }
                if (cursor.isNull(2)) {
                    thirdValue = null;
                } else {
                    thirdValue = cursor.getString(2);
                }
                // The constructor gets the columns in reverse order: column 2 first and column 0
                // last. For example, a row ("a", "b", "c") becomes FieldGuidanceLine("c", "b",
                // "a").
                arrayList.add(new FieldGuidanceLine(thirdValue, secondValue, firstValue));
            }
            return arrayList;
        } finally {
            // Closed in finally, so an exception while reading rows still frees the cursor.
            cursor.close();
        }
    }
}
