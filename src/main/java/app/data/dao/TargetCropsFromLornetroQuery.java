/*
 * Reads JSON string lists from a Room query inside a database transaction and returns each one
 * wrapped as a TargetCropsFromLornetro. call begins the transaction, reads every row, marks the
 * transaction successful and closes the cursor. The transaction is ended in the outer finally, and
 * the query is released when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.TargetCropsFromLornetro;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

/**
 * Reads one JSON-encoded target-crop list per row and wraps each one in a TargetCropsFromLornetro,
 * in cursor order.
 */
public final class TargetCropsFromLornetroQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final LorneTroDaoImpl dao;

    public TargetCropsFromLornetroQuery(LorneTroDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        RoomDatabase appDatabase = this.dao.database;
        // endTransaction in the outer finally always runs. setTransactionSuccessful is reached
        // only after every row has been read, so a failure partway ends the transaction without
        // marking it successful.
        appDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(appDatabase, this.query, false);
            try {
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String json = cursor.isNull(0) ? null : cursor.getString(0);
                    // A NULL column is handed to the converter as null.
                    ArrayList targetCrops = this.dao.stringListConverter.fromJsonArray(json);
                    arrayList.add(new TargetCropsFromLornetro(targetCrops));
                }
                appDatabase.setTransactionSuccessful();
                cursor.close();
                return arrayList;
            } catch (Throwable throwable) {
                cursor.close();
                throw throwable;
            }
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
