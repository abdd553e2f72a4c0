/*
 * Room DAO for summary analysis data. listAnalysisRows runs a blocking query and returns the
 * product names for one field operation. The three observe methods return LiveData that re-runs a
 * query whenever any of the tables named with it changes. Each observe method passes this DAO and
 * either a query it bound itself or the caller's query to a loader callable (FieldOperationLoader,
 * SummaryAnalysisLoader or FieldBundleQuery). The blocking method acquires and releases its query
 * itself, while the loaders hold theirs.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.EventMeasurementTypes;
import app.converter.FieldOperationMachineTypes;
import app.converter.FieldOperationMeasurementJson;
import app.converter.FieldOperationWorkNoteTypes;
import app.converter.ProductJson;
import app.converter.ProductTypes;
import app.converter.StringTypes;
import app.status.EnumConverter;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

public final class SummaryAnalysisDao extends AnalysisQueryBuilder {
    public final StringTypes summaryMapper;
    public final DateConverter dateConverter;
    public final EnumConverter enumConverter;
    public final ProductTypes boundaryMapper;
    public final FieldOperationMeasurementJson analysisMapper;
    public final EventMeasurementTypes companyMapper;
    public final ProductJson fieldMapper;
    public final FieldOperationWorkNoteTypes filterMapper;
    public final FieldOperationMachineTypes productMapper;
    /**
     * All queries and invalidation tracking go through this database.
     */
    public final RoomDatabase database;

    /**
     * Each converter is created once per DAO instance and held in a public final field.
     */
    public SummaryAnalysisDao(AppDatabase database) {
        this.database = database;
        this.summaryMapper = new StringTypes();
        this.dateConverter = new DateConverter();
        this.enumConverter = new EnumConverter();
        this.fieldMapper = new ProductJson();
        this.boundaryMapper = new ProductTypes();
        this.analysisMapper = new FieldOperationMeasurementJson();
        this.productMapper = new FieldOperationMachineTypes();
        this.filterMapper = new FieldOperationWorkNoteTypes();
        this.companyMapper = new EventMeasurementTypes();
    }

    @Override
    public ArrayList listAnalysisRows(String fieldOperationId) {
        String s;
        // Takes a query from Room's pool with one argument slot. It must be released, which the
        // finally block does.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT summaryProductName FROM SummaryAnalysisEntity WHERE fieldOperationId = ?", 1);
        // Bound without a null check, unlike observeAnalysisRows, so callers pass a non-null id.
        acquire.bindString(1, fieldOperationId);
        // Throws if the current thread is inside a suspending Room transaction, before this
        // blocking query starts.
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            ArrayList summaryList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                if (query.isNull(0)) {
                    s = null;
                } else {
                    s = query.getString(0);
                }
                // NULL product names are kept as null entries, so the list has one element per
                // matching row.
                summaryList.add(s);
            }
            return summaryList;
        } finally {
            // The cursor is closed before the query goes back to the pool. Both steps are in
            // finally, so they also run if reading fails.
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData observeAnalysisRows(String fieldOperationId) {
        // Sums areaSliceValue over all summary rows of one operation and joins only the active
        // boundary. GROUP BY id gives at most one row: two summary rows with 2.5 and 4.0 produce
        // one row with 6.5. Because of the WHERE on FieldEntity.isArchived, a row with no matching
        // field has NULL there and is filtered out as well.
        String sql = "\n" +
                "        SELECT FieldOperationEntity.*, SummaryAnalysisEntity.*, FieldEntity.*, BoundaryEntity.*,\n" +
                "            SUM(SummaryAnalysisEntity.areaSliceValue) as areaSliceValue\n" +
                "        FROM SummaryAnalysisEntity\n" +
                "        INNER JOIN FieldOperationEntity ON SummaryAnalysisEntity.fieldOperationId = FieldOperationEntity.`id`\n" +
                "        LEFT OUTER JOIN FieldEntity ON FieldOperationEntity.fieldId = FieldEntity.serverId\n" +
                "        LEFT OUTER JOIN BoundaryEntity ON FieldEntity.serverId = BoundaryEntity.`boundary-fieldId` AND BoundaryEntity.isActive = 1\n" +
                "        WHERE FieldOperationEntity.id = ?\n" +
                "        AND FieldEntity.isArchived = 0\n" +
                "        GROUP BY FieldOperationEntity.id\n" +
                "        ";
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sql, 1);
        // A null id binds NULL. Since id = NULL never matches in SQL, the LiveData then yields no
        // row.
        if (fieldOperationId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, fieldOperationId);
        }
        // The LiveData re-runs the loader whenever any of these four tables is invalidated. false
        // means the query is not run inside a transaction. The loader receives the bound query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SummaryAnalysisEntity", "FieldOperationEntity", "FieldEntity", "BoundaryEntity"}, false, new FieldOperationLoader(this, roomQuery));
    }

    @Override
    public LiveData observeAnalysisQuery(SupportSQLiteQuery itemQuery) {
        // The caller supplies the whole query, and only these three tables are observed. Changes
        // to any other table the query reads do not trigger a re-run.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"SummaryAnalysisEntity", "FieldOperationEntity", "FieldEntity"}, false, new SummaryAnalysisLoader(this, itemQuery));
    }

    @Override
    public LiveData observeAnalysisFiltered(String orgId, String cropSeason, String name, String type) {
        // Produces one row per operation type, crop season and crop name. It sums area, slice
        // area, product area and moisture, averages yield and takes the latest operation date.
        // type and cropName use IS, so a null argument matches NULL columns where = would not. The
        // CASE applies the app-wide field id filter only when at least one such filter row exists.
        // With entries for fields A and B, only operations on A or B count. With no entries the
        // CASE yields 1 and every field passes.
        String query = "\n" +
                "        SELECT FieldEntity.*, FieldOperationEntity.*, SummaryAnalysisEntity.*, BoundaryEntity.*,\n" +
                "            SUM(SummaryAnalysisEntity.areaValue) as areaValue,\n" +
                "            SUM(SummaryAnalysisEntity.areaSliceValue) as areaSliceValue,\n" +
                "            SUM(SummaryAnalysisEntity.productAreaValue) as productAreaValue,\n" +
                "            SUM(SummaryAnalysisEntity.totalMoisture) as totalMoisture,\n" +
                "            AVG(SummaryAnalysisEntity.totalYield) as totalYield,\n" +
                "            MAX(SummaryAnalysisEntity.lastOperationDate) as lastOperationDate\n" +
                "        FROM SummaryAnalysisEntity\n" +
                "        INNER JOIN FieldOperationEntity ON SummaryAnalysisEntity.fieldOperationId = FieldOperationEntity.`id`\n" +
                "        LEFT OUTER JOIN FieldEntity ON FieldOperationEntity.fieldId = FieldEntity.serverId\n" +
                "        LEFT OUTER JOIN BoundaryEntity ON FieldEntity.serverId = BoundaryEntity.`boundary-fieldId` AND BoundaryEntity.isActive = 1\n" +
                "        WHERE FieldOperationEntity.orgId = ?\n" +
                "        AND FieldOperationEntity.cropSeason = ?\n" +
                "        AND FieldOperationEntity.type IS ?\n" +
                "        AND FieldOperationEntity.cropName IS ?\n" +
                "        AND \n" +
                "            CASE\n" +
                "            WHEN (SELECT count(1) FROM AppliedFilterEntity\n" +
                "                  WHERE AppliedFilterEntity.scope = 'appWide'\n" +
                "                  AND AppliedFilterEntity.type = 'fieldIdFilter')\n" +
                "                THEN FieldOperationEntity.fieldId IN (\n" +
                "                      SELECT AppliedFilterEntity.filterKey\n" +
                "                      FROM AppliedFilterEntity\n" +
                "                      WHERE AppliedFilterEntity.scope = 'appWide'\n" +
                "                      AND AppliedFilterEntity.type = 'fieldIdFilter'\n" +
                "                )\n" +
                "                ELSE 1\n" +
                "            END\n" +
                "        AND FieldEntity.isArchived = 0\n" +
                "        GROUP BY FieldOperationEntity.type, FieldOperationEntity.cropSeason, FieldOperationEntity.cropName";

        // Four slots: orgId, cropSeason, then type and name in the order their placeholders
        // appear. The method's parameters list name before type.
        RoomSQLiteQuery queryItem = RoomSQLiteQuery.acquire(query, 4);
        // orgId and cropSeason are bound without a null check, so callers pass non-null values.
        queryItem.bindString(1, orgId);
        queryItem.bindString(2, cropSeason);
        // Null type or name binds NULL, which under IS selects the rows where that column is NULL.
        if (type == null) {
            queryItem.bindNull(3);
        } else {
            queryItem.bindString(3, type);
        }
        if (name == null) {
            queryItem.bindNull(4);
        } else {
            queryItem.bindString(4, name);
        }

        RoomDatabase roomDatabase = this.database;

        // AppliedFilterEntity is observed as well, so changing the app-wide field filter re-runs
        // the query just as data changes do.
        return roomDatabase.getInvalidationTracker().createLiveData(new String[]{"SummaryAnalysisEntity", "FieldOperationEntity", "FieldEntity", "BoundaryEntity", "AppliedFilterEntity"}, false, new FieldBundleQuery(this, queryItem));
    }

}
