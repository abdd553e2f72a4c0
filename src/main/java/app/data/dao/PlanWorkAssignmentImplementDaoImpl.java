package app.data.dao;

import app.model.PlanWorkAssignmentImplementEntity;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.List;

public final class PlanWorkAssignmentImplementDaoImpl extends PlanWorkAssignmentImplementDao {
    public final v4.y_2 database;
    public final PlanWorkAssignmentImplementInsertAdapter insertAdapter;

    public PlanWorkAssignmentImplementDaoImpl(AppDatabase database) {
        this.database = database;
        insertAdapter = new PlanWorkAssignmentImplementInsertAdapter(database);
    }

    @Override
    public final void insert(List<PlanWorkAssignmentImplementEntity> planWorkAssignmentImplementEntities) {
        v4.y_2 database = this.database;
        database.b();
        database.c();
        try {
            // r() is reached only if g() returns normally. l() runs in finally whether or not the
            // insert throws.
            insertAdapter.g(planWorkAssignmentImplementEntities);
            database.r();
        } finally {
            database.l();
        }
    }
}
