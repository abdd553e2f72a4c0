package app.data.dao;

import android.os.CancellationSignal;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.converter.DeviceMakeJson;
import app.converter.DeviceModelJson;
import app.converter.DeviceTypeJson;
import app.model.MonitorTypeReferences;

/**
 * AccountDao backed by the DisplayEntity table. Every query is limited to one orgId.
 */
public final class DisplayDao extends AccountDao {
    public final DeviceMakeJson displayConverter = new DeviceMakeJson();
    public final DeviceTypeJson listConverter = new DeviceTypeJson();
    public final DeviceModelJson pointConverter = new DeviceModelJson();
    public final MonitorTypeReferences entityConverter = new MonitorTypeReferences();
    public final v4.y_2 database;
    public final b9.h0_2 transactionHelper;

    public DisplayDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // The insert and update adapters are built once and shared by all writes through this DAO.
        this.transactionHelper = new b9.h0_2(new DisplayInsertAdapter(this, appDatabase), new DisplayUpdateAdapter(this, appDatabase));
    }

    @Override // app.data.dao.AccountDao
    public final Object syncAccounts(String orgId, List list, Continuation continuation) {
        // The list and orgId are handed to DisplayDeleteCallable, which runs on the database
        // through v4.f_2.c.
        return v4.f_2.c(this.database, new DisplayDeleteCallable(this, list, orgId), continuation);
    }

    @Override // app.data.dao.AccountDao
    public final kotlinx.coroutines.flow.x0_2 observeAccount(String orgId, String id) {
        // orgId goes to placeholder 1 and id goes to placeholder 2.
        v4.f0_2 query = DaoQueries.acquire(2, "\n            SELECT * FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n            AND DisplayEntity.id = ?\n        ", 1, orgId, 2, id);
        return v4.f_2.a(this.database, false, new String[]{"DisplayEntity"}, new DeviceCallable(this, query));
    }

    @Override // app.data.dao.AccountDao
    public final Object fetchAccount(String orgId, Continuation continuation) {
        // Only the id column is selected, so the callable reads a list of strings.
        v4.f0_2 query = v4.f0_2.a_2.a(1, "\n            SELECT DisplayEntity.id FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n        ");
        // A null orgId binds NULL. In SQL, "orgId = NULL" matches no row, so the result is empty.
        if (orgId == null) {
            query.A0(1);
        } else {
            query.g0(1, orgId);
        }
        // A new CancellationSignal is created for every call.
        return v4.f_2.b(this.database, new CancellationSignal(), new StringColumnListNoReleaseCallable(this, query), continuation);
    }

    @Override // app.data.dao.AccountDao
    public final kotlinx.coroutines.flow.x0_2 observeAccounts(String orgId) {
        v4.f0_2 query = v4.f0_2.a_2.a(1, "\n            SELECT DisplayEntity.deviceModel FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n        ");
        // Unlike fetchAccount, orgId is bound here without a null check.
        query.g0(1, orgId);
        return v4.f_2.a(this.database, false, new String[]{"DisplayEntity"}, new DeviceModelsQuery(this, query));
    }

    @Override // app.data.dao.AccountDao
    public final kotlinx.coroutines.flow.x0_2 observeBalance(String orgId) {
        v4.f0_2 query = v4.f0_2.a_2.a(1, "\n            SELECT * FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n        ");
        query.g0(1, orgId);
        return v4.f_2.a(this.database, false, new String[]{"DisplayEntity"}, new DeviceQuery(this, query));
    }

    @Override // app.data.dao.AccountDao
    public final Object pushAccounts(ArrayList arrayList, Continuation continuation) {
        // The whole list is passed to ReplaceListTransaction in a single v4.f_2.c call.
        return v4.f_2.c(this.database, new ReplaceListTransaction(this, arrayList), continuation);
    }
}
