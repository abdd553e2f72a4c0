package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.EventMeasurementJson;
import app.converter.PointJson;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads and writes CottonHarvestIdentificationModuleEntity rows, keyed by fieldOperationId or
 * localId.
 */
public final class CottonHarvestDao extends ImageDao {

    public final v4.y_2 database;
    public final CottonHarvestModuleInsertAdapter insertAdapter;
    public final PointJson pointConverter = new PointJson();
    public final DateConverter dateConverter = new DateConverter();
    public final EventMeasurementJson geometryConverter = new EventMeasurementJson();

    public CottonHarvestDao(AppDatabase appDatabase) {
        database = appDatabase;
        insertAdapter = new CottonHarvestModuleInsertAdapter(this, appDatabase);
    }

    @Override
    public final void deleteImages(List<String> fieldOperationIds) {
        v4.y_2 roomDatabase = database;
        StringBuilder startBuilder = DaoHelper.startQuery(roomDatabase, "DELETE FROM CottonHarvestIdentificationModuleEntity WHERE CottonHarvestIdentificationModuleEntity.fieldOperationId IN (");
        // One "?" placeholder per id
        z4.a_2.a(fieldOperationIds.size(), startBuilder);
        c5.f_2 compileStatement = roomDatabase.d(startBuilder.append(")").toString());
        // Bind indexes start at 1 and follow list order, so the n-th id fills the n-th
        // placeholder. A null id is bound through A0.
        int i = 1;
        for (String str : fieldOperationIds) {
            if (str == null) compileStatement.A0(i);
            else compileStatement.g0(i, str);
            i++;
        }

        // r() is reached only if t() returns without throwing, and l() runs in every case.
        roomDatabase.c();
        try {
            compileStatement.t();
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

    @Override
    public final v4.g0_2 observeImage(String id) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        v4.f0_2 statement = v4.f0_2.a_2.a(1, "SELECT * FROM CottonHarvestIdentificationModuleEntity WHERE CottonHarvestIdentificationModuleEntity.localId = ?");
        if (id == null) statement.A0(1);
        else statement.g0(1, id);

        return database.e.b(new String[]{"CottonHarvestIdentificationModuleEntity"}, false, new EventLoader(this, statement));
    }

    @Override
    public final v4.g0_2 findImage(String id) {
        TreeMap<Integer, v4.f0_2> queryPool = v4.f0_2.s;
        v4.f0_2 statement = v4.f0_2.a_2.a(1, "SELECT * FROM CottonHarvestIdentificationModuleEntity WHERE CottonHarvestIdentificationModuleEntity.fieldOperationId = ?");
        statement.g0(1, id);

        return database.e.b(new String[]{"CottonHarvestIdentificationModuleEntity"}, false, new WrapRecordCallable(this, statement));
    }

    @Override
    public final void insertImages(ArrayList images) {
        v4.y_2 roomDatabase = database;
        // b() runs before c(). r() is skipped when g() throws, so nothing after g() marks the work
        // done. l() always runs.
        roomDatabase.b();
        roomDatabase.c();
        try {
            CottonHarvestModuleInsertAdapter cottonHarvestModuleInsertAdapter = insertAdapter;
            cottonHarvestModuleInsertAdapter.g(images);
            roomDatabase.r();
        } finally {
            roomDatabase.l();
        }
    }

}
