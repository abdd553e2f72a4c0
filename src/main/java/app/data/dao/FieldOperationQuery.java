/*
 * Runs caller-built raw queries against the database and reads only the first column of the
 * result. countItems takes one integer from the first row, while listItems collects a string from
 * every row.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class FieldOperationQuery extends CountingRepository {

    public final RoomDatabase database;

    public FieldOperationQuery(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Override
    public final Integer countItems(SupportSQLiteQuery itemQuery) {
        // Room throws if this blocking read is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, itemQuery, false);

        try {
            Integer num = null;
            // With no rows, or a NULL in the first column, the result stays null rather than 0;
            // for a COUNT(*) returning 7 it is 7.
            if (query.moveToFirst()) {
                num = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
            }
            return num;
        } finally {
            query.close();
        }
    }

    @Override
    public final ArrayList listItems(SupportSQLiteQuery itemQuery) {
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, itemQuery, false);

        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Nulls in column 0 are kept as null entries, so the list length always equals the
                // row count.
                String string = query.isNull(0) ? null : query.getString(0);
                arrayList.add(string);
            }

            return arrayList;
        } finally {
            query.close();
        }
    }
}
