package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.api.axiom.generated.v3.Point;

import app.model.CottonHarvestIdentificationModuleEntity;
import datetime.DateConverter;
import app.oblanex.transfer.f1_2;
import q.b_2;
import app.converter.EventMeasurementJson;
import app.converter.PointJson;
import v4.f0_2;
import v4.y_2;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Loads at most one module: the first row of the query, or null when there is none.
 */
public final class EventLoader implements Callable<CottonHarvestIdentificationModuleEntity>
{
  public final CottonHarvestDao source;
  public final f0_2 query;
  
  public EventLoader(CottonHarvestDao source, f0_2 query)
  {
    this.source = source;
    this.query  = query;
  }
  
  @Override
  public CottonHarvestIdentificationModuleEntity call() throws Exception
  {
    CottonHarvestDao cottonHarvestDao = source;
    f0_2 roomSqlQuery = query;
    
    y_2 roomDatabase = cottonHarvestDao.database;
    // Roles follow the field types, not their names. cottonHarvestConverter holds the PointJson
    // parser and geometryConverter holds the EventMeasurementJson one.
    PointJson pointJson = cottonHarvestDao.cottonHarvestConverter;
    
    EventMeasurementJson eventMeasurementJson = cottonHarvestDao.geometryConverter;
    DateConverter converters = cottonHarvestDao.dateConverter;
    
    // The cursor is closed in finally, even when a parser throws.
    Cursor cursor = b_2.G(roomDatabase, roomSqlQuery, false);
    
    try
    {
      String columnName1 = "localId";
      // Indices are looked up once by name, so column order in the query does not matter.
      int localIdIndex = f1_2.h(cursor, columnName1);
      String columnName2 = "moduleServerId";
      int moduleServerIdIndex = f1_2.h(cursor, columnName2);
      String columnName3 = "fieldOperationId";
      int fieldOperationIdIndex = f1_2.h(cursor, columnName3);
      String columnName4 = "moduleSerialNumber";
      int moduleSerialNumberIndex = f1_2.h(cursor, columnName4);
      String columnName5 = "wrapLocation";
      int wrapLocationIndex = f1_2.h(cursor, columnName5);
      String columnName6 = "wrapDateTime";
      int wrapDateTimeIndex = f1_2.h(cursor, columnName6);
      String columnName7 = "localWrapDateTime";
      int localWrapDateTimeIndex = f1_2.h(cursor, columnName7);
      String columnName8 = "dataIngestionDate";
      int dataIngestionDateIndex = f1_2.h(cursor, columnName8);
      String columnName9 = "tagCount";
      int tagCountIndex = f1_2.h(cursor, columnName9);
      String columnName10 = "varietyName";
      int varietyNameIndex = f1_2.h(cursor, columnName10);
      String columnName11 = "machinePin";
      int machinePinIndex = f1_2.h(cursor, columnName11);
      String columnName12 = "operator";
      int operatorIndex = f1_2.h(cursor, columnName12);
      String columnName13 = "ginName";
      int ginNameIndex = f1_2.h(cursor, columnName13);
      String columnName14 = "producerName";
      int producerNameIndex = f1_2.h(cursor, columnName14);
      String columnName15 = "moisture";
      int moistureIndex = f1_2.h(cursor, columnName15);
      String columnName16 = "diameter";
      int diameterIndex = f1_2.h(cursor, columnName16);
      String columnName17 = "weight";
      int weightIndex = f1_2.h(cursor, columnName17);
      String columnName18 = "dropLocation";
      int dropLocationIndex = f1_2.h(cursor, columnName18);
      String columnName19 = "incrementalArea";
      int incrementalAreaIndex = f1_2.h(cursor, columnName19);
      String columnName20 = "comment";
      int commentIndex = f1_2.h(cursor, columnName20);
      
      CottonHarvestIdentificationModuleEntity cottonHarvestIdentificationModuleEntity;
      
      // moveToFirst reads only the first row, and any further rows are ignored.
      if (cursor.moveToFirst())
      {
        String localId = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
        String moduleServerId = cursor.isNull(moduleServerIdIndex) ? null : cursor.getString(moduleServerIdIndex);
        String fieldOperationId = cursor.isNull(fieldOperationIdIndex) ? null : cursor.getString(fieldOperationIdIndex);
        String moduleSerialNumber = cursor.isNull(moduleSerialNumberIndex) ? null : cursor.getString(moduleSerialNumberIndex);
        
        // Location: parse the stored string into a Point
        String locationString = cursor.isNull(wrapLocationIndex) ? null : cursor.getString(wrapLocationIndex);
        // getClass() only forces a NullPointerException when the converter field is null, because
        // parsePoint is static. The same holds for converters below.
        pointJson.getClass();
        Point location = PointJson.parsePoint(locationString);
        
        // DateTime:
        Long wrapDateTimeMs = cursor.isNull(wrapDateTimeIndex) ? null : cursor.getLong(wrapDateTimeIndex);
        converters.getClass();
        DateTime wrapDateTime = DateConverter.toDateTime(wrapDateTimeMs);
        DateTime localWrapDateTime = DateConverter.toDateTime(cursor.isNull(localWrapDateTimeIndex) ? null : cursor.getLong(localWrapDateTimeIndex));
        DateTime dataIngestionDate = DateConverter.toDateTime(cursor.isNull(dataIngestionDateIndex) ? null : cursor.getLong(dataIngestionDateIndex));
        
        // tagCount has no isNull check, unlike the other columns, so it is treated as required.
        int tagCount = cursor.getInt(tagCountIndex);
        String varietyName = cursor.isNull(varietyNameIndex) ? null : cursor.getString(varietyNameIndex);
        String machinePin = cursor.isNull(machinePinIndex) ? null : cursor.getString(machinePinIndex);
        String operator = cursor.isNull(operatorIndex) ? null : cursor.getString(operatorIndex);
        String ginName = cursor.isNull(ginNameIndex) ? null : cursor.getString(ginNameIndex);
        String producerName = cursor.isNull(producerNameIndex) ? null : cursor.getString(producerNameIndex);
        
        // EventMeasurements
        EventMeasurement moisture = eventMeasurementJson.parseEventMeasurement(cursor.isNull(moistureIndex) ? null : cursor.getString(moistureIndex));
        // These are instance calls on eventMeasurementJson, so a null converter fails here without
        // any getClass() check.
        EventMeasurement diameter = eventMeasurementJson.parseEventMeasurement(cursor.isNull(diameterIndex) ? null : cursor.getString(diameterIndex));
        EventMeasurement weight = eventMeasurementJson.parseEventMeasurement(cursor.isNull(weightIndex) ? null : cursor.getString(weightIndex));
        // dropLocation goes through the same static parser as wrapLocation.
        Point dropLocation = PointJson.parsePoint(cursor.isNull(dropLocationIndex) ? null : cursor.getString(dropLocationIndex));
        EventMeasurement incrementalArea = eventMeasurementJson.parseEventMeasurement(cursor.isNull(incrementalAreaIndex) ? null : cursor.getString(incrementalAreaIndex));
        String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
        
        // Arguments are passed in the same order the columns are read.
        cottonHarvestIdentificationModuleEntity = new CottonHarvestIdentificationModuleEntity(
          localId, moduleServerId, fieldOperationId, moduleSerialNumber, location, wrapDateTime,
          localWrapDateTime, dataIngestionDate, tagCount, varietyName, machinePin,
          operator, ginName, producerName, moisture, diameter, weight, dropLocation, incrementalArea, comment
        );
      }
      else
      {
        // No rows yields null rather than an exception, so callers must handle a missing module.
        cottonHarvestIdentificationModuleEntity = null;
      }
      
      return cottonHarvestIdentificationModuleEntity;
    }
    finally
    {
      cursor.close();
    }
  }
  
  @Override
  public void finalize()
  {
    // Released only on garbage collection, so call() can run again on the same loader.
    query.release();
  }
}
