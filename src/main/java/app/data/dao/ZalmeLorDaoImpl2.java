package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;
import c5.f_2;
import v4.y_2;

import java.util.ArrayList;

public final class ZalmeLorDaoImpl2 implements Listener {
    public final y_2 database;
    public final DeleteUnitOfMeasurementQuery deletionAdapter;
    public final UnitOfMeasurementInsertAdapter insertionAdapter;

    public ZalmeLorDaoImpl2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new UnitOfMeasurementInsertAdapter(appDatabase);
        this.deletionAdapter = new DeleteUnitOfMeasurementQuery(appDatabase);
    }

    /**
     * The whole batch is inserted inside one c()/l() bracket; r() is skipped when any insert
     * throws.
     */
    @Override
    public final void onItemsLoaded(ArrayList unitOfWorks) {
        this.database.b();
        y_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            this.insertionAdapter.g(unitOfWorks);
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

    /**
     * The statement obtained from a() is handed back through c(_stmt) in finally, after l(), even
     * when executing it throws.
     */
    @Override
    public final void onComplete() {
        this.database.b();
        DeleteUnitOfMeasurementQuery _adapter = this.deletionAdapter;
        f_2 _stmt = _adapter.a();
        y_2 roomDatabase = this.database;
        roomDatabase.c();
        try {
            _stmt.t();
            roomDatabase.r();
        } finally {
            this.database.l();
            _adapter.c(_stmt);
        }
    }
}
