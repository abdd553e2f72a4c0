/*
 * Writes links between plan work assignments and implements through an insertion adapter. A whole
 * list is inserted inside one transaction, so either every row is written or, if one throws, none
 * are.
 */
package app.data.dao;

import app.model.PlanWorkAssignmentImplementEntity;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.List;
import androidx.room.RoomDatabase;

public final class PlanWorkAssignmentImplementDaoImpl extends PrescriptionDao {
    public final RoomDatabase database;
    public final PlanWorkAssignmentImplementInsertAdapter insertAdapter;

    public PlanWorkAssignmentImplementDaoImpl(AppDatabase database) {
        this.database = database;
        insertAdapter = new PlanWorkAssignmentImplementInsertAdapter(database);
    }

    @Override
    public final void insertPrescriptions(List<PlanWorkAssignmentImplementEntity> planWorkAssignmentImplementEntities) {
        RoomDatabase database = this.database;
        // Room throws here if a suspending transaction is open on this thread, so this blocking
        // write must run outside that context.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(planWorkAssignmentImplementEntities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
