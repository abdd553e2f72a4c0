/*
 * Implements Listener callbacks that write units of measurement. onItemsLoaded inserts a loaded
 * batch, and onComplete runs the deletion adapter's statement. Each runs in its own transaction,
 * after Room's assertNotSuspendingTransaction check for blocking work.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

public final class ZalmeLorDaoImpl2 implements Listener {
    public final RoomDatabase database;
    public final DeleteUnitOfMeasurementQuery deletionAdapter;
    public final UnitOfMeasurementInsertAdapter insertionAdapter;

    public ZalmeLorDaoImpl2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new UnitOfMeasurementInsertAdapter(appDatabase);
        this.deletionAdapter = new DeleteUnitOfMeasurementQuery(appDatabase);
    }

    @Override
    public final void onItemsLoaded(ArrayList unitOfWorks) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // The whole batch commits together. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the batch back.
            this.insertionAdapter.insert(unitOfWorks);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void onComplete() {
        this.database.assertNotSuspendingTransaction();
        DeleteUnitOfMeasurementQuery _adapter = this.deletionAdapter;
        // acquire hands out the adapter's shared statement, which must be returned with release
        // after use.
        SupportSQLiteStatement _stmt = _adapter.acquire();
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // No arguments are bound first, so the statement runs exactly as the adapter prepared
            // it.
            _stmt.executeInsert();
            roomDatabase.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally after endTransaction, so the statement goes back to the adapter
            // even when execution fails.
            _adapter.release(_stmt);
        }
    }
}
