package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import com.wellatec.myoperations.data.converters.DateConverter;
import com.wellatec.myoperations.data.converters.EnumConverter;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Maps each row of a joined field-operation query to one FieldOperationWithEmbeds. Both embeds
 * come from the same row, so either can be null while the other is filled.
 */
public final class FieldOperationCursorMapper extends x4.d_2<FieldOperationWithEmbeds> {
    public final FieldOperationDao converters;

    /**
     * The DAO is kept only for its converter fields. The query, database and table names go to the
     * superclass.
     */
    public FieldOperationCursorMapper(FieldOperationDao fieldOperationDao, v4.f0_2 query, v4.y_2 database, String... tables) {
        super(query, database, tables);
        this.converters = fieldOperationDao;
    }

    /**
     * Reads every remaining row into a new list in cursor order. The cursor is not closed here.
     */
    @Override
    public final ArrayList d(Cursor cursor) {
        // Indices are looked up by name once, before the loop. Prefixed names such as
        // "boundary-name" or "field-lastModified" keep apart columns that would otherwise share a
        // name across embeds, so they must match the query's aliases.
        int idIndex = ll.f1_2.h(cursor, "id");
        int orgIdIndex = ll.f1_2.h(cursor, "orgId");
        int fieldIdIndex = ll.f1_2.h(cursor, "fieldId");
        int isActiveFieldOpIndex = ll.f1_2.h(cursor, "isActiveFieldOp");
        int typeIndex = ll.f1_2.h(cursor, "type");
        int adaptMachineTypeIndex = ll.f1_2.h(cursor, "adaptMachineType");
        int cropSeasonIndex = ll.f1_2.h(cursor, "cropSeason");
        int modifiedTimeIndex = ll.f1_2.h(cursor, "modifiedTime");
        int startDateIndex = ll.f1_2.h(cursor, "startDate");
        int endDateIndex = ll.f1_2.h(cursor, "endDate");
        int cropNameIndex = ll.f1_2.h(cursor, "cropName");
        int productIndex = ll.f1_2.h(cursor, "product");
        int varietiesIndex = ll.f1_2.h(cursor, "varieties");
        int measurementTypesIndex = ll.f1_2.h(cursor, "measurementTypes");
        int machinesIndex = ll.f1_2.h(cursor, "fieldOperationMachines");
        int obneRioIndex = ll.f1_2.h(cursor, "fieldOperationObneRio");
        int eventMeasurementsIndex = ll.f1_2.h(cursor, "eventMeasurements");
        int docMapTypeIndex = ll.f1_2.h(cursor, "docMapType");
        int uploadStatusIdIndex = ll.f1_2.h(cursor, "uploadStatusId");
        int operationLastModifiedIndex = ll.f1_2.h(cursor, "fieldOperation-lastModified");
        int liveIdIndex = ll.f1_2.h(cursor, "liveId");
        int cottonModulesIndex = ll.f1_2.h(cursor, "cottonModulesDownloaded");
        int unitIndex = ll.f1_2.h(cursor, "unit");
        int valueIndex = ll.f1_2.h(cursor, "value");
        int organizationIdIndex = ll.f1_2.h(cursor, "organizationId");
        int serverIdIndex = ll.f1_2.h(cursor, "serverId");
        int nameIndex = ll.f1_2.h(cursor, "name");
        int isArchivedIndex = ll.f1_2.h(cursor, "isArchived");
        int farmNameIndex = ll.f1_2.h(cursor, "farmName");
        int clientNameIndex = ll.f1_2.h(cursor, "clientName");
        int farmIdIndex = ll.f1_2.h(cursor, "farmId");
        int guidanceLinesIndex = ll.f1_2.h(cursor, "field-guidanceLineServerIds");
        int fieldLastModifiedIndex = ll.f1_2.h(cursor, "field-lastModified");
        int boundaryServerIdIndex = ll.f1_2.h(cursor, "boundary-serverId");
        int boundaryOrgIdIndex = ll.f1_2.h(cursor, "boundary-orgId");
        int boundaryFieldIdIndex = ll.f1_2.h(cursor, "boundary-fieldId");
        int boundaryNameIndex = ll.f1_2.h(cursor, "boundary-name");
        int sourceTypeIndex = ll.f1_2.h(cursor, "sourceType");
        int createdTimeIndex = ll.f1_2.h(cursor, "createdTime");
        int boundaryModifiedTimeIndex = ll.f1_2.h(cursor, "boundary-modifiedTime");
        int boundaryArchivedIndex = ll.f1_2.h(cursor, "boundary-isArchived");
        int isActiveIndex = ll.f1_2.h(cursor, "isActive");
        int isIrrigatedIndex = ll.f1_2.h(cursor, "isIrrigated");
        int areaValueIndex = ll.f1_2.h(cursor, "area-value");
        int areaUnitIndex = ll.f1_2.h(cursor, "area-unit");
        int workableAreaValueIndex = ll.f1_2.h(cursor, "workable_area-value");
        int workableAreaUnitIndex = ll.f1_2.h(cursor, "workable_area-unit");
        int topLeftLatIndex = ll.f1_2.h(cursor, "extent-top_left-lat");
        int topLeftLonIndex = ll.f1_2.h(cursor, "extent-top_left-lon");
        int bottomRightLatIndex = ll.f1_2.h(cursor, "extent-bottom_right-lat");
        int bottomRightLonIndex = ll.f1_2.h(cursor, "extent-bottom_right-lon");
        // Sized to the row count. One element is added per row, even when both embeds are null.
        ArrayList result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            FieldOperationSummary2 fieldOperation = null;
            // An embedded object is null when all of its columns are null.
            if (cursor.isNull(idIndex) && cursor.isNull(orgIdIndex) && cursor.isNull(fieldIdIndex) && cursor.isNull(isActiveFieldOpIndex) && cursor.isNull(typeIndex) && cursor.isNull(adaptMachineTypeIndex) && cursor.isNull(cropSeasonIndex) && cursor.isNull(modifiedTimeIndex) && cursor.isNull(startDateIndex) && cursor.isNull(endDateIndex) && cursor.isNull(cropNameIndex) && cursor.isNull(productIndex) && cursor.isNull(varietiesIndex) && cursor.isNull(measurementTypesIndex) && cursor.isNull(machinesIndex) && cursor.isNull(obneRioIndex) && cursor.isNull(eventMeasurementsIndex) && cursor.isNull(docMapTypeIndex) && cursor.isNull(uploadStatusIdIndex) && cursor.isNull(operationLastModifiedIndex) && cursor.isNull(liveIdIndex) && cursor.isNull(cottonModulesIndex) && cursor.isNull(unitIndex) && cursor.isNull(valueIndex)) {
                fieldOperation = null;
            } else {
                // The area stays null only when both unit and value are null. If just the unit is
                // set, the value still comes from getDouble on a null column.
                SimpleUnitValue unitValue = (cursor.isNull(unitIndex) && cursor.isNull(valueIndex)) ? null : new SimpleUnitValue();
                if (unitValue != null) {
                    unitValue.setUnit(cursor.isNull(unitIndex) ? null : cursor.getString(unitIndex));
                    unitValue.setValue(cursor.getDouble(valueIndex));
                }
                FieldOperationSummary2 operation = new FieldOperationSummary2();
                operation.setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                operation.setOrgId(cursor.isNull(orgIdIndex) ? null : cursor.getString(orgIdIndex));
                operation.setFieldId(cursor.isNull(fieldIdIndex) ? null : cursor.getString(fieldIdIndex));
                String activeFieldOp = cursor.isNull(isActiveFieldOpIndex) ? null : cursor.getString(isActiveFieldOpIndex);
                // getClass() here only forces a NullPointerException if the converter field is
                // null. The conversion itself is the static fromString call.
                this.converters.activeStatusConverter.getClass();
                operation.setLiveStatus(EnumConverter.fromString(activeFieldOp));
                operation.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                operation.adaptMachineType = cursor.isNull(adaptMachineTypeIndex) ? null : cursor.getString(adaptMachineTypeIndex);
                operation.setCropSeason(cursor.isNull(cropSeasonIndex) ? null : cursor.getString(cropSeasonIndex));
                Long modifiedTime = cursor.isNull(modifiedTimeIndex) ? null : Long.valueOf(cursor.getLong(modifiedTimeIndex));
                // Fetched once and null-checked before each of the four static timestamp
                // conversions below. A null column passes a null Long to fromTimestamp.
                DateConverter dateConverter = this.converters.dateConverter;
                dateConverter.getClass();
                operation.modifiedTime = DateConverter.fromTimestamp(modifiedTime);
                Long startDate = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                dateConverter.getClass();
                operation.startDate = DateConverter.fromTimestamp(startDate);
                Long endDate = cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex));
                dateConverter.getClass();
                operation.endDate = DateConverter.fromTimestamp(endDate);
                operation.cropName = cursor.isNull(cropNameIndex) ? null : cursor.getString(cropNameIndex);
                operation.product = this.converters.productConverter.toProduct(cursor.isNull(productIndex) ? null : cursor.getString(productIndex));
                operation.varieties = this.converters.varietyConverter.toList(cursor.isNull(varietiesIndex) ? null : cursor.getString(varietiesIndex));
                operation.measurementTypes = this.converters.measurementTypeConverter.toList(cursor.isNull(measurementTypesIndex) ? null : cursor.getString(measurementTypesIndex));
                operation.fieldOperationMachines = this.converters.machineConverter.toList(cursor.isNull(machinesIndex) ? null : cursor.getString(machinesIndex));
                operation.fieldOperationObneRio = this.converters.workNoteConverter.toList(cursor.isNull(obneRioIndex) ? null : cursor.getString(obneRioIndex));
                operation.eventMeasurements = this.converters.eventMeasurementConverter.toList(cursor.isNull(eventMeasurementsIndex) ? null : cursor.getString(eventMeasurementsIndex));
                operation.docMapType = cursor.isNull(docMapTypeIndex) ? null : cursor.getString(docMapTypeIndex);
                operation.uploadStatusId = cursor.isNull(uploadStatusIdIndex) ? null : cursor.getString(uploadStatusIdIndex);
                Long lastModified = cursor.isNull(operationLastModifiedIndex) ? null : Long.valueOf(cursor.getLong(operationLastModifiedIndex));
                dateConverter.getClass();
                operation.lastModified = DateConverter.fromTimestamp(lastModified);
                operation.liveId = cursor.isNull(liveIdIndex) ? null : cursor.getString(liveIdIndex);
                // Read without a null check. Any non-zero integer means true.
                operation.cottonModulesDownloaded = cursor.getInt(cottonModulesIndex) != 0;
                // The operation's area comes from the plain unit and value columns, not from the
                // boundary's area-value and area-unit.
                operation.area = unitValue;
                fieldOperation = operation;
            }
            FieldWithBoundary fieldWithBoundary;
            // The boundary columns count here too. A row with only boundary data still yields a
            // FieldWithBoundary, with a field built from null columns.
            if (cursor.isNull(organizationIdIndex) && cursor.isNull(serverIdIndex) && cursor.isNull(nameIndex) && cursor.isNull(isArchivedIndex) && cursor.isNull(farmNameIndex) && cursor.isNull(clientNameIndex) && cursor.isNull(farmIdIndex) && cursor.isNull(guidanceLinesIndex) && cursor.isNull(fieldLastModifiedIndex) && cursor.isNull(boundaryServerIdIndex) && cursor.isNull(boundaryOrgIdIndex) && cursor.isNull(boundaryFieldIdIndex) && cursor.isNull(boundaryNameIndex) && cursor.isNull(sourceTypeIndex) && cursor.isNull(createdTimeIndex) && cursor.isNull(boundaryModifiedTimeIndex) && cursor.isNull(boundaryArchivedIndex) && cursor.isNull(isActiveIndex) && cursor.isNull(isIrrigatedIndex) && cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) && cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) && cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                fieldWithBoundary = null;
            } else {
                // isArchived is read as an int without a null check, and any non-zero value means
                // archived. The last-modified time goes through the static converter directly.
                FieldEntity fieldEntity = new FieldEntity(cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex), cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(isArchivedIndex) != 0, cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex), cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex), cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex), this.converters.guidanceLineConverter.toList(cursor.isNull(guidanceLinesIndex) ? null : cursor.getString(guidanceLinesIndex)), DateConverter.fromTimestamp(cursor.isNull(fieldLastModifiedIndex) ? null : Long.valueOf(cursor.getLong(fieldLastModifiedIndex))));
                // The boundary stays null unless at least one boundary column is non-null, which
                // gives a field with no boundary.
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
                    // Each measurement is null only when both its value and unit are null. The
                    // extent is null only when all four coordinates are null; otherwise a missing
                    // number comes from getDouble on a null column. Points take latitude then
                    // longitude, top-left before bottom-right. The three trailing flags treat any
                    // non-zero integer as true.
                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, createdTime, boundaryModifiedTime, cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) ? null : new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex)), cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) ? null : new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex)), (cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) ? null : new Extent(new Point(cursor.getDouble(topLeftLatIndex), cursor.getDouble(topLeftLonIndex)), new Point(cursor.getDouble(bottomRightLatIndex), cursor.getDouble(bottomRightLonIndex))), cursor.getInt(boundaryArchivedIndex) != 0, cursor.getInt(isActiveIndex) != 0, cursor.getInt(isIrrigatedIndex) != 0);
                }
                fieldWithBoundary = new FieldWithBoundary(fieldEntity, boundaryEntity);
            }
            // Both setters run even with null values, so a row with no data still gives a wrapper
            // whose two embeds are null.
            FieldOperationWithEmbeds fieldOperationWithEmbeds = new FieldOperationWithEmbeds();
            fieldOperationWithEmbeds.setFieldOperation(fieldOperation);
            fieldOperationWithEmbeds.setFieldWithBoundary(fieldWithBoundary);
            result.add(fieldOperationWithEmbeds);
        }
        return result;
    }
}
