package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.model.PlanWorkAssignmentEntity;
import c5.f_2;
import v4.y_2;
import z4.a_2;

import java.util.List;

public final class PlanWorkAssignmentDao extends TagStore {
    public final y_2 __db;
    public final PlanWorkAssignmentInsertAdapter __upsertionAdapterOfPlanWorkAssignmentEntity;

    public PlanWorkAssignmentDao(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__upsertionAdapterOfPlanWorkAssignmentEntity = new PlanWorkAssignmentInsertAdapter(appDatabase);
        new PlanWorkAssignmentDeletionAdapter(appDatabase);
    }

    @Override
    public final void insertTags(List<PlanWorkAssignmentEntity> entities) {
        y_2 appRoomDatabase = this.__db;
        appRoomDatabase.b();
        appRoomDatabase.c();
        try {
            this.__upsertionAdapterOfPlanWorkAssignmentEntity.g(entities);
            appRoomDatabase.r();
        } finally {
            appRoomDatabase.l();
        }
    }

    @Override
    public final void removeTags(List<String> list) {
        y_2 appRoomDatabase = this.__db;
        // The IN list is sized from list.size(). Parameters are then bound from index 1 in list
        // order, so the count and the order must match.
        StringBuilder builder = QueryBuilders.startBuilder(appRoomDatabase,
                "DELETE FROM PlanWorkAssignmentEntity WHERE zalmeLorId IN (");
        a_2.a(list.size(), builder);
        builder.append(")");

        f_2 sqliteStatementD = appRoomDatabase.d(builder.toString());

        int i = 1;
        for (String str : list) {
            // A null id is bound through A0 instead of g0, so null elements still take one
            // placeholder each.
            if (str == null) {
                sqliteStatementD.A0(i);
            } else {
                sqliteStatementD.g0(i, str);
            }
            i++;
        }
        // Binding happens before c(), and only the execution and r() are covered by the try.
        appRoomDatabase.c();
        try {
            sqliteStatementD.t();
            appRoomDatabase.r();
        } finally {
            appRoomDatabase.l();
        }
    }
}
