package app.data.dao;

import android.database.Cursor;

import app.converter.EventMeasurementJson;
import app.converter.PointJson;
import app.date.DateConverter;
import app.model.CottonHarvestIdentificationModuleEntity;

import com.wellatec.api.axiom.generated.v3.Point;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Maps each row to a CottonHarvestIdentificationModuleEntity. The database and converter are read
 * from the owning DAO once, before the loop.
 */
public final class WrapRecordCallable implements Callable {
    public final CottonHarvestDao owner;
    public final v4.f0_2 statement;

    public WrapRecordCallable(CottonHarvestDao owner, v4.f0_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        CottonHarvestDao dao = this.owner;
        v4.y_2 database = dao.database;
        // One converter instance parses all four measurement columns (moisture, diameter, weight,
        // incrementalArea) for every row.
        EventMeasurementJson geometryConverter = dao.geometryConverter;
        Cursor cursor = q.b_2.G(database, this.statement, false);
        try {
            int indexOfLocalId = ll.f1_2.h(cursor, "localId");
            int indexOfModuleServerId = ll.f1_2.h(cursor, "moduleServerId");
            int indexOfFieldOperationId = ll.f1_2.h(cursor, "fieldOperationId");
            int indexOfModuleSerialNumber = ll.f1_2.h(cursor, "moduleSerialNumber");
            int indexOfWrapLocation = ll.f1_2.h(cursor, "wrapLocation");
            int indexOfWrapDateTime = ll.f1_2.h(cursor, "wrapDateTime");
            int indexOfLocalWrapDateTime = ll.f1_2.h(cursor, "localWrapDateTime");
            int indexOfDataIngestionDate = ll.f1_2.h(cursor, "dataIngestionDate");
            int indexOfTagCount = ll.f1_2.h(cursor, "tagCount");
            int indexOfVarietyName = ll.f1_2.h(cursor, "varietyName");
            int indexOfMachinePin = ll.f1_2.h(cursor, "machinePin");
            int indexOfOperator = ll.f1_2.h(cursor, "operator");
            int indexOfGinName = ll.f1_2.h(cursor, "ginName");
            int indexOfProducerName = ll.f1_2.h(cursor, "producerName");
            int indexOfMoisture = ll.f1_2.h(cursor, "moisture");
            int indexOfDiameter = ll.f1_2.h(cursor, "diameter");
            int indexOfWeight = ll.f1_2.h(cursor, "weight");
            int indexOfDropLocation = ll.f1_2.h(cursor, "dropLocation");
            int indexOfIncrementalArea = ll.f1_2.h(cursor, "incrementalArea");
            int indexOfComment = ll.f1_2.h(cursor, "comment");
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String localId = cursor.isNull(indexOfLocalId) ? null : cursor.getString(indexOfLocalId);
                String moduleServerId = cursor.isNull(indexOfModuleServerId) ? null : cursor.getString(indexOfModuleServerId);
                String fieldOperationId = cursor.isNull(indexOfFieldOperationId) ? null : cursor.getString(indexOfFieldOperationId);
                String moduleSerialNumber = cursor.isNull(indexOfModuleSerialNumber) ? null : cursor.getString(indexOfModuleSerialNumber);
                String wrapLocationJson = cursor.isNull(indexOfWrapLocation) ? null : cursor.getString(indexOfWrapLocation);
                // The location JSON is handed to PointJson.parsePoint even when the column was
                // NULL. dropLocation is read the same way.
                Point wrapLocation = PointJson.parsePoint(wrapLocationJson);
                // A NULL timestamp becomes a null Long before DateConverter sees it. The wrap,
                // local wrap and ingestion dates all follow this rule.
                Long wrapDateTimeValue = cursor.isNull(indexOfWrapDateTime) ? null : Long.valueOf(cursor.getLong(indexOfWrapDateTime));
                DateTime wrapDateTime = DateConverter.toDateTime(wrapDateTimeValue);
                DateTime localWrapDateTime = DateConverter.toDateTime(cursor.isNull(indexOfLocalWrapDateTime) ? null : Long.valueOf(cursor.getLong(indexOfLocalWrapDateTime)));
                DateTime dataIngestionDate = DateConverter.toDateTime(cursor.isNull(indexOfDataIngestionDate) ? null : Long.valueOf(cursor.getLong(indexOfDataIngestionDate)));
                // tagCount is read as a plain int with no isNull check.
                int tagCount = cursor.getInt(indexOfTagCount);
                // Arguments are positional and must follow the constructor's parameter order.
                // varietyName through producerName are five adjacent Strings, and measurement and
                // point values alternate. Swapping two Strings still compiles but fills the wrong
                // fields.
                CottonHarvestIdentificationModuleEntity entity = new CottonHarvestIdentificationModuleEntity(localId, moduleServerId, fieldOperationId, moduleSerialNumber, wrapLocation, wrapDateTime, localWrapDateTime, dataIngestionDate, tagCount, cursor.isNull(indexOfVarietyName) ? null : cursor.getString(indexOfVarietyName), cursor.isNull(indexOfMachinePin) ? null : cursor.getString(indexOfMachinePin), cursor.isNull(indexOfOperator) ? null : cursor.getString(indexOfOperator), cursor.isNull(indexOfGinName) ? null : cursor.getString(indexOfGinName), cursor.isNull(indexOfProducerName) ? null : cursor.getString(indexOfProducerName), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfMoisture) ? null : cursor.getString(indexOfMoisture)), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfDiameter) ? null : cursor.getString(indexOfDiameter)), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfWeight) ? null : cursor.getString(indexOfWeight)), PointJson.parsePoint(cursor.isNull(indexOfDropLocation) ? null : cursor.getString(indexOfDropLocation)), geometryConverter.parseEventMeasurement(cursor.isNull(indexOfIncrementalArea) ? null : cursor.getString(indexOfIncrementalArea)), cursor.isNull(indexOfComment) ? null : cursor.getString(indexOfComment));
                list.add(entity);
            }
            return list;
        } finally {
            // Closing in finally frees the cursor even if a converter throws partway through a
            // row.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
