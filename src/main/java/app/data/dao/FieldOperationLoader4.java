/*
 * Runs a joined Room query and turns each row into a FieldOperationWithEmbeds that holds an
 * optional field operation summary and an optional field with its boundary. Columns are looked up
 * by name once; for each row, groups of columns that are all NULL produce a null part, and
 * otherwise a part is built with NULL text kept as null. Dates go through DateConverter, while the
 * JSON text columns are decoded by converters that the dao supplies. The field part nests a
 * boundary that can itself be null, so a row may yield an operation, a field, a field with no
 * boundary, or none of these. The cursor is closed after each call, and the query is released on
 * finalization.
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
import app.status.EnumConverter;
import androidx.room.RoomSQLiteQuery;
import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class FieldOperationLoader4 implements Callable<List<FieldOperationWithEmbeds>> {
    /**
     * Released only in finalize, so the same loader can run its query more than once.
     */
    public final RoomSQLiteQuery query;
    /**
     * Provides the database and every converter used below: date, product, variety, measurement
     * type, machine, work note, event measurement and guidance line.
     */
    public final FieldOperationDao dao;

    public FieldOperationLoader4(final FieldOperationDao fieldOperationDao, final RoomSQLiteQuery rs) {
        this.dao = fieldOperationDao;
        this.query = rs;
    }

    @Override
    public final List<FieldOperationWithEmbeds> call() {
        final FieldOperationDao fieldOperationDao = this.dao;
        // Opens the cursor; the finally block below closes it even when building a row throws.
        final Cursor query = DBUtil.query(fieldOperationDao.__db, this.query, false);
        try {
            // Fifty-one columns are resolved by exact name, dashes included, such as
            // "boundary-serverId" or "extent-top_left-lat"; getColumnIndexOrThrow throws if the
            // query result lacks any one of them. Columns 1–24 feed the field operation, 25–42 the
            // boundary and 43–51 the field.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            final int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "fieldId");
            final int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "isActiveFieldOp");
            final int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "type");
            final int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "adaptMachineType");
            final int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "cropSeason");
            final int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            final int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            final int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "endDate");
            final int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "cropName");
            final int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "product");
            final int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "varieties");
            final int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "measurementTypes");
            final int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperationMachines");
            final int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperationObneRio");
            final int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "eventMeasurements");
            final int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "docMapType");
            final int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "uploadStatusId");
            final int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperation-lastModified");
            final int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "liveId");
            final int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "cottonModulesDownloaded");
            // "unit" and "value" are the field operation's area, which is kept apart from the
            // boundary's "area-value" and "area-unit" below.
            final int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "unit");
            final int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "value");
            final int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "boundary-serverId");
            final int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "boundary-orgId");
            final int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "boundary-fieldId");
            final int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "boundary-name");
            final int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            final int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "createdTime");
            final int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query, "boundary-modifiedTime");
            final int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query, "boundary-isArchived");
            final int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            final int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query, "isIrrigated");
            final int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query, "area-value");
            final int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query, "area-unit");
            final int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query, "workable_area-value");
            final int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query, "workable_area-unit");
            final int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lat");
            final int columnIndex40 = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lon");
            final int columnIndex41 = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lat");
            final int columnIndex42 = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lon");
            final int columnIndex43 = CursorUtil.getColumnIndexOrThrow(query, "organizationId");
            final int columnIndex44 = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            final int columnIndex45 = CursorUtil.getColumnIndexOrThrow(query, "name");
            final int columnIndex46 = CursorUtil.getColumnIndexOrThrow(query, "isArchived");
            final int columnIndex47 = CursorUtil.getColumnIndexOrThrow(query, "farmName");
            final int columnIndex48 = CursorUtil.getColumnIndexOrThrow(query, "clientName");
            final int columnIndex49 = CursorUtil.getColumnIndexOrThrow(query, "farmId");
            final int columnIndex50 = CursorUtil.getColumnIndexOrThrow(query, "field-guidanceLineServerIds");
            final int columnIndex51 = CursorUtil.getColumnIndexOrThrow(query, "field-lastModified");
            // Presized to the row count; one wrapper is added per row.
            final ArrayList<FieldOperationWithEmbeds> list = new ArrayList<FieldOperationWithEmbeds>(query.getCount());
            while (query.moveToNext()) {
                // A single null reused as the result for every NULL text column in this row.
                final String string = null;
                // A row whose field operation columns are all null has no field operation.
                FieldOperationSummary2 fieldOperation;
                // The test covers all 24 operation columns, so one non-null value is enough to
                // build a full summary. For example, a row with only cropName set gives a summary
                // whose other text fields are null, whose dates come from null Longs, and whose
                // live status comes from EnumConverter.fromString(null).
                if (query.isNull(columnIndex) && query.isNull(columnIndex2) && query.isNull(columnIndex3) && query.isNull(columnIndex4) && query.isNull(columnIndex5) && query.isNull(columnIndex6) && query.isNull(columnIndex7) && query.isNull(columnIndex8) && query.isNull(columnIndex9) && query.isNull(columnIndex10) && query.isNull(columnIndex11) && query.isNull(columnIndex12) && query.isNull(columnIndex13) && query.isNull(columnIndex14) && query.isNull(columnIndex15) && query.isNull(columnIndex16) && query.isNull(columnIndex17) && query.isNull(columnIndex18) && query.isNull(columnIndex19) && query.isNull(columnIndex20) && query.isNull(columnIndex21) && query.isNull(columnIndex22) && query.isNull(columnIndex23) && query.isNull(columnIndex24)) {
                    fieldOperation = null;
                }
                else {
                    SimpleUnitValue area;
                    // The area is left null only when unit and value are both NULL; if only the
                    // unit is set, an area is still built and its value is read from the NULL
                    // column.
                    if (query.isNull(columnIndex23) && query.isNull(columnIndex24)) {
                        area = null;
                    }
                    else {
                        area = new SimpleUnitValue();
                        String unit;
                        if (query.isNull(columnIndex23)) {
                            unit = string;
                        }
                        else {
                            unit = query.getString(columnIndex23);
                        }
                        area.setUnit(unit);
                        // The value is read with getDouble and no null check of its own.
                        area.setValue(query.getDouble(columnIndex24));
                    }
                    fieldOperation = new FieldOperationSummary2();
                    String id;
                    if (query.isNull(columnIndex)) {
                        id = string;
                    }
                    else {
                        id = query.getString(columnIndex);
                    }
                    fieldOperation.setId(id);
                    String orgId;
                    if (query.isNull(columnIndex2)) {
                        orgId = string;
                    }
                    else {
                        orgId = query.getString(columnIndex2);
                    }
                    fieldOperation.setOrgId(orgId);
                    String fieldId;
                    if (query.isNull(columnIndex3)) {
                        fieldId = string;
                    }
                    else {
                        fieldId = query.getString(columnIndex3);
                    }
                    fieldOperation.setFieldId(fieldId);
                    String activeFieldOpText;
                    if (query.isNull(columnIndex4)) {
                        activeFieldOpText = string;
                    }
                    else {
                        activeFieldOpText = query.getString(columnIndex4);
                    }
                    // Throws NullPointerException if the dao has no status converter, although
                    // fromString itself is static.
                    this.dao.activeStatusConverter.getClass();
                    // The text of the isActiveFieldOp column becomes the live status; a NULL
                    // column passes null into the converter.
                    fieldOperation.setLiveStatus(EnumConverter.fromString(activeFieldOpText));
                    String type;
                    if (query.isNull(columnIndex5)) {
                        type = string;
                    }
                    else {
                        type = query.getString(columnIndex5);
                    }
                    fieldOperation.setOperationType(type);
                    String adaptMachineType;
                    if (query.isNull(columnIndex6)) {
                        adaptMachineType = string;
                    }
                    else {
                        adaptMachineType = query.getString(columnIndex6);
                    }
                    fieldOperation.setAdaptMachineType(adaptMachineType);
                    String cropSeason;
                    if (query.isNull(columnIndex7)) {
                        cropSeason = string;
                    }
                    else {
                        cropSeason = query.getString(columnIndex7);
                    }
                    fieldOperation.setCropSeason(cropSeason);
                    Long value;
                    // Unlike the boundary's createdTime, the operation's dates keep NULL as a null
                    // Long before conversion, so toDateTime must accept null.
                    if (query.isNull(columnIndex8)) {
                        value = null;
                    }
                    else {
                        value = query.getLong(columnIndex8);
                    }
                    FieldOperationDao.getDateConverter(this.dao).getClass();
                    fieldOperation.setModifiedTime(DateConverter.toDateTime(value));
                    Long value2;
                    if (query.isNull(columnIndex9)) {
                        value2 = null;
                    }
                    else {
                        value2 = query.getLong(columnIndex9);
                    }
                    FieldOperationDao.getDateConverter(this.dao).getClass();
                    fieldOperation.setStartDate(DateConverter.toDateTime(value2));
                    Long value3;
                    if (query.isNull(columnIndex10)) {
                        value3 = null;
                    }
                    else {
                        value3 = query.getLong(columnIndex10);
                    }
                    FieldOperationDao.getDateConverter(this.dao).getClass();
                    fieldOperation.setEndDate(DateConverter.toDateTime(value3));
                    String cropName;
                    if (query.isNull(columnIndex11)) {
                        cropName = string;
                    }
                    else {
                        cropName = query.getString(columnIndex11);
                    }
                    fieldOperation.setCropName(cropName);
                    String productText;
                    if (query.isNull(columnIndex12)) {
                        productText = string;
                    }
                    else {
                        productText = query.getString(columnIndex12);
                    }
                    // The product column is parsed from text by the dao's product converter; a
                    // NULL column passes null into parseProduct.
                    fieldOperation.setProduct(FieldOperationDao.getProductConverter(this.dao).parseProduct(productText));
                    String varietiesText;
                    if (query.isNull(columnIndex13)) {
                        varietiesText = string;
                    }
                    else {
                        varietiesText = query.getString(columnIndex13);
                    }
                    // Varieties, measurement types, machines, fieldOperationObneRio and event
                    // measurements are each stored as JSON array text and decoded by their own
                    // converter's fromJsonArray.
                    fieldOperation.setVarieties(FieldOperationDao.getVarietyConverter(this.dao).fromJsonArray(varietiesText));
                    String measurementTypesText;
                    if (query.isNull(columnIndex14)) {
                        measurementTypesText = string;
                    }
                    else {
                        measurementTypesText = query.getString(columnIndex14);
                    }
                    fieldOperation.setMeasurementTypes(FieldOperationDao.getMeasurementTypeConverter(this.dao).fromJsonArray(measurementTypesText));
                    String machinesText;
                    if (query.isNull(columnIndex15)) {
                        machinesText = string;
                    }
                    else {
                        machinesText = query.getString(columnIndex15);
                    }
                    fieldOperation.setFieldOperationMachines(FieldOperationDao.getMachineConverter(this.dao).fromJsonArray(machinesText));
                    String obneRioText;
                    if (query.isNull(columnIndex16)) {
                        obneRioText = string;
                    }
                    else {
                        obneRioText = query.getString(columnIndex16);
                    }
                    fieldOperation.setFieldOperationObneRio(FieldOperationDao.getWorkNoteConverter(this.dao).fromJsonArray(obneRioText));
                    String eventMeasurementsText;
                    if (query.isNull(columnIndex17)) {
                        eventMeasurementsText = string;
                    }
                    else {
                        eventMeasurementsText = query.getString(columnIndex17);
                    }
                    fieldOperation.setEventMeasurements(FieldOperationDao.getEventMeasurementConverter(this.dao).fromJsonArray(eventMeasurementsText));
                    String docMapType;
                    if (query.isNull(columnIndex18)) {
                        docMapType = string;
                    }
                    else {
                        docMapType = query.getString(columnIndex18);
                    }
                    // From here several columns feed setters with other names: docMapType becomes
                    // the primary measurement name, uploadStatusId the label,
                    // fieldOperation-lastModified the loaded time, liveId the version and
                    // cottonModulesDownloaded the synced flag. A change on either side must keep
                    // these pairs.
                    fieldOperation.setPrimaryMeasurementName(docMapType);
                    String uploadStatusId;
                    if (query.isNull(columnIndex19)) {
                        uploadStatusId = string;
                    }
                    else {
                        uploadStatusId = query.getString(columnIndex19);
                    }
                    fieldOperation.setLabel(uploadStatusId);
                    Long value4;
                    if (query.isNull(columnIndex20)) {
                        value4 = null;
                    }
                    else {
                        value4 = query.getLong(columnIndex20);
                    }
                    FieldOperationDao.getDateConverter(this.dao).getClass();
                    fieldOperation.setLoadedTime(DateConverter.toDateTime(value4));
                    String liveId;
                    if (query.isNull(columnIndex21)) {
                        liveId = string;
                    }
                    else {
                        liveId = query.getString(columnIndex21);
                    }
                    fieldOperation.setVersion(liveId);
                    boolean cottonModulesDownloaded = true;
                    // Read with getInt and no null check; only 0 gives false, and any other value,
                    // such as 1, gives true.
                    if (query.getInt(columnIndex22) == 0) {
                        cottonModulesDownloaded = false;
                    }
                    fieldOperation.setSynced(cottonModulesDownloaded);
                    // The area built before the summary is attached last; it is null when both
                    // area columns were NULL.
                    fieldOperation.setArea(area);
                }
                // A row whose field and boundary columns are all null has no field.
                FieldWithBoundary fieldWithBoundary;
                // The test spans all 27 boundary and field columns (25–51); one non-null value
                // among them produces a FieldWithBoundary.
                if (query.isNull(columnIndex25) && query.isNull(columnIndex26) && query.isNull(columnIndex27) && query.isNull(columnIndex28) && query.isNull(columnIndex29) && query.isNull(columnIndex30) && query.isNull(columnIndex31) && query.isNull(columnIndex32) && query.isNull(columnIndex33) && query.isNull(columnIndex34) && query.isNull(columnIndex35) && query.isNull(columnIndex36) && query.isNull(columnIndex37) && query.isNull(columnIndex38) && query.isNull(columnIndex39) && query.isNull(columnIndex40) && query.isNull(columnIndex41) && query.isNull(columnIndex42) && query.isNull(columnIndex43) && query.isNull(columnIndex44) && query.isNull(columnIndex45) && query.isNull(columnIndex46) && query.isNull(columnIndex47) && query.isNull(columnIndex48) && query.isNull(columnIndex49) && query.isNull(columnIndex50) && query.isNull(columnIndex51)) {
                    fieldWithBoundary = null;
                }
                else {
                    BoundaryEntity boundaryEntity;
                    // This narrower test spans only the boundary columns 25–42. If they are all
                    // NULL but, say, the field's serverId is set, the result holds a FieldEntity
                    // with a null boundary.
                    if (query.isNull(columnIndex25) && query.isNull(columnIndex26) && query.isNull(columnIndex27) && query.isNull(columnIndex28) && query.isNull(columnIndex29) && query.isNull(columnIndex30) && query.isNull(columnIndex31) && query.isNull(columnIndex32) && query.isNull(columnIndex33) && query.isNull(columnIndex34) && query.isNull(columnIndex35) && query.isNull(columnIndex36) && query.isNull(columnIndex37) && query.isNull(columnIndex38) && query.isNull(columnIndex39) && query.isNull(columnIndex40) && query.isNull(columnIndex41) && query.isNull(columnIndex42)) {
                        boundaryEntity = null;
                    }
                    else {
                        // Boundary text columns map in order: serverId, orgId, then
                        // boundary-fieldId into name and boundary-name into name2. Those two go to
                        // the third and fourth constructor arguments in that order.
                        String serverId;
                        if (query.isNull(columnIndex25)) {
                            serverId = string;
                        }
                        else {
                            serverId = query.getString(columnIndex25);
                        }
                        String orgId2;
                        if (query.isNull(columnIndex26)) {
                            orgId2 = string;
                        }
                        else {
                            orgId2 = query.getString(columnIndex26);
                        }
                        String name;
                        if (query.isNull(columnIndex27)) {
                            name = string;
                        }
                        else {
                            name = query.getString(columnIndex27);
                        }
                        String name2;
                        if (query.isNull(columnIndex28)) {
                            name2 = string;
                        }
                        else {
                            name2 = query.getString(columnIndex28);
                        }
                        String sourceType;
                        if (query.isNull(columnIndex29)) {
                            sourceType = string;
                        }
                        else {
                            sourceType = query.getString(columnIndex29);
                        }
                        // The boundary's createdTime is read with getLong and no null check,
                        // whereas its modifiedTime below keeps NULL as null.
                        final Long value5 = query.getLong(columnIndex30);
                        FieldOperationDao.getDateConverter(this.dao).getClass();
                        final DateTime createdTime = DateConverter.toDateTime(value5);
                        Long value6;
                        if (query.isNull(columnIndex31)) {
                            value6 = null;
                        }
                        else {
                            value6 = query.getLong(columnIndex31);
                        }
                        FieldOperationDao.getDateConverter(this.dao).getClass();
                        final DateTime modifiedTime = DateConverter.toDateTime(value6);
                        // The three boundary flags are non-null integers: non-zero gives true and
                        // 0 gives false.
                        final boolean isArchived = query.getInt(columnIndex32) != 0;
                        final boolean isActive = query.getInt(columnIndex33) != 0;
                        final boolean isIrrigated = query.getInt(columnIndex34) != 0;
                        DoubleMeasurement area2;
                        // The total area is null only when both of its columns are NULL; otherwise
                        // DoubleMeasurement takes the value first and the unit second, and the
                        // unit may be null.
                        if (query.isNull(columnIndex35) && query.isNull(columnIndex36)) {
                            area2 = null;
                        }
                        else {
                            String areaUnit;
                            if (query.isNull(columnIndex36)) {
                                areaUnit = string;
                            }
                            else {
                                areaUnit = query.getString(columnIndex36);
                            }
                            area2 = new DoubleMeasurement((double)query.getDouble(columnIndex35), areaUnit);
                        }
                        DoubleMeasurement doubleMeasurement;
                        // The workable area follows the same rule as the total area, using its own
                        // value and unit columns.
                        if (query.isNull(columnIndex37) && query.isNull(columnIndex38)) {
                            doubleMeasurement = null;
                        }
                        else {
                            final double workableAreaValue = (double)query.getDouble(columnIndex37);
                            String workableAreaUnit;
                            if (query.isNull(columnIndex38)) {
                                workableAreaUnit = string;
                            }
                            else {
                                workableAreaUnit = query.getString(columnIndex38);
                            }
                            doubleMeasurement = new DoubleMeasurement(workableAreaValue, workableAreaUnit);
                        }
                        Extent extent;
                        // The extent is null only when all four corner coordinates are NULL. If
                        // any one of them is set, say only top-left latitude, all four are still
                        // read with getDouble.
                        if (query.isNull(columnIndex39) && query.isNull(columnIndex40) && query.isNull(columnIndex41) && query.isNull(columnIndex42)) {
                            extent = null;
                        }
                        else {
                            // Each Point is built as (latitude, longitude): the top-left corner
                            // from columns 39–40 and the bottom-right corner from 41–42.
                            final Point topLeft = new Point(query.getDouble(columnIndex39), query.getDouble(columnIndex40));
                            final double bottomRightLat = query.getDouble(columnIndex41);
                            final double bottomRightLon = query.getDouble(columnIndex42);
                            extent = new Extent(topLeft, new Point(bottomRightLat, bottomRightLon));
                        }
                        // The constructor order is ids and names, sourceType, the created and
                        // modified times, total and workable area, extent, then the archived,
                        // active and irrigated flags.
                        boundaryEntity = new BoundaryEntity(serverId, orgId2, name, name2, sourceType, createdTime, modifiedTime, area2, doubleMeasurement, extent, isArchived, isActive, isIrrigated);
                    }
                    // The field's own columns 43–51 are read even when the boundary was null,
                    // because this branch runs whenever any column in 25–51 is set.
                    String organizationId;
                    if (query.isNull(columnIndex43)) {
                        organizationId = string;
                    }
                    else {
                        organizationId = query.getString(columnIndex43);
                    }
                    String serverId2;
                    if (query.isNull(columnIndex44)) {
                        serverId2 = string;
                    }
                    else {
                        serverId2 = query.getString(columnIndex44);
                    }
                    String name3;
                    if (query.isNull(columnIndex45)) {
                        name3 = string;
                    }
                    else {
                        name3 = query.getString(columnIndex45);
                    }
                    // The field's archived flag is an integer read without a null check; non-zero
                    // gives true.
                    final boolean fieldArchived = query.getInt(columnIndex46) != 0;
                    String farmName;
                    if (query.isNull(columnIndex47)) {
                        farmName = string;
                    }
                    else {
                        farmName = query.getString(columnIndex47);
                    }
                    String clientName;
                    if (query.isNull(columnIndex48)) {
                        clientName = string;
                    }
                    else {
                        clientName = query.getString(columnIndex48);
                    }
                    String farmId;
                    if (query.isNull(columnIndex49)) {
                        farmId = string;
                    }
                    else {
                        farmId = query.getString(columnIndex49);
                    }
                    String guidanceLineIdsText;
                    if (query.isNull(columnIndex50)) {
                        guidanceLineIdsText = string;
                    }
                    else {
                        guidanceLineIdsText = query.getString(columnIndex50);
                    }
                    // The guidance line server ids are stored as JSON array text and decoded into
                    // a raw ArrayList; a NULL column passes null into the converter.
                    final ArrayList guidanceLineServerIds = FieldOperationDao.getGuidanceLineConverter(this.dao).fromJsonArray(guidanceLineIdsText);
                    Long value7;
                    if (query.isNull(columnIndex51)) {
                        value7 = null;
                    }
                    else {
                        value7 = query.getLong(columnIndex51);
                    }
                    FieldOperationDao.getDateConverter(this.dao).getClass();
                    // The field entity takes the organization, ids, name, archived flag, farm and
                    // client data, guidance lines and its last-modified time. It is paired with
                    // the boundary, which may be null.
                    fieldWithBoundary = new FieldWithBoundary(new FieldEntity(organizationId, serverId2, name3, fieldArchived, farmName, clientName, farmId, guidanceLineServerIds, DateConverter.toDateTime(value7)), boundaryEntity);
                }
                // A wrapper is added for every row, even when both parts are null, so the list
                // length always equals the cursor's row count.
                final FieldOperationWithEmbeds fieldOperationWithEmbeds = new FieldOperationWithEmbeds();
                fieldOperationWithEmbeds.setFieldOperation(fieldOperation);
                fieldOperationWithEmbeds.setFieldWithBoundary(fieldWithBoundary);
                list.add(fieldOperationWithEmbeds);
            }
            return list;
        }
        finally {
            // Only the cursor is closed here; the query stays usable until finalize.
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Hands the Room query back when the loader is garbage-collected.
        this.query.release();
    }
}
