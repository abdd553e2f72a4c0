package app.data.dao;

import static q.b_2.G;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import v4.f0_2;

/**
 * Returns the first column of every row. NULL values stay as null elements, so the list size
 * always equals the row count.
 */
public final class StringListQuery5 implements Callable {
    public final ChangeRequestDaoImpl repository;

    public final f0_2 query;


    public StringListQuery5(final ChangeRequestDaoImpl repository, final f0_2 query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public final Object call() {
        String string;
        final Cursor cursor = G(repository.database, query, false);
        try {
            final ArrayList rv = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The value is read by position 0, not by name. The query must select the wanted
                // column first.
                if (cursor.isNull(0)) {
                    string = null;
                } else {
                    string = cursor.getString(0);
                }
                rv.add(string);
            }
            return rv;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
