/*
 * Adds a list of field-operation machine links through insertAdapter inside one Room transaction:
 * if insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole batch
 * back.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

public final class ListInsertTransaction extends FieldOperationHandler
{
    public final RoomDatabase database;
    public final FieldOperationMachineLinkInsert insertAdapter;
    
    public ListInsertTransaction(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new FieldOperationMachineLinkInsert(database);
    }
    
    // Inserts the whole list within one database transaction
    @Override
    public final void handle(final ArrayList list) {
        // Room rejects this blocking call when a suspending transaction is open on the current
        // thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
