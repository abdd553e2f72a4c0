package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects column 0 of each row, in row order, into a list of strings.
 */
public final class MachineVinsQuery implements Callable {

    public final MachineDaoImpl dao;
    public final v4.f0_2 statement;

    public MachineVinsQuery(MachineDaoImpl machineDao, v4.f0_2 roomSqlQuery) {
        this.dao = machineDao;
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
                // Null columns become null entries, so no row is ever skipped.
                String string = query.isNull(0) ? null : query.getString(0);
                arrayList.add(string);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * The statement is released only at finalization, so it stays usable for repeated call() runs.
     */
    @Override
    public final void finalize() {
        statement.release();
    }

}
