/*
 * Runs the DAO's upsert of a whole list inside one database transaction and returns Unit. Either
 * every item is written or, if upsert throws, none are.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class ReplaceListTransaction implements Callable {
    public final DisplayDao dao;
    public final List items;

    public ReplaceListTransaction(DisplayDao dao, ArrayList items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        DisplayDao dao = this.dao;
        RoomDatabase transactionDatabase = dao.database;
        dao.database.beginTransaction();
        try {
            dao.transactionHelper.upsert(items);
            // Marking success before endTransaction is what commits. An exception skips this line,
            // and endTransaction then rolls back.
            transactionDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            transactionDatabase.endTransaction();
        }
    }
}
