/*
 * Runs a prepared Room query through the CottonHarvestDao's database and maps at most the first
 * result row to a CottonHarvestIdentificationModuleEntity. When there is no row, it returns null.
 * The DAO supplies the database and three converters. PointJson turns stored strings into Point
 * values, EventMeasurementJson turns stored strings into EventMeasurement values, and
 * DateConverter turns epoch-millisecond longs into DateTime. All twenty column indices are
 * resolved before the cursor moves, the cursor is closed on every exit, and the query is released
 * only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.EventMeasurement;
import com.wellatec.api.axiom.generated.v3.Point;

import app.model.CottonHarvestIdentificationModuleEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.converter.EventMeasurementJson;
import app.converter.PointJson;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class EventLoader implements Callable<CottonHarvestIdentificationModuleEntity>
{
  /**
   * Provides the database and the point, measurement and date converters that call() reads.
   */
  public final CottonHarvestDao source;
  public final RoomSQLiteQuery query;
  
  public EventLoader(CottonHarvestDao source, RoomSQLiteQuery query)
  {
    this.source = source;
    this.query  = query;
  }
  
  @Override
  public CottonHarvestIdentificationModuleEntity call() throws Exception
  {
    CottonHarvestDao cottonHarvestDao = source;
    RoomSQLiteQuery roomSqlQuery = query;
    
    // The database and converters are taken from the DAO once per call, before the query runs.
    RoomDatabase roomDatabase = cottonHarvestDao.database;
    PointJson pointJson = cottonHarvestDao.pointConverter;
    
    EventMeasurementJson eventMeasurementJson = cottonHarvestDao.geometryConverter;
    DateConverter converters = cottonHarvestDao.dateConverter;
    
    Cursor cursor = DBUtil.query(roomDatabase, roomSqlQuery, false);
    
    try
    {
      String columnName1 = "localId";
      // The column lookups run before moveToFirst, so a missing column throws even when the query
      // matches no rows.
      int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName1);
      String columnName2 = "moduleServerId";
      int moduleServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName2);
      String columnName3 = "fieldOperationId";
      int fieldOperationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName3);
      String columnName4 = "moduleSerialNumber";
      int moduleSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName4);
      String columnName5 = "wrapLocation";
      int wrapLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName5);
      String columnName6 = "wrapDateTime";
      int wrapDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName6);
      String columnName7 = "localWrapDateTime";
      int localWrapDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName7);
      String columnName8 = "dataIngestionDate";
      int dataIngestionDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName8);
      String columnName9 = "tagCount";
      int tagCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName9);
      String columnName10 = "varietyName";
      int varietyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName10);
      String columnName11 = "machinePin";
      int machinePinIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName11);
      String columnName12 = "operator";
      int operatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName12);
      String columnName13 = "ginName";
      int ginNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName13);
      String columnName14 = "producerName";
      int producerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName14);
      String columnName15 = "moisture";
      int moistureIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName15);
      String columnName16 = "diameter";
      int diameterIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName16);
      String columnName17 = "weight";
      int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName17);
      String columnName18 = "dropLocation";
      int dropLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName18);
      String columnName19 = "incrementalArea";
      int incrementalAreaIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName19);
      String columnName20 = "comment";
      int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, columnName20);
      
      CottonHarvestIdentificationModuleEntity cottonHarvestIdentificationModuleEntity;
      
      // Only the first row is read and any further rows are ignored; an empty result yields null
      // rather than an exception.
      if (cursor.moveToFirst())
      {
        String localId = cursor.isNull(localIdIndex) ? null : cursor.getString(localIdIndex);
        String moduleServerId = cursor.isNull(moduleServerIdIndex) ? null : cursor.getString(moduleServerIdIndex);
        String fieldOperationId = cursor.isNull(fieldOperationIdIndex) ? null : cursor.getString(fieldOperationIdIndex);
        String moduleSerialNumber = cursor.isNull(moduleSerialNumberIndex) ? null : cursor.getString(moduleSerialNumberIndex);
        
        // Location: parse the stored string into a Point
        String locationString = cursor.isNull(wrapLocationIndex) ? null : cursor.getString(wrapLocationIndex);
        // getClass() dereferences the point converter, so a null pointJson fails here with
        // NullPointerException even though parsePoint is static.
        pointJson.getClass();
        // A SQL NULL location is passed to parsePoint as a null string rather than being skipped.
        Point location = PointJson.parsePoint(locationString);
        
        // DateTime:
        Long wrapDateTimeMs = cursor.isNull(wrapDateTimeIndex) ? null : cursor.getLong(wrapDateTimeIndex);
        // As with the point converter, getClass() makes a null date converter fail here before the
        // static toDateTime calls.
        converters.getClass();
        DateTime wrapDateTime = DateConverter.toDateTime(wrapDateTimeMs);
        DateTime localWrapDateTime = DateConverter.toDateTime(cursor.isNull(localWrapDateTimeIndex) ? null : cursor.getLong(localWrapDateTimeIndex));
        DateTime dataIngestionDate = DateConverter.toDateTime(cursor.isNull(dataIngestionDateIndex) ? null : cursor.getLong(dataIngestionDateIndex));
        
        // tagCount is read as a primitive int with no null branch, unlike the text and time
        // columns around it.
        int tagCount = cursor.getInt(tagCountIndex);
        String varietyName = cursor.isNull(varietyNameIndex) ? null : cursor.getString(varietyNameIndex);
        String machinePin = cursor.isNull(machinePinIndex) ? null : cursor.getString(machinePinIndex);
        String operator = cursor.isNull(operatorIndex) ? null : cursor.getString(operatorIndex);
        String ginName = cursor.isNull(ginNameIndex) ? null : cursor.getString(ginNameIndex);
        String producerName = cursor.isNull(producerNameIndex) ? null : cursor.getString(producerNameIndex);
        
        // EventMeasurements
        EventMeasurement moisture = eventMeasurementJson.parseEventMeasurement(cursor.isNull(moistureIndex) ? null : cursor.getString(moistureIndex));
        // Unlike parsePoint, parseEventMeasurement is called on the geometryConverter instance;
        // each measurement column holds text that is parsed, with SQL NULL passed in as null.
        EventMeasurement diameter = eventMeasurementJson.parseEventMeasurement(cursor.isNull(diameterIndex) ? null : cursor.getString(diameterIndex));
        EventMeasurement weight = eventMeasurementJson.parseEventMeasurement(cursor.isNull(weightIndex) ? null : cursor.getString(weightIndex));
        // The drop location is stored and parsed the same way as the wrap location, through the
        // static parsePoint.
        Point dropLocation = PointJson.parsePoint(cursor.isNull(dropLocationIndex) ? null : cursor.getString(dropLocationIndex));
        EventMeasurement incrementalArea = eventMeasurementJson.parseEventMeasurement(cursor.isNull(incrementalAreaIndex) ? null : cursor.getString(incrementalAreaIndex));
        String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
        
        // The constructor arguments follow the same order as the twenty columns resolved above.
        cottonHarvestIdentificationModuleEntity = new CottonHarvestIdentificationModuleEntity(
          localId, moduleServerId, fieldOperationId, moduleSerialNumber, location, wrapDateTime,
          localWrapDateTime, dataIngestionDate, tagCount, varietyName, machinePin,
          operator, ginName, producerName, moisture, diameter, weight, dropLocation, incrementalArea, comment
        );
      }
      else
      {
        // The no-row case returns null, so callers must handle a missing module.
        cottonHarvestIdentificationModuleEntity = null;
      }
      
      return cottonHarvestIdentificationModuleEntity;
    }
    finally
    {
      // Closing in finally releases the cursor even when a parser or converter throws.
      cursor.close();
    }
  }
  
  @Override
  public void finalize()
  {
    // The query stays held across calls and is released only when the loader is collected.
    query.release();
  }
}
