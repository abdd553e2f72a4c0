package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import q.b_2;
import v4.f0_2;

/**
 * Reads column 0 of every row as a string, and SQL NULL stays a null entry. An empty cursor yields
 * an empty list, never null.
 */
public final class SingleColumnStringQuery implements Callable {
    public final VarietyDao dao;
    public final f0_2 query;

    public SingleColumnStringQuery(VarietyDao dao, f0_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = b_2.G(dao.database, query, false);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String item = cursor.isNull(0) ? null : cursor.getString(0);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
