/*
 * Maps every row of a Room query into CottonHarvestIdentificationModuleEntity objects and serves
 * as the Callable Room runs when the query executes. Column indices are resolved by name once.
 * Each row then has its text, timestamp and integer columns read and its JSON text columns parsed,
 * and the twenty values are passed positionally to the entity constructor. The owner DAO supplies
 * both the database and the converter for measurement columns. The cursor is closed after every
 * call, while the statement is released only in finalize(), so the same bound query can run again.
 */
package app.data.dao;

import android.database.Cursor;

import app.converter.EventMeasurementJson;
import app.converter.PointJson;
import app.time.DateConverter;
import app.model.CottonHarvestIdentificationModuleEntity;

import com.wellatec.api.axiom.generated.v3.Point;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class WrapRecordCallable implements Callable {
    public final CottonHarvestDao owner;
    public final RoomSQLiteQuery statement;

    public WrapRecordCallable(CottonHarvestDao owner, RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        CottonHarvestDao dao = this.owner;
        RoomDatabase database = dao.database;
        // Read once from the owner, so every row in this call uses the same converter for
        // moisture, diameter, weight and incrementalArea.
        EventMeasurementJson geometryConverter = dao.geometryConverter;
        Cursor cursor = DBUtil.query(database, this.statement, false);
        try {
            // getColumnIndexOrThrow fails at once if the result set lacks one of these columns,
            // before any row is mapped.
            int indexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            int indexOfModuleServerId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleServerId");
            int indexOfFieldOperationId = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationId");
            int indexOfModuleSerialNumber = CursorUtil.getColumnIndexOrThrow(cursor, "moduleSerialNumber");
            int indexOfWrapLocation = CursorUtil.getColumnIndexOrThrow(cursor, "wrapLocation");
            int indexOfWrapDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "wrapDateTime");
            int indexOfLocalWrapDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "localWrapDateTime");
            int indexOfDataIngestionDate = CursorUtil.getColumnIndexOrThrow(cursor, "dataIngestionDate");
            int indexOfTagCount = CursorUtil.getColumnIndexOrThrow(cursor, "tagCount");
            int indexOfVarietyName = CursorUtil.getColumnIndexOrThrow(cursor, "varietyName");
            int indexOfMachinePin = CursorUtil.getColumnIndexOrThrow(cursor, "machinePin");
            int indexOfOperator = CursorUtil.getColumnIndexOrThrow(cursor, "operator");
            int indexOfGinName = CursorUtil.getColumnIndexOrThrow(cursor, "ginName");
            int indexOfProducerName = CursorUtil.getColumnIndexOrThrow(cursor, "producerName");
            int indexOfMoisture = CursorUtil.getColumnIndexOrThrow(cursor, "moisture");
            int indexOfDiameter = CursorUtil.getColumnIndexOrThrow(cursor, "diameter");
            int indexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int indexOfDropLocation = CursorUtil.getColumnIndexOrThrow(cursor, "dropLocation");
            int indexOfIncrementalArea = CursorUtil.getColumnIndexOrThrow(cursor, "incrementalArea");
            int indexOfComment = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            // Presized to the row count; a query with no rows returns an empty list.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String localId = cursor.isNull(indexOfLocalId) ? null : cursor.getString(indexOfLocalId);
                String moduleServerId = cursor.isNull(indexOfModuleServerId) ? null : cursor.getString(indexOfModuleServerId);
                String fieldOperationId = cursor.isNull(indexOfFieldOperationId) ? null : cursor.getString(indexOfFieldOperationId);
                String moduleSerialNumber = cursor.isNull(indexOfModuleSerialNumber) ? null : cursor.getString(indexOfModuleSerialNumber);
                String wrapLocationJson = cursor.isNull(indexOfWrapLocation) ? null : cursor.getString(indexOfWrapLocation);
                // Location columns hold text that PointJson.parsePoint turns into a Point; a SQL
                // NULL reaches the parser as null rather than being skipped.
                Point wrapLocation = PointJson.parsePoint(wrapLocationJson);
                // Timestamps are stored as longs: a non-null value is boxed, a NULL stays null,
                // and either is passed to DateConverter.toDateTime, so the three date columns
                // share one null rule.
                Long wrapDateTimeValue = cursor.isNull(indexOfWrapDateTime) ? null : Long.valueOf(cursor.getLong(indexOfWrapDateTime));
                DateTime wrapDateTime = DateConverter.toDateTime(wrapDateTimeValue);
                DateTime localWrapDateTime = DateConverter.toDateTime(cursor.isNull(indexOfLocalWrapDateTime) ? null : Long.valueOf(cursor.getLong(indexOfLocalWrapDateTime)));
                DateTime dataIngestionDate = DateConverter.toDateTime(cursor.isNull(indexOfDataIngestionDate) ? null : Long.valueOf(cursor.getLong(indexOfDataIngestionDate)));
                // tagCount is a primitive int read without an isNull check, unlike the nullable
                // columns around it.
                int tagCount = cursor.getInt(indexOfTagCount);
                // Arguments are positional, so their order must match the constructor exactly: ids
                // and serial number, wrap location, three timestamps, tagCount, five name columns,
                // moisture, diameter, weight, drop location, incrementalArea, then comment;
                // swapping two values of the same type, such as moisture and diameter, would still
                // compile.
                CottonHarvestIdentificationModuleEntity entity = new CottonHarvestIdentificationModuleEntity(localId, moduleServerId, fieldOperationId, moduleSerialNumber, wrapLocation, wrapDateTime, localWrapDateTime, dataIngestionDate, tagCount, cursor.isNull(indexOfVarietyName) ? null : cursor.getString(indexOfVarietyName), cursor.isNull(indexOfMachinePin) ? null : cursor.getString(indexOfMachinePin), cursor.isNull(indexOfOperator) ? null : cursor.getString(indexOfOperator), cursor.isNull(indexOfGinName) ? null : cursor.getString(indexOfGinName), cursor.isNull(indexOfProducerName) ? null : cursor.getString(indexOfProducerName), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfMoisture) ? null : cursor.getString(indexOfMoisture)), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfDiameter) ? null : cursor.getString(indexOfDiameter)), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfWeight) ? null : cursor.getString(indexOfWeight)), PointJson.parsePoint(cursor.isNull(indexOfDropLocation) ? null : cursor.getString(indexOfDropLocation)), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfIncrementalArea) ? null : cursor.getString(indexOfIncrementalArea)), cursor.isNull(indexOfComment) ? null : cursor.getString(indexOfComment));
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing the statement here, not in call(), keeps it bound for every re-run of this
        // callable.
        this.statement.release();
    }
}
