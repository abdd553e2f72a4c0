package app.data.dao;

import android.database.Cursor;

import q.b_2;
import v4.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ColumnValuesQuery implements Callable {
    public final f0_2 statement;
    public final FieldDaoImpl database;

    public ColumnValuesQuery(FieldDaoImpl fieldDaoImpl, f0_2 roomSqlQuery) {
        this.database = fieldDaoImpl;
        this.statement = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursorQuery = b_2.G(this.database.database, this.statement, false);

        try {
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());

            while (cursorQuery.moveToNext()) {
                // Only column 0 of each row is read. NULL values become null entries, and row
                // order is kept.
                String string = cursorQuery.isNull(0) ? null : cursorQuery.getString(0);
                arrayList.add(string);
            }

            return arrayList;
        } finally {
            // The cursor is closed even when reading a row throws.
            cursorQuery.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released only on finalization, so call() can run repeatedly before
        // that.
        this.statement.release();
    }
}
