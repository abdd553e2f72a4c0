package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads column 0 of each row into a list of strings, keeping row order.
 */
public final class FieldOperationIdsQuery implements Callable {

    public final ChemicalDao dao;
    public final v4.f0_2 statement;

    public FieldOperationIdsQuery(ChemicalDao dao, v4.f0_2 roomSqlQuery) {
        this.dao = dao;
        statement = roomSqlQuery;
    }

    @Override
    public final Object call() {
        v4.y_2 roomDatabase = dao.database;
        v4.f0_2 roomSqlQuery = statement;
        Cursor query = q.b_2.G(roomDatabase, roomSqlQuery, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A null column yields a null element rather than a skipped row.
                String string = query.isNull(0) ? null : query.getString(0);
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * The statement is released only here, so every call() on this object can reuse it.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
