/*
 * Reads and writes grouped notification rows through a Room database, combining them with machine,
 * tag and applied-filter tables. Most reads return a Flow from CoroutinesRoom.createFlow, which
 * re-runs its query whenever one of the listed tables changes. One paging read returns an
 * unexecuted query object, and one id lookup suspends through a continuation. Writes either block
 * inside an explicit transaction or run a callable in a Room transaction. All members share the
 * one database, the dateConverter used for DateTime arguments, and the one reusable delete
 * statement. Nearly every filtered read repeats a clause that applies app-wide tag filters only to
 * DTC_EVENT and DTC_ALERT rows.
 */
package app.data.dao;

import android.os.CancellationSignal;

import app.status.EnumConverter;
import app.converter.EquipmentIconJson;
import app.converter.GeoJsonObjectTypes;
import app.converter.MinimizedNotificationJson;
import androidx.room.util.StringUtil;
import app.time.DateConverter;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import org.joda.time.DateTime;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlinx.coroutines.flow.Flow;

/**
 * A Data Accessor Object (DAO) for interacting with the grouped notifications table in the local database.
 */
public final class GroupedNotificationDao extends SyncDao {

    public static final int DEFAULT_INDEX = 0;

    public final GeoJsonObjectTypes geoJsonObjectTypes = new GeoJsonObjectTypes();
    /**
     * Turns DateTime arguments into the long values bound for sortDate comparisons and for the
     * statement in setLastSync.
     */
    public final DateConverter dateConverter = new DateConverter();
    public final EnumConverter machineAdapter = new EnumConverter();
    public final MinimizedNotificationJson minimizedNotificationJson = new MinimizedNotificationJson();
    public final EquipmentIconJson equipmentIconJson = new EquipmentIconJson();

    /**
     * The one database behind every query, flow, transaction and statement in this class.
     */
    public final RoomDatabase database;
    /**
     * Built from this DAO and the database; markSynced passes it a whole list inside a single
     * transaction.
     */
    public final GroupedNotificationUpsertAdapter upsertAdapter;
    /**
     * Holds one compiled statement that setLastSync borrows with acquire and must return with
     * release.
     */
    public final GroupedNotificationDeleteStatement deleteStatement;

    public GroupedNotificationDao(final AppDatabase db) {
        database = db;
        // The DAO itself is passed in, so database is assigned before this line runs.
        upsertAdapter = new GroupedNotificationUpsertAdapter(this, db);
        deleteStatement = new GroupedNotificationDeleteStatement(db);
    }

    @Override
    public final Flow observeSession(String organisationId) {

        // Lists each distinct machine id and name that has a notification in the organisation. In
        // the nested CASE, a nonzero count of app-wide tagIdFilter rows counts as true. For
        // example, with one tag filter applied, a DTC_ALERT row is kept only if its machine is
        // linked to that tag. Rows of any other type, or any row while no tag filter exists, fall
        // to ELSE 1 and are kept.
        final String sql = "\n        SELECT DISTINCT MachineEntity.serverId AS machineId, MachineEntity.name AS machineName\n        FROM GroupedNotificationsEntity\n        INNER JOIN MachineEntity ON MachineEntity.serverId = GroupedNotificationsEntity.machineId\n        WHERE GroupedNotificationsEntity.orgId = ?\n        AND \n            CASE\n            WHEN (GroupedNotificationsEntity.type = 'DTC_EVENT' OR GroupedNotificationsEntity.type = 'DTC_ALERT')\n                THEN\n                    CASE\n                    WHEN (\n                        SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = 'appWide'\n                        AND AppliedFilterEntity.type = 'tagIdFilter')\n                    THEN\n\t                    GroupedNotificationsEntity.machineId IN (\n                            SELECT MachineTagLinkEntity.machineId\n                            FROM AppliedFilterEntity\n                            INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                            INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = GroupedNotificationsEntity.machineId \n                            WHERE AppliedFilterEntity.scope = 'appWide'\n                            AND AppliedFilterEntity.type = 'tagIdFilter'\n                        )\n\t                ELSE 1\n                    END\n                ELSE 1\n            END\n        \n        ";
        // The query has exactly one placeholder, the organisation id bound just below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        query.bindString(_argIndex, organisationId);

        // A write to any of these tables re-runs the query and emits again, so a newly applied tag
        // filter updates the list without a new call.
        final String[] tableList = {"GroupedNotificationsEntity", "MachineEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"};

        // The false flag runs each emission outside a transaction; the query object supplies the
        // row mapping.
        return CoroutinesRoom.createFlow(database, false, tableList,
                new NotificationAvailableMachineFilterQuery(GroupedNotificationDao.this, query));
    }

    @Override
    public final Object saveSession(String s, List list, Continuation continuation) {
        // Room runs the callable built from the list and string inside a transaction, suspending
        // the caller through the continuation instead of blocking.
        return CoroutinesRoom.execute(database, true, new GroupedNotificationDeleter(GroupedNotificationDao.this, list, s), continuation);
    }

    @Override
    public final void setLastSync(DateTime date) {
        // The statement from deleteStatement is bound and run between the opening calls and
        // database.endTransaction(). The finally block runs the closing call and hands the statement back to
        // deleteStatement even when execution throws.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        int argIndex = 1;
        // The single placeholder gets the timestamp that dateConverter makes from date.
        stmt.bindLong(argIndex, dateConverter.toTimestamp(date));
        database.beginTransaction();
        try {
            stmt.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    @Override
    public final Flow observeStatus(String organisationId) {

        // Returns each distinct notification type for the organisation, with the same tag-filter
        // rule that DTC_EVENT and DTC_ALERT rows must pass.
        final String sql = "\n        SELECT DISTINCT GroupedNotificationsEntity.type\n        FROM GroupedNotificationsEntity\n        WHERE GroupedNotificationsEntity.orgId = ?\n        AND \n            CASE\n            WHEN (GroupedNotificationsEntity.type = 'DTC_EVENT' OR GroupedNotificationsEntity.type = 'DTC_ALERT')\n                THEN\n                    CASE\n                    WHEN (\n                        SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = 'appWide'\n                        AND AppliedFilterEntity.type = 'tagIdFilter')\n                    THEN\n\t                    GroupedNotificationsEntity.machineId IN (\n                            SELECT MachineTagLinkEntity.machineId\n                            FROM AppliedFilterEntity\n                            INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                            INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = GroupedNotificationsEntity.machineId \n                            WHERE AppliedFilterEntity.scope = 'appWide'\n                            AND AppliedFilterEntity.type = 'tagIdFilter'\n                        )\n\t                ELSE 1\n                    END\n                ELSE 1\n            END\n        \n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        query.bindString(_argIndex, organisationId);

        // MachineEntity is left out because this query never reads it, so machine changes do not
        // trigger a new emission.
        final String[] tableList = {"GroupedNotificationsEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"};

        return CoroutinesRoom.createFlow(database, false, tableList,
                new EnumListQuery(GroupedNotificationDao.this, query));
    }


    @Override
    public final Flow observeRange(final String orgId, final String machineId, final long polledFrom) {

        // Selects a machine's rows from one organisation whose sortDate is at or after polledFrom.
        // polledFrom is already a long here, not a DateTime converted by dateConverter.
        final String sql = "\n        SELECT * FROM GroupedNotificationsEntity\n        WHERE GroupedNotificationsEntity.orgId = ?\n        AND GroupedNotificationsEntity.machineId = ?\n        AND GroupedNotificationsEntity.sortDate >= ?\n    ";
        // Positions 1 and 2 carry orgId and machineId in a query of three arguments; the third,
        // the date bound, is set on the next lines.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(3, sql, 1, orgId, 2, machineId);
        int _argIndex = 3;
        query.bindLong(_argIndex, polledFrom);

        final String[] tableList = {"GroupedNotificationsEntity"};

        return CoroutinesRoom.createFlow(database, false, tableList,
                new NotificationListQuery(GroupedNotificationDao.this, query));
    }

    @Override
    public final NotificationWithMachineQuery queryPage(final String organisationId) {

        // Pages the organisation's notifications newest first, each LEFT JOINed to its machine in
        // the same organisation. Each notificationsList filter type (severity, machine, eventtype,
        // search) applies only when at least one row of that type exists. Rows of one type are
        // ORed: two severity keys admit either severity. Separate types are ANDed. A search
        // matches when any search key is a substring of the machine vin or the notification text.
        // With a machine filter active, a row without a joined machine has a NULL serverId, so IN
        // is not true and the row is dropped.
        final String sql = "\n        SELECT GroupedNotificationsEntity.*,\n            MachineEntity.serverId AS machineServerId, MachineEntity.name AS machineEntityName,\n            MachineEntity.icon AS machineIcon, MachineEntity.makeName AS machineMake,\n            MachineEntity.modelName AS machineModel, MachineEntity.categoryName AS cynoVel,\n            MachineEntity.visualizationCategory AS machineVisualizationCategory, MachineEntity.vin AS machineVin\n        FROM GroupedNotificationsEntity\n        LEFT JOIN MachineEntity ON\n            MachineEntity.serverId = GroupedNotificationsEntity.machineId\n            AND MachineEntity.organizationId = GroupedNotificationsEntity.orgId\n        WHERE orgId = ?\n        AND CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'notificationsList'\n                  AND AppliedFilterEntity.type = 'severity')\n                THEN GroupedNotificationsEntity.severity IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'notificationsList'\n                      AND AppliedFilterEntity.type = 'severity'\n                )\n                ELSE 1\n            END\n        AND CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'notificationsList'\n                  AND AppliedFilterEntity.type = 'machine')\n                THEN MachineEntity.serverId IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'notificationsList'\n                      AND AppliedFilterEntity.type = 'machine'\n                )\n                ELSE 1\n            END\n        AND CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'notificationsList'\n                  AND AppliedFilterEntity.type = 'eventtype')\n                THEN GroupedNotificationsEntity.type IN (\n                      SELECT AppliedFilterEntity.filterKey\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'notificationsList'\n                      AND AppliedFilterEntity.type = 'eventtype'\n                )\n                ELSE 1\n            END\n        AND CASE\n            WHEN (SELECT count(1) FROM AppliedFilterEntity\n                  WHERE AppliedFilterEntity.scope = 'notificationsList'\n                  AND AppliedFilterEntity.type = 'search')\n                THEN EXISTS(SELECT 1\n                      FROM AppliedFilterEntity\n                      WHERE AppliedFilterEntity.scope = 'notificationsList'\n                        AND AppliedFilterEntity.type = 'search'\n                        AND (MachineEntity.vin LIKE '%'||AppliedFilterEntity.filterKey||'%' OR GroupedNotificationsEntity.text LIKE '%'||AppliedFilterEntity.filterKey||'%'))\n                ELSE 1\n            END\n        AND \n            CASE\n            WHEN (GroupedNotificationsEntity.type = 'DTC_EVENT' OR GroupedNotificationsEntity.type = 'DTC_ALERT')\n                THEN\n                    CASE\n                    WHEN (\n                        SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = 'appWide'\n                        AND AppliedFilterEntity.type = 'tagIdFilter')\n                    THEN\n\t                    GroupedNotificationsEntity.machineId IN (\n                            SELECT MachineTagLinkEntity.machineId\n                            FROM AppliedFilterEntity\n                            INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                            INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = GroupedNotificationsEntity.machineId \n                            WHERE AppliedFilterEntity.scope = 'appWide'\n                            AND AppliedFilterEntity.type = 'tagIdFilter'\n                        )\n\t                ELSE 1\n                    END\n                ELSE 1\n            END\n        \n        ORDER BY GroupedNotificationsEntity.sortDate DESC\n            ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL; orgId = NULL is never true, so that page has no rows.
        if (organisationId == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, organisationId);
        }

        final String[] tableList = {"GroupedNotificationsEntity", "MachineEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"};

        // No SQL runs here; the bound query, database and table names go to the returned object,
        // which runs them later.
        return new NotificationWithMachineQuery(GroupedNotificationDao.this, query, database, tableList);
    }

    @Override
    public final Flow observeFiltered(final String organisationId, final ArrayList prioritisedTypes, final DateTime polledFrom) {

        // The SQL is built in three parts. This fixed head ends at an open IN list, placeholders
        // for the type list are added, and then the date clause is closed. Severity sits at
        // position 2 and is pinned to HIGH below.
        final String sql = "\n        SELECT GroupedNotificationsEntity.*,\n            MachineEntity.serverId AS machineServerId, MachineEntity.name AS machineEntityName,\n            MachineEntity.icon AS machineIcon, MachineEntity.makeName AS machineMake,\n            MachineEntity.modelName AS machineModel, MachineEntity.categoryName AS cynoVel,\n            MachineEntity.visualizationCategory AS machineVisualizationCategory, MachineEntity.vin AS machineVin\n        FROM GroupedNotificationsEntity\n        LEFT JOIN MachineEntity ON\n            MachineEntity.serverId = GroupedNotificationsEntity.machineId\n            AND MachineEntity.organizationId = GroupedNotificationsEntity.orgId\n        WHERE orgId = ?\n        AND \n            CASE\n            WHEN (GroupedNotificationsEntity.type = 'DTC_EVENT' OR GroupedNotificationsEntity.type = 'DTC_ALERT')\n                THEN\n                    CASE\n                    WHEN (\n                        SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = 'appWide'\n                        AND AppliedFilterEntity.type = 'tagIdFilter')\n                    THEN\n\t                    GroupedNotificationsEntity.machineId IN (\n                            SELECT MachineTagLinkEntity.machineId\n                            FROM AppliedFilterEntity\n                            INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                            INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = GroupedNotificationsEntity.machineId \n                            WHERE AppliedFilterEntity.scope = 'appWide'\n                            AND AppliedFilterEntity.type = 'tagIdFilter'\n                        )\n\t                ELSE 1\n                    END\n                ELSE 1\n            END\n        \n        AND GroupedNotificationsEntity.severity = ?\n        AND GroupedNotificationsEntity.type IN (";
        final StringBuilder stringBuilder = StringUtil.newStringBuilder().append(sql);
        final int inputSize = prioritisedTypes.size();
        // Adds one ? per list entry, comma-separated; two types give IN (?,?).
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        final String typeClause = ")\n        AND GroupedNotificationsEntity.sortDate >= ?\n        ORDER BY GroupedNotificationsEntity.sortDate DESC\n        ";
        stringBuilder.append(typeClause);
        final String sqlQuery = stringBuilder.toString();
        // Arguments count as org, severity, each type, then the date. With two types that is
        // positions 1, 2, 3, 4 and 5, so the date goes at 3 + 2.
        final int argument = 3 + inputSize;
        // Binds the organisation at 1 and the literal HIGH at 2, leaving the type and date slots
        // to the code below.
        final RoomSQLiteQuery query = QueryHelper.acquireBound(argument, sqlQuery, 1, organisationId, 2, "HIGH");

        int currentIndex = 3;
        // Types fill positions from 3 upward in list order. A null entry binds SQL NULL, which no
        // type column value equals inside IN.
        for (final String query1 : (ArrayList<String>) prioritisedTypes) {
            if (query1 == null) {
                query.bindNull(currentIndex);
            } else {
                query.bindString(currentIndex, query1);
            }
            currentIndex++;
        }

        // The last slot, at index argument, holds the lower bound for sortDate.
        query.bindLong(argument, dateConverter.toTimestamp(polledFrom));

        final String[] tableList = {"GroupedNotificationsEntity", "MachineEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"};

        return CoroutinesRoom.createFlow(database, false, tableList,
                new NotificationWithMachineQuery2(GroupedNotificationDao.this, query));
    }

    @Override
    public final Flow observeSince(String organisationId, ArrayList protoAlerts, DateTime polledAt) {

        // Counts the organisation's rows that pass the tag-filter rule, match one of the given
        // types, are HIGH severity and are not older than polledAt. Here the IN list comes before
        // severity, unlike observeFiltered, so the binding order is different.
        final String sql = "\n        SELECT COUNT(1) FROM GroupedNotificationsEntity\n        WHERE orgId = ?\n        AND \n            CASE\n            WHEN (GroupedNotificationsEntity.type = 'DTC_EVENT' OR GroupedNotificationsEntity.type = 'DTC_ALERT')\n                THEN\n                    CASE\n                    WHEN (\n                        SELECT count(1) FROM AppliedFilterEntity\n                        WHERE AppliedFilterEntity.scope = 'appWide'\n                        AND AppliedFilterEntity.type = 'tagIdFilter')\n                    THEN\n\t                    GroupedNotificationsEntity.machineId IN (\n                            SELECT MachineTagLinkEntity.machineId\n                            FROM AppliedFilterEntity\n                            INNER JOIN TagEntity ON TagEntity.tagId = AppliedFilterEntity.filterKey\n                            INNER JOIN MachineTagLinkEntity ON MachineTagLinkEntity.tagId = TagEntity.tagId AND MachineTagLinkEntity.machineId = GroupedNotificationsEntity.machineId \n                            WHERE AppliedFilterEntity.scope = 'appWide'\n                            AND AppliedFilterEntity.type = 'tagIdFilter'\n                        )\n\t                ELSE 1\n                    END\n                ELSE 1\n            END\n        \n        AND GroupedNotificationsEntity.type IN (";
        final StringBuilder stringBuilder = StringUtil.newStringBuilder().append(sql);
        final int listSize = protoAlerts.size();
        StringUtil.appendPlaceholders(stringBuilder, listSize);
        final String typeClause = ")\n        AND GroupedNotificationsEntity.severity = ?\n        AND GroupedNotificationsEntity.sortDate >= ?\n        ";
        stringBuilder.append(typeClause);
        final String sqlQuery = stringBuilder.toString();
        // One org slot, one per type, one severity slot and one date slot; two types make five
        // arguments.
        final int inputOffset = 3 + listSize;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sqlQuery, inputOffset);
        int currentIndex = 1;
        query.bindString(currentIndex, organisationId);
        // Types start at position 2 because only the organisation precedes the IN list in this
        // SQL.
        currentIndex = 2;
        for (final String query1 : (ArrayList<String>) protoAlerts) {
            if (query1 == null) {
                query.bindNull(currentIndex);
            } else {
                query.bindString(currentIndex, query1);
            }
            currentIndex++;
        }
        int targetCount = 2;
        // Severity follows the last type: with two types occupying 2 and 3, it lands at 2 + 2 = 4.
        currentIndex = listSize + targetCount;
        query.bindString(currentIndex, "HIGH");
        // The date follows severity: with two types, it lands at 2 + 3 = 5, which is the final
        // argument.
        currentIndex = listSize + 3;
        query.bindLong(currentIndex, dateConverter.toTimestamp(polledAt));

        // MachineEntity is absent because the count never joins it.
        final String[] tableList = {"GroupedNotificationsEntity", "AppliedFilterEntity", "TagEntity", "MachineTagLinkEntity"};

        return CoroutinesRoom.createFlow(database, false, tableList,
                new CountQuery5(GroupedNotificationDao.this, query));
    }

    /**
     * Blocks on the calling thread. The assert call stops this method from running while a
     * suspending Room transaction is active.
     */
    @Override
    public final void markSynced(ArrayList processedAlerts) {
        // The whole list goes through the adapter in one block. If the adapter throws,
        // database.setTransactionSuccessful() is skipped, but the finally call still runs.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            upsertAdapter.insert(processedAlerts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Object refreshSession(final String organisationId, final Continuation continuation) {

        // Selects only the id column of every row in the given organisation, with no filters
        // applied.
        final String sql = "\n        SELECT GroupedNotificationsEntity.id FROM GroupedNotificationsEntity\n        WHERE GroupedNotificationsEntity.orgId = ?\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int _argIndex = 1;
        // As in queryPage, a null organisation binds SQL NULL, which matches no rows.
        if (organisationId == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, organisationId);
        }

        // The signal passed to Room lets it cancel the running query if the calling coroutine is
        // cancelled.
        final CancellationSignal cancellationSignal = new CancellationSignal();

        // The false flag reads outside a transaction; the loader turns the cursor into the result,
        // and the continuation resumes the caller with it.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new IdListLoader(GroupedNotificationDao.this, query), continuation);
    }
}
