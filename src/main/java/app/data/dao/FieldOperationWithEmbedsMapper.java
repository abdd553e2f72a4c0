/*
 * Turns each row of a paged Room query into a FieldOperationWithEmbeds that holds two nested
 * parts. One part is a field operation summary. The other is a field with its optional boundary,
 * which in turn may carry area, workable area and extent. Column indexes are resolved once per
 * page. Each row then fills each part only when at least one of that part's columns is non-NULL,
 * so a part whose columns are all NULL becomes null instead of an object of empty fields. Value
 * conversions go through the converters held by the FieldOperationDao: dates, live status, product
 * and the JSON array columns.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import app.time.DateConverter;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import pagingsource.LimitOffsetPagingSource;

import java.util.ArrayList;

public final class FieldOperationWithEmbedsMapper extends LimitOffsetPagingSource<FieldOperationWithEmbeds> {
    /**
     * Source of every converter used below. convertRows reads it on each row, so it must be
     * non-null before the first page loads.
     */
    public final FieldOperationDao converters;

    /**
     * The query, database and string arguments go unchanged to the paging base class. This class
     * adds only the row mapping.
     */
    public FieldOperationWithEmbedsMapper(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSQLiteQuery, RoomDatabase roomDatabase, String... strArr) {
        super(roomSQLiteQuery, roomDatabase, strArr);
        this.converters = fieldOperationDao;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Reassigned on every row, so nothing carries over from one row to the next.
        FieldWithBoundary fieldWithBoundary;
        FieldOperationSummary2 fieldOperationSummary2;
        SimpleUnitValue simpleUnitValue;

        // Every index is looked up before the loop. A page whose result lacks any of these 51
        // columns throws from CursorUtil before a single row is mapped.
        int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int orgIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
        int fieldIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
        int liveStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActiveFieldOp");
        int operationTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int adaptMachineTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adaptMachineType");
        int cropSeasonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropSeason");
        int modifiedTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
        int startDateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        int endDate2ColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");

        // Index resolution follows the column order of the result. The groups below are the 24
        // field operation columns, then the field columns, then the boundary columns.
        int cropNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");

        int productColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "product");
        int varietiesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "varieties");
        int measurementTypesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "measurementTypes");
        int machinesColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationMachines");
        int fieldOperationObneRioColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationObneRio");
        int eventMeasurementsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventMeasurements");
        int primaryMeasurementColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "docMapType");
        int uploadStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatusId");
        int fieldOpLastModifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperation-lastModified");
        int versionColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "liveId");
        int syncedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cottonModulesDownloaded");
        int unitColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        int valueColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");

        // The field's own columns start here. organizationId, serverId and name are the field's;
        // the field operation's org id comes from orgId.
        int orgId2ColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        int serverIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        int nameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int fieldIsArchivedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");

        int farmNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
        int clientNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
        int farmIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
        int fieldGuidanceLineServerContainerIdsColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
        int fieldLastModifiedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
        // The boundary columns carry a "boundary-" prefix where their name would clash with a
        // field column. sourceType, createdTime, isActive and isIrrigated have no prefix.
        int boundaryServerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
        int boundaryOrgIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
        int boundaryFieldIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
        int boundaryNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
        int boundarySourceTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
        int boundaryCreatedTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
        int boundaryModifiedTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
        int boundaryIsArchivedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
        int boundaryIsActiveColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        int boundaryIsIrrigatedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
        int boundaryAreaValueColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
        int boundaryAreaUnitColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
        int boundaryWorkableAreaValueColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
        int boundaryWorkableAreaUnitColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
        int extentTopLeftLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
        int extentTopLeftLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
        int extentBottomRightLatColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
        int extentBottomRightLonColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");

        // Presized to the page's row count. An empty page yields an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());

        // Each pass reads only the current row. Every nested part is built from scratch, so no
        // object is shared between rows.
        while (cursor.moveToNext()) {
            // FieldOperation Entity
            FieldOperationSummary2 fieldOperationEntity;
            // The summary is skipped only when all 24 field operation columns are NULL, the unit
            // and value columns included. For example, a row where only value is 5.0 still yields
            // a summary: every other field is null and its area is 5.0 with no unit.
            if (!(cursor.isNull(idColumnIndex) &&
                    cursor.isNull(orgIdColumnIndex) &&
                    cursor.isNull(fieldIdColumnIndex) &&
                    cursor.isNull(liveStatusColumnIndex) &&
                    cursor.isNull(operationTypeColumnIndex) &&
                    cursor.isNull(adaptMachineTypeColumnIndex) &&
                    cursor.isNull(cropSeasonColumnIndex) &&
                    cursor.isNull(modifiedTimeColumnIndex) &&
                    cursor.isNull(startDateColumnIndex) &&
                    cursor.isNull(endDate2ColumnIndex) &&
                    cursor.isNull(cropNameColumnIndex) &&
                    cursor.isNull(productColumnIndex) &&
                    cursor.isNull(varietiesColumnIndex) &&
                    cursor.isNull(measurementTypesColumnIndex) &&
                    cursor.isNull(machinesColumnIndex) &&
                    cursor.isNull(fieldOperationObneRioColumnIndex) &&
                    cursor.isNull(eventMeasurementsColumnIndex) &&
                    cursor.isNull(primaryMeasurementColumnIndex) &&
                    cursor.isNull(uploadStatusColumnIndex) &&
                    cursor.isNull(fieldOpLastModifiedColumnIndex) &&
                    cursor.isNull(versionColumnIndex) &&
                    cursor.isNull(syncedColumnIndex) &&
                    cursor.isNull(unitColumnIndex) &&
                    cursor.isNull(valueColumnIndex))) {
                // The area is built when unit or value is non-NULL. value is read with getDouble
                // without a NULL check, so a unit with a NULL value gives a value of 0.0.
                if (cursor.isNull(unitColumnIndex) && cursor.isNull(valueColumnIndex)) {
                    simpleUnitValue = null;
                } else {
                    simpleUnitValue = new SimpleUnitValue();
                    simpleUnitValue.setUnit(cursor.isNull(unitColumnIndex) ? null : cursor.getString(unitColumnIndex));
                    simpleUnitValue.setValue(cursor.getDouble(valueColumnIndex));
                }
                // A fresh summary is filled through its setters. Text columns that are NULL stay
                // null.
                fieldOperationSummary2 = new FieldOperationSummary2();

                fieldOperationSummary2.setId(cursor.isNull(idColumnIndex) ? null : cursor.getString(idColumnIndex));
                fieldOperationSummary2.setOrgId(cursor.isNull(orgIdColumnIndex) ? null : cursor.getString(orgIdColumnIndex));
                fieldOperationSummary2.setFieldId(cursor.isNull(fieldIdColumnIndex) ? null : cursor.getString(fieldIdColumnIndex));
                // The isActiveFieldOp text, or null, is turned into the live status by
                // activeStatusConverter.
                fieldOperationSummary2.setLiveStatus(converters.activeStatusConverter.toLiveStatus(cursor.isNull(liveStatusColumnIndex) ? null : cursor.getString(liveStatusColumnIndex)));
                fieldOperationSummary2.setOperationType(cursor.isNull(operationTypeColumnIndex) ? null : cursor.getString(operationTypeColumnIndex));
                fieldOperationSummary2.setAdaptMachineType(cursor.isNull(adaptMachineTypeColumnIndex) ? null : cursor.getString(adaptMachineTypeColumnIndex));
                fieldOperationSummary2.setCropSeason(cursor.isNull(cropSeasonColumnIndex) ? null : cursor.getString(cropSeasonColumnIndex));

                Long l6 = cursor.isNull(modifiedTimeColumnIndex) ? null : cursor.getLong(modifiedTimeColumnIndex);
                // getClass() only dereferences dateConverter, so a null converter fails here with
                // NullPointerException. The conversion itself is the static
                // DateConverter.toDateTime, which receives null for a NULL column.
                converters.dateConverter.getClass();
                fieldOperationSummary2.setModifiedTime(DateConverter.toDateTime(l6));
                Long l7 = cursor.isNull(startDateColumnIndex) ? null : cursor.getLong(startDateColumnIndex);
                converters.dateConverter.getClass();
                fieldOperationSummary2.setStartDate(DateConverter.toDateTime(l7));
                Long longValue3 = cursor.isNull(endDate2ColumnIndex) ? null : cursor.getLong(endDate2ColumnIndex);
                converters.dateConverter.getClass();
                fieldOperationSummary2.setEndDate(DateConverter.toDateTime(longValue3));
                fieldOperationSummary2.setCropName(cursor.isNull(cropNameColumnIndex) ? null : cursor.getString(cropNameColumnIndex));

                // product and the five JSON array columns are passed as raw text, or null, to
                // their own converters on the DAO. The columns are varieties, measurementTypes,
                // fieldOperationMachines, fieldOperationObneRio and eventMeasurements.
                fieldOperationSummary2.setProduct(converters.productConverter.parseProduct(cursor.isNull(productColumnIndex) ? null : cursor.getString(productColumnIndex)));
                String varietiesJson2 = cursor.isNull(varietiesColumnIndex) ? null : cursor.getString(varietiesColumnIndex);

                fieldOperationSummary2.setVarieties(converters.varietyConverter.fromJsonArray(varietiesJson2));
                fieldOperationSummary2.setMeasurementTypes(converters.measurementTypeConverter.fromJsonArray(cursor.isNull(measurementTypesColumnIndex) ? null : cursor.getString(measurementTypesColumnIndex)));
                fieldOperationSummary2.setFieldOperationMachines(converters.machineConverter.fromJsonArray(cursor.isNull(machinesColumnIndex) ? null : cursor.getString(machinesColumnIndex)));
                fieldOperationSummary2.setFieldOperationObneRio(converters.workNoteConverter.fromJsonArray(cursor.isNull(fieldOperationObneRioColumnIndex) ? null : cursor.getString(fieldOperationObneRioColumnIndex)));
                fieldOperationSummary2.setEventMeasurements(converters.eventMeasurementConverter.fromJsonArray(cursor.isNull(eventMeasurementsColumnIndex) ? null : cursor.getString(eventMeasurementsColumnIndex)));
                // The column names differ from the setters here. docMapType becomes the primary
                // measurement name, and uploadStatusId becomes the label.
                fieldOperationSummary2.setPrimaryMeasurementName(cursor.isNull(primaryMeasurementColumnIndex) ? null : cursor.getString(primaryMeasurementColumnIndex));
                fieldOperationSummary2.setLabel(cursor.isNull(uploadStatusColumnIndex) ? null : cursor.getString(uploadStatusColumnIndex));
                // The fieldOperation-lastModified column becomes the loaded time, and liveId
                // becomes the version.
                Long l8 = cursor.isNull(fieldOpLastModifiedColumnIndex) ? null : cursor.getLong(fieldOpLastModifiedColumnIndex);
                converters.dateConverter.getClass();
                fieldOperationSummary2.setLoadedTime(DateConverter.toDateTime(l8));
                fieldOperationSummary2.setVersion(cursor.isNull(versionColumnIndex) ? null : cursor.getString(versionColumnIndex));
                // cottonModulesDownloaded becomes synced: any non-zero integer is true, and NULL
                // reads as 0, so false.
                fieldOperationSummary2.setSynced(cursor.getInt(syncedColumnIndex) != 0);
                // This may be null when both unit and value are NULL.
                fieldOperationSummary2.setArea(simpleUnitValue);
                fieldOperationEntity = fieldOperationSummary2;
            } else {
                // Reached only when all 24 field operation columns are NULL.
                fieldOperationEntity = null;
            }
            // Field Entity
            if (cursor.isNull(orgId2ColumnIndex) &&
                    cursor.isNull(serverIdColumnIndex) &&
                    cursor.isNull(nameColumnIndex) &&
                    cursor.isNull(fieldIsArchivedColumnIndex) &&
                    cursor.isNull(farmNameColumnIndex) &&
                    cursor.isNull(clientNameColumnIndex) &&
                    cursor.isNull(farmIdColumnIndex) &&
                    cursor.isNull(fieldGuidanceLineServerContainerIdsColumnIndex) &&
                    cursor.isNull(fieldLastModifiedColumnIndex) &&
                    cursor.isNull(boundaryServerIdColumnIndex) &&
                    cursor.isNull(boundaryOrgIdColumnIndex) &&
                    cursor.isNull(boundaryFieldIdColumnIndex) &&
                    cursor.isNull(boundaryNameColumnIndex) &&
                    cursor.isNull(boundarySourceTypeColumnIndex) &&
                    cursor.isNull(boundaryCreatedTimeColumnIndex) &&
                    cursor.isNull(boundaryModifiedTimeColumnIndex) &&
                    cursor.isNull(boundaryIsArchivedColumnIndex) &&
                    cursor.isNull(boundaryIsActiveColumnIndex) &&
                    cursor.isNull(boundaryIsIrrigatedColumnIndex) &&
                    cursor.isNull(boundaryAreaValueColumnIndex) &&
                    cursor.isNull(boundaryAreaUnitColumnIndex) &&
                    cursor.isNull(boundaryWorkableAreaValueColumnIndex) &&
                    cursor.isNull(boundaryWorkableAreaUnitColumnIndex) &&
                    cursor.isNull(extentTopLeftLatColumnIndex) &&
                    cursor.isNull(extentTopLeftLonColumnIndex) &&
                    cursor.isNull(extentBottomRightLatColumnIndex) &&
                    cursor.isNull(extentBottomRightLonColumnIndex)) {
                // Reached only when all 9 field columns and all 18 boundary columns are NULL. If
                // any boundary column has a value, a field is still built.
                fieldWithBoundary = null;
            } else {
                // The field is built whenever the combined check fails, even if all its own
                // columns are NULL. In that case its text fields are null and isArchived is false,
                // because a NULL reads as 0. The guidance line column goes through
                // guidanceLineConverter as JSON text, and field-lastModified is converted as a
                // nullable Long.
                FieldEntity fieldAgreement = new FieldEntity(
                        cursor.isNull(orgId2ColumnIndex) ? null : cursor.getString(orgId2ColumnIndex),
                        cursor.isNull(serverIdColumnIndex) ? null : cursor.getString(serverIdColumnIndex),
                        cursor.isNull(nameColumnIndex) ? null : cursor.getString(nameColumnIndex),
                        cursor.getInt(fieldIsArchivedColumnIndex)  != 0,
                        cursor.isNull(farmNameColumnIndex) ? null : cursor.getString(farmNameColumnIndex),
                        cursor.isNull(clientNameColumnIndex) ? null : cursor.getString(clientNameColumnIndex),
                        cursor.isNull(farmIdColumnIndex) ? null : cursor.getString(farmIdColumnIndex),
                        converters.guidanceLineConverter.fromJsonArray(
                                cursor.isNull(fieldGuidanceLineServerContainerIdsColumnIndex) ? null :
                                        cursor.getString(fieldGuidanceLineServerContainerIdsColumnIndex)),
                        converters.dateConverter.toDateTime(cursor.isNull(fieldLastModifiedColumnIndex) ? null : cursor.getLong(fieldLastModifiedColumnIndex)));

                // Boundary Entity
                BoundaryEntity boundaryAgreement;
                // The boundary is null only when all 18 boundary columns are NULL. These are the
                // same columns as in the check above, in a different order.
                if (cursor.isNull(boundaryServerIdColumnIndex) &&
                        cursor.isNull(boundaryOrgIdColumnIndex) &&
                        cursor.isNull(boundaryFieldIdColumnIndex) &&
                        cursor.isNull(boundaryNameColumnIndex) &&
                        cursor.isNull(boundarySourceTypeColumnIndex) &&
                        cursor.isNull(boundaryCreatedTimeColumnIndex) &&
                        cursor.isNull(boundaryModifiedTimeColumnIndex) &&
                        cursor.isNull(boundaryIsActiveColumnIndex) &&
                        cursor.isNull(boundaryIsArchivedColumnIndex) &&
                        cursor.isNull(boundaryIsIrrigatedColumnIndex) &&
                        cursor.isNull(boundaryAreaValueColumnIndex) &&
                        cursor.isNull(boundaryAreaUnitColumnIndex) &&
                        cursor.isNull(boundaryWorkableAreaValueColumnIndex) &&
                        cursor.isNull(boundaryWorkableAreaUnitColumnIndex) &&
                        cursor.isNull(extentTopLeftLatColumnIndex) &&
                        cursor.isNull(extentTopLeftLonColumnIndex) &&
                        cursor.isNull(extentBottomRightLatColumnIndex) &&
                        cursor.isNull(extentBottomRightLonColumnIndex)) {
                    boundaryAgreement = null;
                } else {

                    DoubleMeasurement area;
                    // The area is built if its value or unit is non-NULL. A unit with a NULL value
                    // gives a measurement of 0.0 in that unit.
                    if (cursor.isNull(boundaryAreaValueColumnIndex) &&
                            cursor.isNull(boundaryAreaUnitColumnIndex)) {
                        area = null;
                    } else {
                        area = new DoubleMeasurement(cursor.getDouble(boundaryAreaValueColumnIndex),
                                cursor.isNull(boundaryAreaUnitColumnIndex) ? null : cursor.getString(boundaryAreaUnitColumnIndex));
                    }

                    DoubleMeasurement workable;
                    // The workable area follows the same rule as the area, using its own pair of
                    // columns.
                    if (cursor.isNull(boundaryWorkableAreaValueColumnIndex) &&
                            cursor.isNull(boundaryWorkableAreaUnitColumnIndex)) {
                        workable = null;
                    } else {
                        workable = new DoubleMeasurement(cursor.getDouble(boundaryWorkableAreaValueColumnIndex),
                                cursor.isNull(boundaryWorkableAreaUnitColumnIndex) ? null : cursor.getString(boundaryWorkableAreaUnitColumnIndex));
                    }

                    Extent extent;
                    // If any of the four corners is non-NULL, the extent is built with both
                    // points. Every NULL coordinate reads as 0.0, so a row holding only
                    // top_left-lat 10.0 gives points (10.0, 0.0) and (0.0, 0.0).
                    if (cursor.isNull(extentTopLeftLatColumnIndex) &&
                            cursor.isNull(extentTopLeftLonColumnIndex) &&
                            cursor.isNull(extentBottomRightLatColumnIndex) &&
                            cursor.isNull(extentBottomRightLonColumnIndex)) {
                        extent = null;
                    } else {
                        extent = new Extent(new Point(cursor.getDouble(extentTopLeftLatColumnIndex),
                                cursor.getDouble(extentTopLeftLonColumnIndex)),
                                new Point(cursor.getDouble(extentBottomRightLatColumnIndex),
                                        cursor.getDouble(extentBottomRightLonColumnIndex)));
                    }
                    // createdTime is read as a number without a NULL check, so a NULL arrives at
                    // toDateTime as 0. modifiedTime passes null through. The three flags are
                    // non-zero means true, and NULL gives false.
                    boundaryAgreement = new BoundaryEntity(
                            cursor.isNull(boundaryServerIdColumnIndex) ? null : cursor.getString(boundaryServerIdColumnIndex),
                            cursor.isNull(boundaryOrgIdColumnIndex) ? null : cursor.getString(boundaryOrgIdColumnIndex),
                            cursor.isNull(boundaryFieldIdColumnIndex) ? null : cursor.getString(boundaryFieldIdColumnIndex),
                            cursor.isNull(boundaryNameColumnIndex) ? null : cursor.getString(boundaryNameColumnIndex),
                            cursor.isNull(boundarySourceTypeColumnIndex) ? null : cursor.getString(boundarySourceTypeColumnIndex),
                            converters.dateConverter.toDateTime(cursor.getLong(boundaryCreatedTimeColumnIndex)),
                            converters.dateConverter.toDateTime(cursor.isNull(boundaryModifiedTimeColumnIndex) ? null : cursor.getLong(boundaryModifiedTimeColumnIndex)),
                            area,
                            workable,
                            extent,
                            cursor.getInt(boundaryIsArchivedColumnIndex) != 0,
                            cursor.getInt(boundaryIsActiveColumnIndex) != 0,
                            cursor.getInt(boundaryIsIrrigatedColumnIndex) != 0);
                }
                // The boundary may be null here while the field is always set.
                fieldWithBoundary = new FieldWithBoundary(fieldAgreement, boundaryAgreement);
            }
            // Every row yields an embeds object, and either of its two parts may be null.
            FieldOperationWithEmbeds fieldOperationWithEmbeds = new FieldOperationWithEmbeds();
            fieldOperationWithEmbeds.setFieldOperation(fieldOperationEntity);
            fieldOperationWithEmbeds.setFieldWithBoundary(fieldWithBoundary);
            arrayList.add(fieldOperationWithEmbeds);
        }
        // Rows appear in the order the cursor returned them.
        return arrayList;
    }
}
