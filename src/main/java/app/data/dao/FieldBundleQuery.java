/*
 * Runs a prepared Room query and turns its first row, if there is one, into a FieldSummaryModel
 * with four optional parts: a field, a field operation, an operation summary and a boundary, each
 * read from its own group of aliased columns. Column indexes are looked up by name once; each part
 * is then built only if at least one of its columns holds a value. The SummaryAnalysisDao passed
 * in supplies the database plus the JSON mappers, enum converter and date converter that row
 * values pass through. The cursor is closed after every call, while the statement lives until
 * finalization.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import app.model.FieldOperationSummary;
import app.season.FieldSummaryModel;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import app.status.EnumConverter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Callable that yields one FieldSummaryModel, or null when the query returns no row.
 */
public final class FieldBundleQuery implements Callable<FieldSummaryModel> {
    /**
     * Supplies the database handle and every mapper and converter used to decode JSON, enum and
     * timestamp columns.
     */
    public final SummaryAnalysisDao converters;

    /**
     * Prepared query with its bound arguments. It must select all 82 column names looked up below,
     * and it is reused across calls.
     */
    public final RoomSQLiteQuery statement;

    public FieldBundleQuery(SummaryAnalysisDao summaryAnalysisDao, RoomSQLiteQuery roomSqlQuery) {
        converters = summaryAnalysisDao;
        statement = roomSqlQuery;
    }

    // The query is released when this callable is collected.
    @Override
    public final void finalize() {
        // After release the statement must not be run again, so call must not follow finalization.
        statement.release();
    }

    @Override
    public final FieldSummaryModel call() {
        // The returned cursor is closed in the finally block whatever happens while reading it.
        Cursor query = DBUtil.query(converters.database, statement, false);
        // Declared outside the try so the model can be returned after the cursor is closed.
        FieldSummaryModel bundle;
        try {
            // Each lookup throws IllegalArgumentException if the query did not select that column,
            // so SQL that drops or renames a column fails here before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "organizationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "serverId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "isArchived");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "farmName");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "clientName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "farmId");
            // Prefixes such as field-, fieldOperation-, analysis- and boundary- keep apart columns
            // that would otherwise share a name, such as the field's and the operation's
            // lastModified.
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "field-guidanceLineServerIds");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "field-lastModified");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "orgId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "fieldId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isActiveFieldOp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "adaptMachineType");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "cropSeason");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "modifiedTime");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "startDate");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "endDate");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "cropName");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "product");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "varieties");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "measurementTypes");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperationMachines");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperationObneRio");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "eventMeasurements");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "docMapType");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "uploadStatusId");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperation-lastModified");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "liveId");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "cottonModulesDownloaded");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "unit");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "value");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "analysis-id");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "fieldOperationId");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "analysis-type");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "summaryProductName");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "areaValue");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "areaUnit");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "lastOperationDate");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "totalMaterialUnit");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "averageMaterialUnit");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "totalMaterialValue");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "totalMaterialSliceValue");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "areaSliceValue");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "weightedSpeed");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query, "weightedSpeedUnit");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query, "hideRecord");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query, "compositeProductName");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query, "averageYieldUnit");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query, "totalMoisture");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query, "totalYield");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query, "totalYieldUnit");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query, "wetMass");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query, "wetMassUnit");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query, "averageWetMassUnit");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query, "passName");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query, "productAreaValue");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query, "productAreaUnit");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query, "productTotalMaterial");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query, "productTotalMaterialUnit");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query, "productAverageMaterialUnit");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query, "weightedDepth");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query, "averageDepthUnit");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query, "boundary-serverId");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query, "boundary-orgId");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query, "boundary-fieldId");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query, "boundary-name");
            int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(query, "sourceType");
            int columnIndexOrThrow70 = CursorUtil.getColumnIndexOrThrow(query, "createdTime");
            int columnIndexOrThrow71 = CursorUtil.getColumnIndexOrThrow(query, "boundary-modifiedTime");
            int columnIndexOrThrow72 = CursorUtil.getColumnIndexOrThrow(query, "boundary-isArchived");
            int columnIndexOrThrow73 = CursorUtil.getColumnIndexOrThrow(query, "isActive");
            int columnIndexOrThrow74 = CursorUtil.getColumnIndexOrThrow(query, "isIrrigated");
            int columnIndexOrThrow75 = CursorUtil.getColumnIndexOrThrow(query, "area-value");
            int columnIndexOrThrow76 = CursorUtil.getColumnIndexOrThrow(query, "area-unit");
            int columnIndexOrThrow77 = CursorUtil.getColumnIndexOrThrow(query, "workable_area-value");
            int columnIndexOrThrow78 = CursorUtil.getColumnIndexOrThrow(query, "workable_area-unit");
            // The four extent columns hold the top-left and bottom-right corners as latitude and
            // longitude pairs.
            int columnIndexOrThrow79 = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lat");
            int columnIndexOrThrow80 = CursorUtil.getColumnIndexOrThrow(query, "extent-top_left-lon");
            int columnIndexOrThrow81 = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lat");
            int columnIndexOrThrow82 = CursorUtil.getColumnIndexOrThrow(query, "extent-bottom_right-lon");

            // boundaryEntity stays null unless a boundary column is set, and bundle stays null
            // when the cursor is empty.
            BoundaryEntity boundaryEntity = null;
            bundle = null;
            // Only the first row is read; any further rows the query returns are ignored.
            if (query.moveToFirst()) {
                // Each embedded entity is only built when at least one of its columns is non-null.
                FieldEntity fieldEntity;
                // The field part covers the first nine columns; if all nine are NULL the field is
                // absent.
                if (query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3)
                        && query.isNull(columnIndexOrThrow4) && query.isNull(columnIndexOrThrow5) && query.isNull(columnIndexOrThrow6)
                        && query.isNull(columnIndexOrThrow7) && query.isNull(columnIndexOrThrow8)
                        && query.isNull(columnIndexOrThrow9)) {
                    fieldEntity = null;
                } else {
                    String orgId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String serverId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    String name = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    // isArchived has no null check; getInt reads a NULL as 0, so a missing flag
                    // becomes false.
                    boolean isArchived = query.getInt(columnIndexOrThrow4) != 0;
                    String farmName = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                    String clientName = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                    String farmId = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                    String guidanceLineServerIds = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                    // The guidance line server ids are stored as one JSON array string and decoded
                    // into a list by the summary mapper; the raw string, possibly null, is passed
                    // straight in.
                    ArrayList mapJsonToList = converters.summaryMapper.fromJsonArray(guidanceLineServerIds);
                    // The timestamp is boxed only when the column is non-NULL, so a missing time
                    // reaches toDateTime as null.
                    Long lastModified = query.isNull(columnIndexOrThrow9) ? null : Long.valueOf(query.getLong(columnIndexOrThrow9));
                    // This getClass call only throws NullPointerException if the converter field
                    // is null; the conversion itself goes through the static
                    // DateConverter.toDateTime.
                    converters.dateConverter.getClass();
                    // Arguments follow the column order, with the decoded list in place of the raw
                    // JSON and the converted timestamp last.
                    fieldEntity = new FieldEntity(orgId, serverId, name, isArchived, farmName, clientName, farmId, mapJsonToList, DateConverter.toDateTime(lastModified));
                }
                FieldOperationSummary2 fieldOperationEntity;
                // The operation part spans 24 columns, from id through the area unit and value, so
                // a row with only the area set still yields an operation object.
                if (query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11) && query.isNull(columnIndexOrThrow12)
                        && query.isNull(columnIndexOrThrow13) && query.isNull(columnIndexOrThrow14) && query.isNull(columnIndexOrThrow15)
                        && query.isNull(columnIndexOrThrow16) && query.isNull(columnIndexOrThrow17) && query.isNull(columnIndexOrThrow18)
                        && query.isNull(columnIndexOrThrow19) && query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)
                        && query.isNull(columnIndexOrThrow22) && query.isNull(columnIndexOrThrow23) && query.isNull(columnIndexOrThrow24)
                        && query.isNull(columnIndexOrThrow25) && query.isNull(columnIndexOrThrow26) && query.isNull(columnIndexOrThrow27)
                        && query.isNull(columnIndexOrThrow28) && query.isNull(columnIndexOrThrow29) && query.isNull(columnIndexOrThrow30)
                        && query.isNull(columnIndexOrThrow31) && query.isNull(columnIndexOrThrow32) && query.isNull(columnIndexOrThrow33)) {
                    fieldOperationEntity = null;
                } else {
                    SimpleUnitValue simpleUnitValue;
                    // The area is created when either its unit or its value is present. A unit
                    // with a NULL value gives an area of 0.0 in that unit, because getDouble reads
                    // NULL as 0.
                    if (query.isNull(columnIndexOrThrow32) && query.isNull(columnIndexOrThrow33)) {
                        simpleUnitValue = null;
                    } else {
                        simpleUnitValue = new SimpleUnitValue();
                        simpleUnitValue.setUnit(query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32));
                        simpleUnitValue.setValue(query.getDouble(columnIndexOrThrow33));
                    }
                    // Setters run in column order, except for the area built above, which is
                    // attached last.
                    fieldOperationEntity = new FieldOperationSummary2();
                    // Text columns keep NULL as null; getString is only called on non-NULL cells.
                    fieldOperationEntity.setId(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                    fieldOperationEntity.setOrgId(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                    fieldOperationEntity.setFieldId(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                    String str4 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                    // Same null check as for the date converter, here before the static
                    // EnumConverter.convert turns the isActiveFieldOp text into a live status.
                    converters.enumConverter.getClass();
                    fieldOperationEntity.setLiveStatus(EnumConverter.convert(str4));
                    fieldOperationEntity.setOperationType(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                    fieldOperationEntity.setAdaptMachineType(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                    fieldOperationEntity.setCropSeason(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                    Long modifiedTime = query.isNull(columnIndexOrThrow17) ? null : Long.valueOf(query.getLong(columnIndexOrThrow17));
                    converters.dateConverter.getClass();
                    // Each of the three operation timestamps keeps a NULL as a null Long, so
                    // toDateTime receives null for a missing date.
                    fieldOperationEntity.setModifiedTime(DateConverter.toDateTime(modifiedTime));
                    Long startDate = query.isNull(columnIndexOrThrow18) ? null : Long.valueOf(query.getLong(columnIndexOrThrow18));
                    converters.dateConverter.getClass();
                    fieldOperationEntity.setStartDate(DateConverter.toDateTime(startDate));
                    Long endDate = query.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query.getLong(columnIndexOrThrow19));
                    converters.dateConverter.getClass();
                    fieldOperationEntity.setEndDate(DateConverter.toDateTime(endDate));
                    fieldOperationEntity.setCropName(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20));
                    String product = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                    // The product text is parsed by the field mapper's parseProduct rather than
                    // stored raw.
                    fieldOperationEntity.setProduct(converters.fieldMapper.parseProduct(product));
                    String varieties = query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22);
                    // Each of the five JSON list columns that follow is decoded by a different
                    // mapper field of the DAO, and each column must stay paired with its own
                    // mapper.
                    fieldOperationEntity.setVarieties(converters.boundaryMapper.fromJsonArray(varieties));
                    String measurementTypes = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                    fieldOperationEntity.setMeasurementTypes(converters.analysisMapper.fromJsonArray(measurementTypes));
                    String machines = query.isNull(columnIndexOrThrow24) ? null : query.getString(columnIndexOrThrow24);
                    fieldOperationEntity.setFieldOperationMachines(converters.productMapper.fromJsonArray(machines));
                    String obneRio = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                    fieldOperationEntity.setFieldOperationObneRio(converters.filterMapper.fromJsonArray(obneRio));
                    String eventMeasurements = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                    fieldOperationEntity.setEventMeasurements(converters.companyMapper.fromJsonArray(eventMeasurements));
                    // Several column names differ from the setters they feed: docMapType sets the
                    // primary measurement name, uploadStatusId the label, the prefixed
                    // lastModified the loaded time, liveId the version and cottonModulesDownloaded
                    // the synced flag.
                    fieldOperationEntity.setPrimaryMeasurementName(query.isNull(columnIndexOrThrow27) ? null : query.getString(columnIndexOrThrow27));
                    fieldOperationEntity.setLabel(query.isNull(columnIndexOrThrow28) ? null : query.getString(columnIndexOrThrow28));
                    Long lastModified = query.isNull(columnIndexOrThrow29) ? null : Long.valueOf(query.getLong(columnIndexOrThrow29));
                    converters.dateConverter.getClass();
                    fieldOperationEntity.setLoadedTime(DateConverter.toDateTime(lastModified));
                    fieldOperationEntity.setVersion(query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30));
                    // A NULL in this flag column reads as 0, so synced becomes false.
                    fieldOperationEntity.setSynced(query.getInt(columnIndexOrThrow31) != 0);
                    // The area is null when both its unit and value columns were NULL.
                    fieldOperationEntity.setArea(simpleUnitValue);
                }
                FieldOperationSummary fieldOperationSummary;
                // The summary part spans 31 columns, from analysis-id through averageDepthUnit.
                if (query.isNull(columnIndexOrThrow34) && query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)
                        && query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39)
                        && query.isNull(columnIndexOrThrow40) && query.isNull(columnIndexOrThrow41) && query.isNull(columnIndexOrThrow42)
                        && query.isNull(columnIndexOrThrow43) && query.isNull(columnIndexOrThrow44) && query.isNull(columnIndexOrThrow45)
                        && query.isNull(columnIndexOrThrow46) && query.isNull(columnIndexOrThrow47) && query.isNull(columnIndexOrThrow48)
                        && query.isNull(columnIndexOrThrow49) && query.isNull(columnIndexOrThrow50) && query.isNull(columnIndexOrThrow51)
                        && query.isNull(columnIndexOrThrow52) && query.isNull(columnIndexOrThrow53) && query.isNull(columnIndexOrThrow54)
                        && query.isNull(columnIndexOrThrow55) && query.isNull(columnIndexOrThrow56) && query.isNull(columnIndexOrThrow57)
                        && query.isNull(columnIndexOrThrow58) && query.isNull(columnIndexOrThrow59) && query.isNull(columnIndexOrThrow60)
                        && query.isNull(columnIndexOrThrow61) && query.isNull(columnIndexOrThrow62) && query.isNull(columnIndexOrThrow63)
                        && query.isNull(columnIndexOrThrow64)) {
                    fieldOperationSummary = null;
                } else {
                    fieldOperationSummary = new FieldOperationSummary();
                    // The summary's own id comes from the prefixed analysis-id column, not from
                    // the operation's id column.
                    fieldOperationSummary.setOperationId(query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34));
                    fieldOperationSummary.setFieldOperationId(query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35));
                    fieldOperationSummary.setOperationType(query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36));
                    fieldOperationSummary.setSummaryProductName(query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37));
                    // Numeric summary columns are read with getDouble and no null check, so a NULL
                    // becomes 0.0; only the text columns keep null.
                    fieldOperationSummary.setAreaValue(query.getDouble(columnIndexOrThrow38));
                    fieldOperationSummary.setAreaUnit(query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39));
                    Long lastOperationDate = query.isNull(columnIndexOrThrow40) ? null : Long.valueOf(query.getLong(columnIndexOrThrow40));
                    converters.dateConverter.getClass();
                    // As with the operation dates, a NULL lastOperationDate reaches toDateTime as
                    // null.
                    fieldOperationSummary.setLastOperationDate(DateConverter.toDateTime(lastOperationDate));
                    fieldOperationSummary.setTotalMaterialUnit(query.isNull(columnIndexOrThrow41) ? null : query.getString(columnIndexOrThrow41));
                    fieldOperationSummary.setAverageMaterialUnit(query.isNull(columnIndexOrThrow42) ? null : query.getString(columnIndexOrThrow42));
                    fieldOperationSummary.setTotalMaterialValue(query.getDouble(columnIndexOrThrow43));
                    fieldOperationSummary.setTotalMaterialSliceValue(query.getDouble(columnIndexOrThrow44));
                    fieldOperationSummary.setAreaSliceValue(query.getDouble(columnIndexOrThrow45));
                    fieldOperationSummary.setWeightedSpeed(query.getDouble(columnIndexOrThrow46));
                    fieldOperationSummary.setWeightedSpeedUnit(query.isNull(columnIndexOrThrow47) ? null : query.getString(columnIndexOrThrow47));
                    // The hideRecord column feeds setEnabled: any nonzero value sets it true, zero
                    // or NULL sets it false.
                    fieldOperationSummary.setEnabled(query.getInt(columnIndexOrThrow48) != 0);
                    // compositeProductName feeds setProductName, separate from the
                    // summaryProductName set above.
                    fieldOperationSummary.setProductName(query.isNull(columnIndexOrThrow49) ? null : query.getString(columnIndexOrThrow49));
                    fieldOperationSummary.setAverageYieldUnit(query.isNull(columnIndexOrThrow50) ? null : query.getString(columnIndexOrThrow50));
                    fieldOperationSummary.setTotalMoisture(query.getDouble(columnIndexOrThrow51));
                    fieldOperationSummary.setTotalYield(query.getDouble(columnIndexOrThrow52));
                    fieldOperationSummary.setTotalYieldUnit(query.isNull(columnIndexOrThrow53) ? null : query.getString(columnIndexOrThrow53));
                    fieldOperationSummary.setWetMass(query.getDouble(columnIndexOrThrow54));
                    fieldOperationSummary.setWetMassUnit(query.isNull(columnIndexOrThrow55) ? null : query.getString(columnIndexOrThrow55));
                    fieldOperationSummary.setAverageWetMassUnit(query.isNull(columnIndexOrThrow56) ? null : query.getString(columnIndexOrThrow56));
                    fieldOperationSummary.setPassName(query.isNull(columnIndexOrThrow57) ? null : query.getString(columnIndexOrThrow57));
                    fieldOperationSummary.setProductAreaValue(query.getDouble(columnIndexOrThrow58));
                    fieldOperationSummary.setProductAreaUnit(query.isNull(columnIndexOrThrow59) ? null : query.getString(columnIndexOrThrow59));
                    fieldOperationSummary.setProductTotalMaterial(query.getDouble(columnIndexOrThrow60));
                    fieldOperationSummary.setProductTotalMaterialUnit(query.isNull(columnIndexOrThrow61) ? null : query.getString(columnIndexOrThrow61));
                    fieldOperationSummary.setProductAverageMaterialUnit(query.isNull(columnIndexOrThrow62) ? null : query.getString(columnIndexOrThrow62));
                    fieldOperationSummary.setWeightedDepth(query.getDouble(columnIndexOrThrow63));
                    fieldOperationSummary.setAverageDepthUnit(query.isNull(columnIndexOrThrow64) ? null : query.getString(columnIndexOrThrow64));
                }
                // Written as an OR of non-null checks, this is the same rule as for the other
                // parts: the boundary is built when at least one of its 18 columns holds a value.
                if (!query.isNull(columnIndexOrThrow65) || !query.isNull(columnIndexOrThrow66) || !query.isNull(columnIndexOrThrow67)
                        || !query.isNull(columnIndexOrThrow68) || !query.isNull(columnIndexOrThrow69) || !query.isNull(columnIndexOrThrow70)
                        || !query.isNull(columnIndexOrThrow71) || !query.isNull(columnIndexOrThrow72) || !query.isNull(columnIndexOrThrow73)
                        || !query.isNull(columnIndexOrThrow74) || !query.isNull(columnIndexOrThrow75) || !query.isNull(columnIndexOrThrow76)
                        || !query.isNull(columnIndexOrThrow77) || !query.isNull(columnIndexOrThrow78) || !query.isNull(columnIndexOrThrow79)
                        || !query.isNull(columnIndexOrThrow80) || !query.isNull(columnIndexOrThrow81) || !query.isNull(columnIndexOrThrow82)) {
                    String boundaryServerId = query.isNull(columnIndexOrThrow65) ? null : query.getString(columnIndexOrThrow65);
                    String boundaryOrgId = query.isNull(columnIndexOrThrow66) ? null : query.getString(columnIndexOrThrow66);
                    String boundaryFieldId = query.isNull(columnIndexOrThrow67) ? null : query.getString(columnIndexOrThrow67);
                    String boundaryName = query.isNull(columnIndexOrThrow68) ? null : query.getString(columnIndexOrThrow68);
                    String sourceType = query.isNull(columnIndexOrThrow69) ? null : query.getString(columnIndexOrThrow69);
                    // Unlike the other timestamps, createdTime has no null check, so toDateTime
                    // always gets a non-null Long here; a NULL column reads as 0.
                    Long createdTime = query.getLong(columnIndexOrThrow70);
                    converters.dateConverter.getClass();
                    DateTime created = DateConverter.toDateTime(createdTime);
                    Long boundaryModifiedTime = query.isNull(columnIndexOrThrow71) ? null : Long.valueOf(query.getLong(columnIndexOrThrow71));
                    converters.dateConverter.getClass();
                    DateTime modified = DateConverter.toDateTime(boundaryModifiedTime);
                    // The three boundary flags use getInt with no null check, so NULL reads as
                    // false.
                    boolean boundaryArchived = query.getInt(columnIndexOrThrow72) != 0;
                    boolean isActive = query.getInt(columnIndexOrThrow73) != 0;
                    boolean isIrrigated = query.getInt(columnIndexOrThrow74) != 0;
                    DoubleMeasurement area;
                    // Area and workable area are each built when either their value or unit is
                    // present, and a missing value reads as 0.0. For example, a NULL value with a
                    // set unit gives a measurement of 0.0 in that unit.
                    if (query.isNull(columnIndexOrThrow75) && query.isNull(columnIndexOrThrow76)) {
                        area = null;
                    } else {
                        double areaValue = query.getDouble(columnIndexOrThrow75);
                        String areaUnit = query.isNull(columnIndexOrThrow76) ? null : query.getString(columnIndexOrThrow76);
                        area = new DoubleMeasurement(areaValue, areaUnit);
                    }
                    DoubleMeasurement workableArea;
                    if (query.isNull(columnIndexOrThrow77) && query.isNull(columnIndexOrThrow78)) {
                        workableArea = null;
                    } else {
                        double workableAreaValue = query.getDouble(columnIndexOrThrow77);
                        String workableAreaUnit = query.isNull(columnIndexOrThrow78) ? null : query.getString(columnIndexOrThrow78);
                        workableArea = new DoubleMeasurement(workableAreaValue, workableAreaUnit);
                    }
                    Extent extent;
                    // The extent is built when any of its four coordinates is present, and missing
                    // ones read as 0.0. For example, only a top-left latitude of 45.5 gives
                    // corners (45.5, 0.0) and (0.0, 0.0).
                    if (query.isNull(columnIndexOrThrow79) && query.isNull(columnIndexOrThrow80)
                            && query.isNull(columnIndexOrThrow81) && query.isNull(columnIndexOrThrow82)) {
                        extent = null;
                    } else {
                        double topLeftLat = query.getDouble(columnIndexOrThrow79);
                        double topLeftLon = query.getDouble(columnIndexOrThrow80);
                        // Point takes latitude before longitude, matching the column pairs.
                        Point topLeft = new Point(topLeftLat, topLeftLon);
                        double bottomRightLat = query.getDouble(columnIndexOrThrow81);
                        double bottomRightLon = query.getDouble(columnIndexOrThrow82);
                        Point bottomRight = new Point(bottomRightLat, bottomRightLon);
                        extent = new Extent(topLeft, bottomRight);
                    }
                    // The constructor takes the three flags after the extent rather than in column
                    // order, so this argument order must follow BoundaryEntity, not the query.
                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, created, modified, area, workableArea, extent, boundaryArchived, isActive, isIrrigated);
                }
                // A model is created for any row, even when all four parts came out null; an
                // all-NULL row gives a FieldSummaryModel whose four members are null.
                bundle = new FieldSummaryModel();
                bundle.setFieldEntity(fieldEntity);
                bundle.setFieldOperationEntity(fieldOperationEntity);
                bundle.setSummaryAnalysisEntity(fieldOperationSummary);
                bundle.setBoundaryEntity(boundaryEntity);
            }
        } finally {
            // This close runs on success and on any exception; the statement is not released here,
            // so the callable can be called again.
            query.close();
        }
        // Null when the query produced no row.
        return bundle;
    }

}
