/*
 * Callable that writes the given link list through the DAO's entityUpserter inside one database
 * transaction and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LinkRemovalTask implements Callable<Unit> {
    public final TerminalDaoImpl repository;
    public final List links;

    public LinkRemovalTask(TerminalDaoImpl terminalDaoImpl, ArrayList arrayList) {
        this.repository = terminalDaoImpl;
        this.links = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        TerminalDaoImpl terminalDaoImpl = this.repository;
        RoomDatabase roomDatabase = terminalDaoImpl.database;
        RoomDatabase roomDatabase2 = terminalDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            terminalDaoImpl.entityUpserter.upsert(this.links);
            // Success is marked only after upsert returns. If upsert throws, the finally block
            // ends the transaction unmarked and the writes are rolled back.
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }
}
