/*
 * Runs a Room query through the DAO's database and maps only the first row into a
 * FieldOperationWithEmbeds, or returns null when there are no rows. The row is flat. 24 columns
 * feed a FieldOperationSummary2, including an optional area. 27 further columns, many with
 * prefixed names, feed a FieldWithBoundary made of a FieldEntity and an optional BoundaryEntity.
 * Text, timestamp and JSON columns become model values through converters held by the DAO. The
 * query lives as long as the loader and is released only in finalize, while each call opens and
 * closes its own cursor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Both fields are set once in the constructor and read on every call. The repository supplies the
 * database and every converter used below, and query holds the SQL to run.
 */
public final class FieldOperationLoader2 implements Callable<Object> {
    public final FieldOperationDao repository;
    public final RoomSQLiteQuery query;

    public FieldOperationLoader2(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.repository = fieldOperationDao;
        this.query= roomSqlQuery;
    }

    /**
     * Returns the query to Room's pool when this loader is collected, not at the end of call(), so
     * call() can run the same query more than once until then.
     */
    @Override
    public final void finalize() {

        query.release();
    }

    @Override
    public final Object call() {

        FieldOperationDao fieldOperationDao= this.repository;
        RoomDatabase roomDatabase= fieldOperationDao.__db;
        RoomSQLiteQuery roomSqlQuery = query;
        // Scratch holder reused for the id and orgId reads below; it carries nothing from one read
        // to the next.
        String columnValue = null;
        // The cursor is opened before the try, so the finally block only ever closes a cursor that
        // was actually obtained.
        Cursor cursor= DBUtil.query(roomDatabase,roomSqlQuery,false);

        // Holds three things in turn: the operation's area (a SimpleUnitValue or null), then the
        // FieldWithBoundary, then the returned wrapper. Later steps cast or overwrite it, so the
        // order of the blocks below must stay as it is.
        Object result;
        try {
            // Every index is resolved by name before any row is read, and getColumnIndexOrThrow
            // throws when the projection lacks a name. So the SQL must expose all 51 columns,
            // including dashed aliases such as fieldOperation-lastModified or extent-top_left-lat,
            // even when it returns no rows.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor,"id");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,"orgId");
            int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor,"fieldId");
            int isActiveFieldOpIndex = CursorUtil.getColumnIndexOrThrow(cursor,"isActiveFieldOp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int adaptMachineTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor,"adaptMachineType");
            int cropSeasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropSeason");
            int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            int cropNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");
            int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
            int varietiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "varieties");
            int measurementTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measurementTypes");
            int fieldOperationMachinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationMachines");
            int fieldOperationObneRioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationObneRio");
            int eventMeasurementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventMeasurements");
            int docMapTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docMapType");
            int uploadStatusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatusId");
            int fieldOperationLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperation-lastModified");
            int liveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liveId");
            int cottonModulesDownloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cottonModulesDownloaded");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
            int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
            int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
            int fieldLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
            int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
            int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
            int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
            int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
            int boundaryIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            int isIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
            int areaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
            int areaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
            int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
            int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
            int topLeftLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
            int topLeftLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
            int bottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
            int bottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");

            // Only the first row is mapped; any further rows are ignored.
            if (cursor.moveToFirst()) {
                boolean isNull = cursor.isNull(idIndex);
                // The summary stays null unless at least one of its 24 columns, id through value,
                // is non-null. For example, a row where every operation column is null but the
                // field columns are set yields a wrapper whose field operation is null.
                FieldOperationSummary2 fieldOperationSummary2 = null;
                // Never reassigned, so it only serves as the starting null value for the boundary
                // below.
                BoundaryEntity boundaryEntity = null;
                // An embedded object is only created when at least one of its columns is not null
                if (!isNull || !cursor.isNull(orgIdIndex) || !cursor.isNull(fieldIdIndex) || !cursor.isNull(isActiveFieldOpIndex) || !cursor.isNull(typeIndex) || !cursor.isNull(adaptMachineTypeIndex) || !cursor.isNull(cropSeasonIndex) || !cursor.isNull(modifiedTimeIndex) || !cursor.isNull(startDateIndex) || !cursor.isNull(endDateIndex) || !cursor.isNull(cropNameIndex) || !cursor.isNull(productIndex) || !cursor.isNull(varietiesIndex) || !cursor.isNull(measurementTypesIndex) || !cursor.isNull(fieldOperationMachinesIndex) || !cursor.isNull(fieldOperationObneRioIndex) || !cursor.isNull(eventMeasurementsIndex) || !cursor.isNull(docMapTypeIndex) || !cursor.isNull(uploadStatusIdIndex) || !cursor.isNull(fieldOperationLastModifiedIndex) || !cursor.isNull(liveIdIndex) || !cursor.isNull(cottonModulesDownloadedIndex) || !cursor.isNull(unitIndex) || !cursor.isNull(valueIndex)) {

                    // The area is decided before the summary is built. It is null only when both
                    // unit and value are null; otherwise a SimpleUnitValue is filled from both
                    // columns.
                    if (cursor.isNull(unitIndex) && cursor.isNull(valueIndex)) {
                        result = null;
                    } else {
                        result = new SimpleUnitValue();
                        ((SimpleUnitValue) result).setUnit(cursor.isNull(unitIndex) ? null : cursor.getString(unitIndex));
                        ((SimpleUnitValue) result).setValue(cursor.getDouble(valueIndex));
                    }
                    // Each nullable column is read as null when it holds SQL NULL, so the setters
                    // and converters below can receive null.
                    FieldOperationSummary2 summary = new FieldOperationSummary2();
                    if (cursor.isNull(idIndex)) {
                        columnValue = null;
                    } else {
                        columnValue = cursor.getString(idIndex);
                    }
                    summary.setId(columnValue);
                    if (cursor.isNull(orgIdIndex)) {
                        columnValue = null;
                    } else {
                        columnValue = cursor.getString(orgIdIndex);
                    }
                    summary.setOrgId(columnValue);
                    summary.setFieldId(cursor.isNull(fieldIdIndex) ? null : cursor.getString(fieldIdIndex));
                    // isActiveFieldOp is stored as text and handed, possibly null, to the DAO's
                    // active-status converter to produce the live status.
                    summary.setLiveStatus(this.repository.activeStatusConverter.toLiveStatus(cursor.isNull(isActiveFieldOpIndex) ? null : cursor.getString(isActiveFieldOpIndex)));
                    summary.setOperationType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                    summary.setAdaptMachineType(cursor.isNull(adaptMachineTypeIndex) ? null : cursor.getString(adaptMachineTypeIndex));
                    summary.setCropSeason(cursor.isNull(cropSeasonIndex) ? null : cursor.getString(cropSeasonIndex));
                    // Timestamps are read as longs and boxed, or passed as null, before the date
                    // converter turns them into dates. The same pattern repeats for the start
                    // date, the end date and the last-modified column.
                    summary.setModifiedTime(this.repository.dateConverter.fromTimestamp(cursor.isNull(modifiedTimeIndex) ? null : Long.valueOf(cursor.getLong(modifiedTimeIndex))));
                    summary.setStartDate(this.repository.dateConverter.fromTimestamp(cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex))));
                    summary.setEndDate(this.repository.dateConverter.fromTimestamp(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex))));
                    summary.setCropName(cursor.isNull(cropNameIndex) ? null : cursor.getString(cropNameIndex));
                    // product is parsed by its own converter. The next five columns hold JSON
                    // array text decoded by list converters, reached either as DAO fields or
                    // through FieldOperationDao's static getters, all on the same DAO.
                    summary.setProduct(this.repository.productConverter.parseProduct(cursor.isNull(productIndex) ? null : cursor.getString(productIndex)));
                    summary.setVarieties(this.repository.varietyConverter.fromJsonArray(cursor.isNull(varietiesIndex) ? null : cursor.getString(varietiesIndex)));
                    summary.setMeasurementTypes(FieldOperationDao.getMeasurementTypeConverter(this.repository).fromJsonArray(cursor.isNull(measurementTypesIndex) ? null : cursor.getString(measurementTypesIndex)));
                    summary.setFieldOperationMachines(FieldOperationDao.getMachineConverter(this.repository).fromJsonArray(cursor.isNull(fieldOperationMachinesIndex) ? null : cursor.getString(fieldOperationMachinesIndex)));
                    summary.setFieldOperationObneRio(FieldOperationDao.getWorkNoteConverter(this.repository).fromJsonArray(cursor.isNull(fieldOperationObneRioIndex) ? null : cursor.getString(fieldOperationObneRioIndex)));
                    summary.setEventMeasurements(FieldOperationDao.getEventMeasurementConverter(this.repository).fromJsonArray(cursor.isNull(eventMeasurementsIndex) ? null : cursor.getString(eventMeasurementsIndex)));
                    // Column and setter names differ here: docMapType feeds the primary
                    // measurement name, uploadStatusId the label, fieldOperation-lastModified the
                    // loaded time and liveId the version.
                    summary.setPrimaryMeasurementName(cursor.isNull(docMapTypeIndex) ? null : cursor.getString(docMapTypeIndex));
                    summary.setLabel(cursor.isNull(uploadStatusIdIndex) ? null : cursor.getString(uploadStatusIdIndex));
                    summary.setLoadedTime(FieldOperationDao.getDateConverter(this.repository).fromTimestamp(cursor.isNull(fieldOperationLastModifiedIndex) ? null : Long.valueOf(cursor.getLong(fieldOperationLastModifiedIndex))));
                    summary.setVersion(cursor.isNull(liveIdIndex) ? null : cursor.getString(liveIdIndex));
                    // Booleans are stored as integers; any non-zero value such as 1 means synced,
                    // and 0 means not synced.
                    summary.setSynced(cursor.getInt(cottonModulesDownloadedIndex) != 0);
                    // The cast holds because result still carries the area computed above, either
                    // null or a SimpleUnitValue.
                    summary.setArea((SimpleUnitValue) result);
                    fieldOperationSummary2 = summary;
                }
                // The FieldWithBoundary is null only when all 27 field and boundary columns are
                // null. If even one boundary column is set, a FieldEntity is still built, with
                // null strings for its empty field columns.
                if (cursor.isNull(organizationIdIndex) && cursor.isNull(serverIdIndex) && cursor.isNull(nameIndex) && cursor.isNull(isArchivedIndex) && cursor.isNull(farmNameIndex) && cursor.isNull(clientNameIndex) && cursor.isNull(farmIdIndex) && cursor.isNull(guidanceLineServerIdsIndex) && cursor.isNull(fieldLastModifiedIndex) && cursor.isNull(boundaryServerIdIndex) && cursor.isNull(boundaryOrgIdIndex) && cursor.isNull(boundaryFieldIdIndex) && cursor.isNull(boundaryNameIndex) && cursor.isNull(sourceTypeIndex) && cursor.isNull(createdTimeIndex) && cursor.isNull(boundaryModifiedTimeIndex) && cursor.isNull(boundaryIsArchivedIndex) && cursor.isNull(isActiveIndex) && cursor.isNull(isIrrigatedIndex) && cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) && cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) && cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                    result = null;
                } else {
                    // isArchived is read as an integer, where non-zero means archived. Guidance
                    // line server ids are JSON array text for the guidance-line converter, and
                    // field-lastModified goes through the date converter.
                    FieldEntity fieldEntity = new FieldEntity(cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex), cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isArchivedIndex) != 0, cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex), cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex), cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex), this.repository.guidanceLineConverter.fromJsonArray(cursor.isNull(guidanceLineServerIdsIndex) ? null : cursor.getString(guidanceLineServerIdsIndex)), FieldOperationDao.getDateConverter(this.repository).fromTimestamp(cursor.isNull(fieldLastModifiedIndex) ? null : Long.valueOf(cursor.getLong(fieldLastModifiedIndex))));
                    // Starts from the always-null boundaryEntity, so the field is paired with a
                    // null boundary when all 18 boundary columns are null.
                    BoundaryEntity boundary = boundaryEntity;
                    if (!cursor.isNull(boundaryServerIdIndex) || !cursor.isNull(boundaryOrgIdIndex) || !cursor.isNull(boundaryFieldIdIndex) || !cursor.isNull(boundaryNameIndex) || !cursor.isNull(sourceTypeIndex) || !cursor.isNull(createdTimeIndex) || !cursor.isNull(boundaryModifiedTimeIndex) || !cursor.isNull(boundaryIsArchivedIndex) || !cursor.isNull(isActiveIndex) || !cursor.isNull(isIrrigatedIndex) || !cursor.isNull(areaValueIndex) || !cursor.isNull(areaUnitIndex) || !cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex) || !cursor.isNull(topLeftLatIndex) || !cursor.isNull(topLeftLonIndex) || !cursor.isNull(bottomRightLatIndex) || !cursor.isNull(bottomRightLonIndex)) {

                        String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                        String boundaryOrgId = cursor.isNull(boundaryOrgIdIndex) ? null : cursor.getString(boundaryOrgIdIndex);
                        String boundaryFieldId = cursor.isNull(boundaryFieldIdIndex) ? null : cursor.getString(boundaryFieldIdIndex);
                        String boundaryName = cursor.isNull(boundaryNameIndex) ? null : cursor.getString(boundaryNameIndex);
                        String sourceType = cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex);
                        DateTime createdTime = FieldOperationDao.getDateConverter(this.repository).fromTimestamp(Long.valueOf(cursor.getLong(createdTimeIndex)));
                        DateTime modifiedTime = FieldOperationDao.getDateConverter(this.repository).fromTimestamp(cursor.isNull(boundaryModifiedTimeIndex) ? null : Long.valueOf(cursor.getLong(boundaryModifiedTimeIndex)));
                        // The three flags are stored as integers, and each non-zero value reads as
                        // true.
                        boolean archived = cursor.getInt(boundaryIsArchivedIndex) != 0;
                        boolean active = cursor.getInt(isActiveIndex) != 0;
                        boolean irrigated = cursor.getInt(isIrrigatedIndex) != 0;
                        // A measurement is built when its value or its unit is non-null, and stays
                        // null only when both are; the workable area on the next line follows the
                        // same rule.
                        DoubleMeasurement area = (!cursor.isNull(areaValueIndex) || !cursor.isNull(areaUnitIndex)) ? new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex)) : null;
                        DoubleMeasurement workableArea = (!cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex)) ? new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex)) : null;
                        // The extent is null only when all four corner coordinates are null.
                        // Otherwise it holds a top-left and a bottom-right Point, each built from
                        // lat then lon.
                        Extent extent = (cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) ? null : new Extent(new Point(cursor.getDouble(topLeftLatIndex), cursor.getDouble(topLeftLonIndex)), new Point(cursor.getDouble(bottomRightLatIndex), cursor.getDouble(bottomRightLonIndex)));
                        // Constructor argument order differs from the read order: the three flags
                        // come last, after the measurements and the extent.
                        boundary = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, createdTime, modifiedTime, area, workableArea, extent, archived, active, irrigated);
                    }
                    result = new FieldWithBoundary(fieldEntity, boundary);
                }
                // The wrapper is built for every row that exists, even when both parts are null,
                // so a caller gets null only for an empty result.
                FieldOperationWithEmbeds fieldOperationWithEmbeds = new FieldOperationWithEmbeds();
                fieldOperationWithEmbeds.setFieldOperation(fieldOperationSummary2);
                fieldOperationWithEmbeds.setFieldWithBoundary((FieldWithBoundary) result);
                result = fieldOperationWithEmbeds;
            } else {
                result = null;
            }
        // The return sits inside the try, so the cursor is closed only after the whole row has
        // been mapped.
        return result;}
        finally {
            cursor.close();
        }
    }
}
