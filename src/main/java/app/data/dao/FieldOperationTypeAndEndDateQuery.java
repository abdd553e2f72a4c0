/*
 * Runs a prepared query for the field-operation DAO and turns each row into a
 * FieldOperationTypeAndEndDate. Column 0 gives a nullable string and column 1 an epoch number that
 * is converted to a DateTime. The cursor is closed whether reading succeeds or throws, but the
 * query object goes back to Room only when this callable is finalized, so call() can run again on
 * the same bound query.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.FieldOperationTypeAndEndDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.time.DateConverter;
import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FieldOperationTypeAndEndDateQuery implements Callable<List<FieldOperationTypeAndEndDate>> {
    public final FieldOperationDao dao;
    public final RoomSQLiteQuery query;

    public FieldOperationTypeAndEndDateQuery(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldOperationDao;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<FieldOperationTypeAndEndDate> call() throws Exception {
        FieldOperationDao fieldOperationDao = this.dao;
        Cursor cursor = DBUtil.query(fieldOperationDao.__db, this.query, false);
        try {
            ArrayList<FieldOperationTypeAndEndDate> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.isNull(0) ? null : cursor.getString(0);
                // The end date is read without a null check, so the converter always receives a
                // Long.
                Long endDate = cursor.getLong(1);
                fieldOperationDao.dateConverter.getClass();
                DateTime time = DateConverter.fromEpoch(endDate);
                // The constructor takes the time first and the string second, the reverse of the
                // column order.
                arrayList.add(new FieldOperationTypeAndEndDate(time, string));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        this.query.release();
    }
}
