/*
 * Room data access for TerminalEntity rows, with every query filtered by orgId. Some methods build
 * a bound RoomSQLiteQuery and wrap it in a callable for a Flow, which Room runs again each time
 * the TerminalEntity table changes. The other methods hand a task object to CoroutinesRoom.execute
 * and suspend until it finishes. The database and converter fields are public because the task,
 * query and adapter classes are given this instance and read them from it.
 */
package app.data.dao;

import androidx.room.EntityUpsertionAdapter;
import android.os.CancellationSignal;

import app.converter.CapabilityTypes;
import app.converter.CommunicationModuleTypes;
import app.converter.DeviceMakeJson;
import app.converter.DeviceModelJson;
import app.converter.DeviceTypeJson;
import app.converter.ProductPackageTypes;
import app.converter.SubscriptionTypes;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class TerminalDaoImpl extends UserDao {
    public final RoomDatabase database;
    /**
     * Joins an insert adapter and an update adapter. Room's upsertion adapter tries the insert
     * first and falls back to the update when the insert hits a unique-key conflict.
     */
    public final EntityUpsertionAdapter entityUpserter;
    /**
     * The converters are created once per DAO. The helper classes built with this instance share
     * them instead of making their own.
     */
    public final DeviceMakeJson terminalConverter = new DeviceMakeJson();
    public final DeviceTypeJson operationConverter = new DeviceTypeJson();
    public final DeviceModelJson deviceConverter = new DeviceModelJson();
    public final DateConverter dateTimeConverter = new DateConverter();
    public final ProductPackageTypes rateConverter = new ProductPackageTypes();
    public final SubscriptionTypes extentConverter = new SubscriptionTypes();
    public final CommunicationModuleTypes pointConverter = new CommunicationModuleTypes();
    public final CapabilityTypes boundaryConverter = new CapabilityTypes();

    public TerminalDaoImpl(AppDatabase __database) {
        this.database = __database;
        // Both adapters get this DAO as well as the database, so they can use the converter fields
        // above while binding entities.
        this.entityUpserter = new EntityUpsertionAdapter(new TerminalEntityInsertAdapter(this, __database), new TerminalUpdateAdapter(this, __database));
    }

    @Override
    public Object fetchUsers(final String orgId, final List terminals, kotlin.coroutines.Continuation $completion) {
        // The true flag runs DeleteTerminalsByIdsTask inside a database transaction. The terminals
        // list and orgId are passed to it unchanged.
        return CoroutinesRoom.execute(this.database, true, new DeleteTerminalsByIdsTask(this, terminals, orgId), $completion);
    }

    @Override
    public Flow observeUser(String orgId, String id) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // The index/value pairs bind orgId to the first placeholder and id to the second, matching
        // the WHERE order. The false flag in createFlow means each rerun happens outside a
        // transaction.
        final RoomSQLiteQuery _statement = QueryHelper.acquireBound(2, "\n            SELECT * FROM TerminalEntity\n            WHERE TerminalEntity.orgId = ?\n            AND TerminalEntity.id = ?\n        ", 1, orgId, 2, id);
        // observes the TerminalEntity table
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TerminalEntity"}, new DeviceRecordQuery(this, _statement));
    }

    @Override
    public Object fetchUser(String orgId, kotlin.coroutines.Continuation $completion) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        // Only the id column is selected, so IdListQuery2 receives a single column per row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT TerminalEntity.id FROM TerminalEntity\n            WHERE TerminalEntity.orgId = ?\n        ", 1);
        // binds the first argument, null when there is no org id
        if (orgId == null) {
            // In SQL, `orgId = NULL` matches no row, so a null orgId selects nothing; it does not
            // select every terminal.
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, orgId);
        }
        // Room cancels this signal when the calling coroutine is cancelled, which stops the query
        // if it is still running.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new IdListQuery2(this, _statement), $completion);
    }

    @Override
    public Flow observeUserName(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT TerminalEntity.deviceModel FROM TerminalEntity\n            WHERE TerminalEntity.orgId = ?\n        ", 1);
        // Unlike fetchUser and observeUserEmail, there is no null branch here, so orgId is
        // expected to be non-null.
        _statement.bindString(1, orgId);
        // Only the deviceModel column is read, and the Flow emits again each time TerminalEntity
        // changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TerminalEntity"}, new DeviceModelListQuery(this, _statement));
    }

    @Override
    public Flow observeUserEmail(String orgId) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT * FROM TerminalEntity\n            WHERE TerminalEntity.orgId = ?\n        ", 1);
        // Same binding as fetchUser: a null orgId binds SQL NULL and matches no rows.
        if (orgId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, orgId);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TerminalEntity"}, new DeviceListQuery(this, _statement));
    }

    @Override
    public Object saveUsers(final List ids, kotlin.coroutines.Continuation $completion) {
        // The ids are copied into a new ArrayList first, so later changes to the caller's list
        // cannot affect the task while it runs in its transaction.
        return CoroutinesRoom.execute(this.database, true, new LinkRemovalTask(this, new ArrayList(ids)), $completion);
    }
}
