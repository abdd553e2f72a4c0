package app.data.dao;

import android.database.Cursor;

import app.model.FarmEntity;

import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row into a FarmEntity; a query with no rows gives an empty list.
 */
public final class ClientListQuery implements Callable<List<? extends FarmEntity>> {
    public final FarmDaoImpl dao;
    public final f0_2 statement;

    public ClientListQuery(FarmDaoImpl farmDaoImpl, f0_2 roomSqlQuery) {
        this.dao = farmDaoImpl;
        this.statement = roomSqlQuery;
    }

    /**
     * The statement is released only on collection, so call() can be repeated.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override
    public List<FarmEntity> call() {
        Cursor cursor = b_2.G(this.dao.database, this.statement, false);
        try {
            int column = f1_2.h(cursor, "id");
            int column2 = f1_2.h(cursor, "orgId");
            int column3 = f1_2.h(cursor, "name");
            int column4 = f1_2.h(cursor, "isArchived");
            int column5 = f1_2.h(cursor, "clientId");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor takes clientId before isArchived, which is not the order the
                // columns are looked up in. Keep this argument order if either side changes.
                arrayList.add(new FarmEntity(cursor.isNull(column) ? null : cursor.getString(column), cursor.isNull(column2) ? null : cursor.getString(column2), cursor.isNull(column3) ? null : cursor.getString(column3), cursor.isNull(column5) ? null : cursor.getString(column5), cursor.getInt(column4) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
