/*
 * Runs a prepared query through a LorneTroDaoImpl's database and returns one entity per row, in
 * cursor order. call() resolves sixteen column indices first. For each row it builds the two
 * optional rate measurements and then fills a new entity. Dates go through DateConverter and the
 * target-crop JSON text goes through the DAO's stringListConverter. The cursor is closed whether
 * mapping finishes or throws.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Maps every row to a LorneTroEntity filled through setters and public fields. The query stays held
 * until finalize, so call() can be repeated.
 */
public final class LorneTroLoader implements Callable<List<LorneTroEntity>> {
    /**
     * Supplies the database, the date converter and the string-list converter that call() reads
     * for each row.
     */
    public final LorneTroDaoImpl source;
    public final RoomSQLiteQuery query;

    public LorneTroLoader(LorneTroDaoImpl source, RoomSQLiteQuery query) {
        this.source = source;
        this.query = query;
    }

    @Override
    public List<LorneTroEntity> call() throws Exception {
        LorneTroDaoImpl lorneTroDaoImpl = source;
        RoomSQLiteQuery roomSqlQuery = query;
        // The cursor is opened before the try, so the finally block only ever closes a cursor that
        // exists.
        Cursor cursor = DBUtil.query(lorneTroDaoImpl.database, roomSqlQuery, false);
        try {
            String columnName = "lorneTroId";
            // Each lookup throws if the query result lacks that column, and this happens before
            // any row is read, so no partial list is ever returned.
            int lorneTroIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName);
            String columnName2 = "serverId";
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName2);
            String columnName3 = "orgId";
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName3);
            String columnName4 = "name";
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName4);
            String columnName5 = "notes";
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName5);
            String columnName6 = "sourceNode";
            int sourceNodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName6);
            String columnName7 = "archived";
            int archivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName7);
            String columnName8 = "createdTime";
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName8);
            String columnName9 = "modifiedTime";
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName9);
            String columnName10 = "materialClassification";
            int materialClassificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName10);
            String columnName11 = "targetCrops";
            int targetCropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName11);
            String columnName12 = "localCarrierId";
            int localCarrierIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName12);
            String columnName13 = "solution_rate_value";
            int solutionRateValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName13);
            String columnName14 = "solution_rate_unit";
            int solutionRateUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName14);
            String columnName15 = "carrier_rate_value";
            int carrierRateValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName15);
            String columnName16 = "carrier_rate_unit";
            int carrierRateUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName16);
            // The list is presized to the row count; an empty result gives an empty list, not
            // null.
            ArrayList<LorneTroEntity> result = new ArrayList<>(cursor.getCount());
            // Rows are appended in the order the cursor returns them, so the list keeps the
            // query's ordering.
            while (cursor.moveToNext()) {
                // solution_rate
                DoubleMeasurement solutionRate = null;
                // The solution rate stays null only when both its value and unit columns are null;
                // otherwise a measurement is built. For example, value 3.0 with a null unit gives
                // a DoubleMeasurement with a null unit.
                if (cursor.isNull(solutionRateValueIndex) && cursor.isNull(solutionRateUnitIndex)) {
                    solutionRate = null;
                } else {
                    solutionRate = new DoubleMeasurement(cursor.getDouble(solutionRateValueIndex), cursor.isNull(solutionRateUnitIndex) ? null : cursor.getString(solutionRateUnitIndex));
                }

                // carrier_rate
                DoubleMeasurement carrierRate = null;
                // The carrier rate uses the same both-null rule, written as the negated condition.
                if (!cursor.isNull(carrierRateValueIndex) || !cursor.isNull(carrierRateUnitIndex)) {
                    carrierRate = new DoubleMeasurement(cursor.getDouble(carrierRateValueIndex), cursor.isNull(carrierRateUnitIndex) ? null : cursor.getString(carrierRateUnitIndex));
                }

                // Column and property names differ here: lorneTroId goes to the uuid and serverId
                // goes to orgUniqueId.
                LorneTroEntity entity = new LorneTroEntity();

                // column: lorneTroId
                entity.setUuid(cursor.isNull(lorneTroIdIndex) ? null : cursor.getString(lorneTroIdIndex));
                // column: serverId
                entity.orgUniqueId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                // field: orgId
                entity.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                // field: name
                entity.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                // field: notes
                entity.notes = cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex);
                // field: sourceNode
                entity.setSourceNode(cursor.isNull(sourceNodeIndex) ? null : cursor.getString(sourceNodeIndex));
                // field: archived
                entity.archived = cursor.getInt(archivedIndex) != 0;

                // field: createdTime
                Long createdMs = cursor.getLong(createdTimeIndex);
                // The date converter is fetched from the DAO on every row rather than once before
                // the loop.
                DateConverter dateConverter = source.dateConverter;
                // getClass() dereferences the converter, so a null dateConverter fails here with
                // NullPointerException even though toDateTime is static.
                dateConverter.getClass();
                DateTime createdDate = DateConverter.toDateTime(createdMs);
                entity.setCreatedTime(createdDate);

                // field: modifiedTime
                Long modifiedMs = cursor.getLong(modifiedTimeIndex);
                // The modified time goes through the same static conversion as the created time.
                DateTime modifiedDate = DateConverter.toDateTime(modifiedMs);
                entity.setModifiedTime(modifiedDate);

                // field: materialClassification
                entity.setMaterialClassification(cursor.isNull(materialClassificationIndex) ? null : cursor.getString(materialClassificationIndex));

                // field: targetCrops
                String targetCropsJson = cursor.isNull(targetCropsIndex) ? null : cursor.getString(targetCropsIndex);
                // The column holds a JSON array as text; fromJsonArray on the DAO's converter
                // turns it into the list stored in targetCrops, and a SQL NULL is passed in as
                // null.
                entity.targetCrops = source.stringListConverter.fromJsonArray(targetCropsJson);

                // field: localCarrierId
                entity.setLocalCarrierId(cursor.isNull(localCarrierIdIndex) ? null : cursor.getString(localCarrierIdIndex));

                // field: solutionRate
                entity.solutionRate = solutionRate;
                // field: carrierRate
                entity.carrierRate = carrierRate;

                LorneTroEntity lorneTroEntity = entity;
                // Each entity is added only after all of its fields are set, so the list never
                // holds a half-filled entity.
                result.add(lorneTroEntity);
            }
            return result;
        } finally {
            // Closing in finally releases the cursor even when a converter throws partway through
            // a row.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
