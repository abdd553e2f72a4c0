package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import v4.y_2;

import java.util.ArrayList;

public final class ListInsertTransaction extends FieldOperationHandler
{
    public final y_2 database;
    public final FieldOperationMachineLinkInsert insertAdapter;
    
    public ListInsertTransaction(final AppDatabase database) {
        this.database = database;
        this.insertAdapter = new FieldOperationMachineLinkInsert(database);
    }
    
    // Inserts the whole list within one database transaction
    @Override
    public final void handle(final ArrayList list) {
        this.database.b();
        this.database.c();
        // The insert runs inside try so that l() still runs when it throws.
        try {
            this.insertAdapter.g(list);
            // Reached only when every insert in the list returned normally.
            this.database.r();
        }
        finally {
            this.database.l();
        }
    }
}
