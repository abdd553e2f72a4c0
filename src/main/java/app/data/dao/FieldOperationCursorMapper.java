/*
 * Turns each row of a joined field-operation query into a FieldOperationWithEmbeds, which pairs an
 * optional operation summary with an optional field, and that field with an optional boundary.
 * Column positions are looked up by name once per call. The loop then reads each row, decoding
 * JSON and enum text through converters held by the FieldOperationDao and turning epoch timestamps
 * into DateTime values with DateConverter. Each embedded part is null only when every one of its
 * columns is null in that row, so a row can carry an operation without a field, or the reverse.
 */
package app.data.dao;

import pagingsource.LimitOffsetPagingSource;
import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import app.time.DateConverter;
import app.status.EnumConverter;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import java.util.ArrayList;

import org.joda.time.DateTime;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

/**
 * Paging source whose superclass receives the query, database and table names; this class supplies
 * only the row mapping.
 */
public final class FieldOperationCursorMapper extends LimitOffsetPagingSource<FieldOperationWithEmbeds> {
    /**
     * DAO instance whose converter fields (dates, enums, products, JSON lists) are shared by every
     * row this source maps.
     */
    public final FieldOperationDao converters;

    /**
     * The tables varargs are passed straight to the superclass together with the query and
     * database.
     */
    public FieldOperationCursorMapper(FieldOperationDao fieldOperationDao, RoomSQLiteQuery query, RoomDatabase database, String... tables) {
        super(query, database, tables);
        this.converters = fieldOperationDao;
    }

    /**
     * Returns a raw ArrayList of FieldOperationWithEmbeds with one entry per cursor row read, in
     * cursor order; an empty cursor gives an empty list.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Every index lookup throws if the column is absent, so the query must select all of these
        // names even for rows where a part is expected to be null.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
        int fieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
        int isActiveFieldOpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActiveFieldOp");
        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int adaptMachineTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adaptMachineType");
        int cropSeasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropSeason");
        int modifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
        int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        int cropNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");
        int productIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
        int varietiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "varieties");
        int measurementTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measurementTypes");
        int machinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationMachines");
        int obneRioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationObneRio");
        int eventMeasurementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventMeasurements");
        int docMapTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docMapType");
        int uploadStatusIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatusId");
        // Hyphen-prefixed names such as fieldOperation-lastModified, field-lastModified and
        // boundary-modifiedTime keep same-named columns from different parts apart within one row.
        int operationLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperation-lastModified");
        int liveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liveId");
        int cottonModulesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cottonModulesDownloaded");
        int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
        // From here on, the columns belong to the field part; the boundary- prefixed, area and
        // extent columns further down belong to its boundary.
        int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
        int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
        int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
        int guidanceLinesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
        int fieldLastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
        int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
        int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
        int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
        int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
        int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
        int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
        int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
        int boundaryArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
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
        // getCount is used only as the initial capacity; the list can still grow.
        ArrayList result = new ArrayList(cursor.getCount());
        // The loop reads from the cursor's current position onward and stops after the last row.
        while (cursor.moveToNext()) {
            // Starts as null, so a row whose operation columns are all empty yields a wrapper with
            // no operation.
            FieldOperationSummary2 fieldOperation = null;
            // An embedded object is null when all of its columns are null.
            if (cursor.isNull(idIndex) && cursor.isNull(orgIdIndex) && cursor.isNull(fieldIdIndex) && cursor.isNull(isActiveFieldOpIndex) && cursor.isNull(typeIndex) && cursor.isNull(adaptMachineTypeIndex) && cursor.isNull(cropSeasonIndex) && cursor.isNull(modifiedTimeIndex) && cursor.isNull(startDateIndex) && cursor.isNull(endDateIndex) && cursor.isNull(cropNameIndex) && cursor.isNull(productIndex) && cursor.isNull(varietiesIndex) && cursor.isNull(measurementTypesIndex) && cursor.isNull(machinesIndex) && cursor.isNull(obneRioIndex) && cursor.isNull(eventMeasurementsIndex) && cursor.isNull(docMapTypeIndex) && cursor.isNull(uploadStatusIdIndex) && cursor.isNull(operationLastModifiedIndex) && cursor.isNull(liveIdIndex) && cursor.isNull(cottonModulesIndex) && cursor.isNull(unitIndex) && cursor.isNull(valueIndex)) {
                fieldOperation = null;
            } else {
                // The area is built when either the unit or the value is present. For example, a
                // null unit with a value of 12.5 gives a SimpleUnitValue with a null unit and a
                // value of 12.5, while both null leaves the area null.
                SimpleUnitValue unitValue = (cursor.isNull(unitIndex) && cursor.isNull(valueIndex)) ? null : new SimpleUnitValue();
                if (unitValue != null) {
                    unitValue.setUnit(cursor.isNull(unitIndex) ? null : cursor.getString(unitIndex));
                    unitValue.setValue(cursor.getDouble(valueIndex));
                }
                FieldOperationSummary2 operation = new FieldOperationSummary2();
                // Each text column maps a null cell to null and otherwise copies the string
                // unchanged.
                operation.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                operation.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                operation.setFieldId(cursor.isNull(fieldIdIndex) ? null : cursor.getString(fieldIdIndex));
                String activeFieldOp = cursor.isNull(isActiveFieldOpIndex) ? null : cursor.getString(isActiveFieldOpIndex);
                // Calling getClass() on a converter field throws NullPointerException if the DAO
                // has not set that field, before the static conversion runs.
                this.converters.activeStatusConverter.getClass();
                operation.setLiveStatus(EnumConverter.fromString(activeFieldOp));
                operation.setOperationType(cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex));
                operation.setAdaptMachineType(cursor.isNull(adaptMachineTypeIndex) ? null : cursor.getString(adaptMachineTypeIndex));
                operation.setCropSeason(cursor.isNull(cropSeasonIndex) ? null : cursor.getString(cropSeasonIndex));
                // Timestamps are read as epoch longs and boxed, so a null cell reaches
                // DateConverter as null rather than zero.
                Long modifiedTime = cursor.isNull(modifiedTimeIndex) ? null : Long.valueOf(cursor.getLong(modifiedTimeIndex));
                DateConverter dateConverter = this.converters.dateConverter;
                dateConverter.getClass();
                operation.setModifiedTime(DateConverter.fromTimestamp(modifiedTime));
                Long startDate = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                dateConverter.getClass();
                operation.setStartDate(DateConverter.fromTimestamp(startDate));
                Long endDate = cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex));
                dateConverter.getClass();
                operation.setEndDate(DateConverter.fromTimestamp(endDate));
                operation.setCropName(cursor.isNull(cropNameIndex) ? null : cursor.getString(cropNameIndex));
                // Product, varieties, measurement types, machines, ObneRio entries and event
                // measurements are stored as text and decoded by the matching converter on the
                // DAO; a null cell is passed to the converter as null.
                operation.setProduct(this.converters.productConverter.parseProduct(cursor.isNull(productIndex) ? null : cursor.getString(productIndex)));
                operation.setVarieties(this.converters.varietyConverter.fromJsonArray(cursor.isNull(varietiesIndex) ? null : cursor.getString(varietiesIndex)));
                operation.setMeasurementTypes(this.converters.measurementTypeConverter.fromJsonArray(cursor.isNull(measurementTypesIndex) ? null : cursor.getString(measurementTypesIndex)));
                operation.setFieldOperationMachines(this.converters.machineConverter.fromJsonArray(cursor.isNull(machinesIndex) ? null : cursor.getString(machinesIndex)));
                operation.setFieldOperationObneRio(this.converters.workNoteConverter.fromJsonArray(cursor.isNull(obneRioIndex) ? null : cursor.getString(obneRioIndex)));
                operation.setEventMeasurements(this.converters.eventMeasurementConverter.fromJsonArray(cursor.isNull(eventMeasurementsIndex) ? null : cursor.getString(eventMeasurementsIndex)));
                // Column names and setters differ here: docMapType feeds the primary measurement
                // name, uploadStatusId the label, fieldOperation-lastModified the loaded time and
                // liveId the version.
                operation.setPrimaryMeasurementName(cursor.isNull(docMapTypeIndex) ? null : cursor.getString(docMapTypeIndex));
                operation.setLabel(cursor.isNull(uploadStatusIdIndex) ? null : cursor.getString(uploadStatusIdIndex));
                Long lastModified = cursor.isNull(operationLastModifiedIndex) ? null : Long.valueOf(cursor.getLong(operationLastModifiedIndex));
                dateConverter.getClass();
                operation.setLoadedTime(DateConverter.fromTimestamp(lastModified));
                operation.setVersion(cursor.isNull(liveIdIndex) ? null : cursor.getString(liveIdIndex));
                // Synced is true for any non-zero integer in cottonModulesDownloaded; for example,
                // 1 or 2 gives true and 0 gives false.
                operation.setSynced(cursor.getInt(cottonModulesIndex) != 0);
                // The area built before the operation is attached last and may be null.
                operation.setArea(unitValue);
                fieldOperation = operation;
            }
            FieldWithBoundary fieldWithBoundary;
            // This all-null test also covers the boundary columns. A row with only boundary data
            // therefore still produces a field: a FieldEntity whose string columns are null,
            // paired with that boundary.
            if (cursor.isNull(organizationIdIndex) && cursor.isNull(serverIdIndex) && cursor.isNull(nameIndex) && cursor.isNull(isArchivedIndex) && cursor.isNull(farmNameIndex) && cursor.isNull(clientNameIndex) && cursor.isNull(farmIdIndex) && cursor.isNull(guidanceLinesIndex) && cursor.isNull(fieldLastModifiedIndex) && cursor.isNull(boundaryServerIdIndex) && cursor.isNull(boundaryOrgIdIndex) && cursor.isNull(boundaryFieldIdIndex) && cursor.isNull(boundaryNameIndex) && cursor.isNull(sourceTypeIndex) && cursor.isNull(createdTimeIndex) && cursor.isNull(boundaryModifiedTimeIndex) && cursor.isNull(boundaryArchivedIndex) && cursor.isNull(isActiveIndex) && cursor.isNull(isIrrigatedIndex) && cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) && cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) && cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                fieldWithBoundary = null;
            } else {
                // The FieldEntity is built directly from the cursor. isArchived is true for any
                // non-zero value, and guidance line server ids are decoded from their JSON text.
                FieldEntity fieldEntity = new FieldEntity(cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex), cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isArchivedIndex) != 0, cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex), cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex), cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex), this.converters.guidanceLineConverter.fromJsonArray(cursor.isNull(guidanceLinesIndex) ? null : cursor.getString(guidanceLinesIndex)), DateConverter.fromTimestamp(cursor.isNull(fieldLastModifiedIndex) ? null : Long.valueOf(cursor.getLong(fieldLastModifiedIndex))));
                // Stays null when every boundary column is null, which gives a field without a
                // boundary.
                BoundaryEntity boundaryEntity = null;
                if (!cursor.isNull(boundaryServerIdIndex) || !cursor.isNull(boundaryOrgIdIndex) || !cursor.isNull(boundaryFieldIdIndex) || !cursor.isNull(boundaryNameIndex) || !cursor.isNull(sourceTypeIndex) || !cursor.isNull(createdTimeIndex) || !cursor.isNull(boundaryModifiedTimeIndex) || !cursor.isNull(boundaryArchivedIndex) || !cursor.isNull(isActiveIndex) || !cursor.isNull(isIrrigatedIndex) || !cursor.isNull(areaValueIndex) || !cursor.isNull(areaUnitIndex) || !cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex) || !cursor.isNull(topLeftLatIndex) || !cursor.isNull(topLeftLonIndex) || !cursor.isNull(bottomRightLatIndex) || !cursor.isNull(bottomRightLonIndex)) {
                    String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                    String boundaryOrgId = cursor.isNull(boundaryOrgIdIndex) ? null : cursor.getString(boundaryOrgIdIndex);
                    String boundaryFieldId = cursor.isNull(boundaryFieldIdIndex) ? null : cursor.getString(boundaryFieldIdIndex);
                    String boundaryName = cursor.isNull(boundaryNameIndex) ? null : cursor.getString(boundaryNameIndex);
                    String sourceType = cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex);
                    Long createdTimestamp = Long.valueOf(cursor.getLong(createdTimeIndex));
                    this.converters.dateConverter.getClass();
                    DateTime createdTime = DateConverter.fromTimestamp(createdTimestamp);
                    Long boundaryModifiedTimestamp = cursor.isNull(boundaryModifiedTimeIndex) ? null : Long.valueOf(cursor.getLong(boundaryModifiedTimeIndex));
                    DateTime boundaryModifiedTime = DateConverter.fromTimestamp(boundaryModifiedTimestamp);
                    // Area and workable area each become a DoubleMeasurement when their value or
                    // unit is present. The extent becomes two Points, top-left and bottom-right,
                    // each as (lat, lon), when any of its four coordinates is present. The
                    // archived, active and irrigated flags are true for non-zero integers.
                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, createdTime, boundaryModifiedTime, cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) ? null : new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex)), cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) ? null : new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex)), (cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) ? null : new Extent(new Point(cursor.getDouble(topLeftLatIndex), cursor.getDouble(topLeftLonIndex)), new Point(cursor.getDouble(bottomRightLatIndex), cursor.getDouble(bottomRightLonIndex))), cursor.getInt(boundaryArchivedIndex) != 0, cursor.getInt(isActiveIndex) != 0, cursor.getInt(isIrrigatedIndex) != 0);
                }
                fieldWithBoundary = new FieldWithBoundary(fieldEntity, boundaryEntity);
            }
            // Both parts may be null and the wrapper is still added, so the result size equals the
            // number of rows read.
            FieldOperationWithEmbeds fieldOperationWithEmbeds = new FieldOperationWithEmbeds();
            fieldOperationWithEmbeds.setFieldOperation(fieldOperation);
            fieldOperationWithEmbeds.setFieldWithBoundary(fieldWithBoundary);
            result.add(fieldOperationWithEmbeds);
        }
        return result;
    }
}
