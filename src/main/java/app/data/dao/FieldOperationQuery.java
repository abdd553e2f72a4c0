package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;

public final class FieldOperationQuery extends CountingRepository {

    public final v4.y_2 database;

    public FieldOperationQuery(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    /**
     * Reads only the first row's column 0. Returns null when there is no row or that column is
     * null.
     */
    @Override
    public final Integer countItems(c5.a_2 itemQuery) {
        this.database.b();
        Cursor query = q.b_2.G(this.database, itemQuery, false);

        try {
            Integer num = null;
            if (query.moveToFirst()) {
                num = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
            }
            return num;
        } finally {
            query.close();
        }
    }

    @Override
    public final ArrayList listItems(c5.a_2 itemQuery) {
        this.database.b();
        Cursor query = q.b_2.G(this.database, itemQuery, false);

        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(0) ? null : query.getString(0);
                arrayList.add(string);
            }

            return arrayList;
        } finally {
            query.close();
        }
    }
}
