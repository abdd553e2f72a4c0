/*
 * Implements AccountDao's operations over the DisplayEntity table of the Room database. Reads bind
 * a RoomSQLiteQuery to the org, and sometimes an id, then pass it to a callable. That callable
 * runs either once through a suspending CoroutinesRoom.execute or as a Flow that Room runs again
 * when DisplayEntity changes. Writes run their callable inside a transaction. Each DAO instance
 * creates its converter fields and its upsert adapter once.
 */
package app.data.dao;

import androidx.room.EntityUpsertionAdapter;
import android.os.CancellationSignal;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import app.converter.DeviceMakeJson;
import app.converter.DeviceModelJson;
import app.converter.DeviceTypeJson;
import app.model.MonitorTypeReferences;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

public final class DisplayDao extends AccountDao {
    public final DeviceMakeJson displayConverter = new DeviceMakeJson();
    public final DeviceTypeJson listConverter = new DeviceTypeJson();
    public final DeviceModelJson pointConverter = new DeviceModelJson();
    public final MonitorTypeReferences entityConverter = new MonitorTypeReferences();
    public final RoomDatabase database;
    /**
     * Combines the insert and update adapters into Room's upsertion adapter, which tries an insert
     * and falls back to an update when the row already exists.
     */
    public final EntityUpsertionAdapter transactionHelper;

    public DisplayDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.transactionHelper = new EntityUpsertionAdapter(new DisplayInsertAdapter(this, appDatabase), new DisplayUpdateAdapter(this, appDatabase));
    }

    /**
     * The true flag runs the delete callable inside one database transaction, so its changes
     * commit or roll back together.
     */
    @Override // app.data.dao.AccountDao
    public final Object syncAccounts(String orgId, List list, Continuation continuation) {
        // The list and orgId are handed to DisplayDeleteCallable, which runs on the database
        // through CoroutinesRoom.c.
        return CoroutinesRoom.execute(this.database, true, new DisplayDeleteCallable(this, list, orgId), continuation);
    }

    @Override // app.data.dao.AccountDao
    public final Flow observeAccount(String orgId, String id) {
        // The query has two placeholders, bound in order to orgId and then to id.
        RoomSQLiteQuery query = QueryHelper.acquireBound(2, "\n            SELECT * FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n            AND DisplayEntity.id = ?\n        ", 1, orgId, 2, id);
        // The Flow watches only DisplayEntity, so any change to that table runs the query again
        // and emits a new result.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DisplayEntity"}, new DeviceCallable(this, query));
    }

    @Override // app.data.dao.AccountDao
    public final Object fetchAccount(String orgId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT DisplayEntity.id FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n        ", 1);
        // A null orgId binds SQL NULL, and orgId = NULL matches no row.
        if (orgId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, orgId);
        }
        // This read runs outside a transaction; the CancellationSignal lets Room cancel the query
        // when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new StringColumnListNoReleaseCallable(this, query), continuation);
    }

    @Override // app.data.dao.AccountDao
    public final Flow observeAccounts(String orgId) {
        // Selects only the deviceModel column of the org's rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT DisplayEntity.deviceModel FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n        ", 1);
        query.bindString(1, orgId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DisplayEntity"}, new DeviceModelsQuery(this, query));
    }

    @Override // app.data.dao.AccountDao
    public final Flow observeBalance(String orgId) {
        // Uses the same org filter as above but returns every column of each matching row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT * FROM DisplayEntity\n            WHERE DisplayEntity.orgId = ?\n        ", 1);
        query.bindString(1, orgId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DisplayEntity"}, new DeviceQuery(this, query));
    }

    /**
     * The true flag runs the replacement inside a single transaction, so a failure part way leaves
     * the table unchanged.
     */
    @Override // app.data.dao.AccountDao
    public final Object pushAccounts(ArrayList arrayList, Continuation continuation) {
        // The whole list is passed to ReplaceListTransaction in a single CoroutinesRoom.c call.
        return CoroutinesRoom.execute(this.database, true, new ReplaceListTransaction(this, arrayList), continuation);
    }
}
