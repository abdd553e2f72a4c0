/*
 * Turns each row of a paged Room query into a FieldOperationWithEmbeds that pairs a
 * field-operation summary with its field and that field's boundary. The superclass holds the query
 * and database, and convertRows is the hook that maps a cursor to the list of page items. Column
 * positions are looked up once by name, then each row is read in three nested groups: id through
 * value fill the summary, organizationId through the extent columns fill the field, and
 * boundary-serverId through the extent columns fill the boundary inside it. Converters held by the
 * DAO passed to the constructor turn stored JSON, product text and Long timestamps into typed
 * values.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.BoundaryEntity;
import app.model.FieldEntity;
import app.model.FieldOperationSummary2;
import app.database.migrations.DoubleMeasurement;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldOperationWithEmbeds;
import com.wellatec.myoperations.data.pojo.FieldWithBoundary;
import com.wellatec.myoperations.data.pojo.Point;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;

import app.status.EnumConverter;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import pagingsource.LimitOffsetPagingSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Keeps no state of its own besides the converters DAO; the query, database and remaining
 * constructor arguments are held by the superclass.
 */
public final class FieldOperationEmbedsMapper extends LimitOffsetPagingSource<FieldOperationWithEmbeds> {
    /**
     * DAO whose converter fields (dates, product, JSON arrays for varieties, machines, guidance
     * lines and others) are read inside convertRows for every row, so it must be non-null before
     * any page is loaded.
     */
    public final FieldOperationDao converters;

    /**
     * Forwards the query, database and trailing string arguments to the superclass unchanged and
     * keeps the DAO for convertRows.
     */
    public FieldOperationEmbedsMapper(FieldOperationDao converters, RoomSQLiteQuery roomSQLiteQuery2, RoomDatabase roomDatabase2, String... strArr) {
        super(roomSQLiteQuery2, roomDatabase2, strArr);
        this.converters = converters;
    }

    /**
     * Produces one element per remaining cursor row, in cursor order; the list is empty when the
     * cursor has no rows left to visit.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Each lookup throws if the result set lacks that exact column name, so any query feeding
        // this source must select all 51 columns under these aliases, including prefixed ones such
        // as boundary-serverId and area-value.
        int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "fieldId");
        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "isActiveFieldOp");
        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "adaptMachineType");
        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "cropSeason");
        int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedTime");
        int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        int columnIndex11 = CursorUtil.getColumnIndexOrThrow(cursor, "cropName");
        int columnIndex12 = CursorUtil.getColumnIndexOrThrow(cursor, "product");
        int columnIndex13 = CursorUtil.getColumnIndexOrThrow(cursor, "varieties");
        int columnIndex14 = CursorUtil.getColumnIndexOrThrow(cursor, "measurementTypes");
        int columnIndex15 = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationMachines");
        int columnIndex16 = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperationObneRio");
        int columnIndex17 = CursorUtil.getColumnIndexOrThrow(cursor, "eventMeasurements");
        int columnIndex18 = CursorUtil.getColumnIndexOrThrow(cursor, "docMapType");
        int columnIndex19 = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatusId");
        // Prefixed aliases such as fieldOperation-lastModified, field-lastModified and
        // boundary-modifiedTime keep similar timestamp columns of the three joined groups apart.
        int columnIndex20 = CursorUtil.getColumnIndexOrThrow(cursor, "fieldOperation-lastModified");
        int columnIndex21 = CursorUtil.getColumnIndexOrThrow(cursor, "liveId");
        int columnIndex22 = CursorUtil.getColumnIndexOrThrow(cursor, "cottonModulesDownloaded");
        int columnIndex23 = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
        int columnIndex24 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
        // Columns from here to the end belong to the field group; from boundary-serverId onward
        // they also form the nested boundary group.
        int columnIndex25 = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        int columnIndex26 = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
        int columnIndex27 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndex28 = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
        int columnIndex29 = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
        int columnIndex30 = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
        int columnIndex31 = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
        int columnIndex32 = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
        int columnIndex33 = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
        int columnIndex34 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
        int columnIndex35 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
        int columnIndex36 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
        int columnIndex37 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
        int columnIndex38 = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
        int columnIndex39 = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
        int columnIndex40 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
        int columnIndex41 = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
        int columnIndex42 = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
        int columnIndex43 = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
        int columnIndex44 = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
        int columnIndex45 = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
        int columnIndex46 = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
        int columnIndex47 = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
        int columnIndex48 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
        int columnIndex49 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
        int columnIndex50 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
        int columnIndex51 = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");
        // getCount() only presizes the list; the loop still advances from wherever the cursor
        // currently sits and stops once moveToNext returns false.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // The same DAO converter instances are used for every row and every embedded group.
            FieldOperationDao fieldOperationConverters = this.converters;
            // Stays null unless at least one of the first 24 columns, id through value, has a
            // value.
            FieldOperationSummary2 fieldOperationSummary2 = null;
            // An embedded entity stays null when all of its columns are null
            if (!(cursor.isNull(columnIndex) && cursor.isNull(columnIndex2) && cursor.isNull(columnIndex3) && cursor.isNull(columnIndex4) && cursor.isNull(columnIndex5) && cursor.isNull(columnIndex6) && cursor.isNull(columnIndex7) && cursor.isNull(columnIndex8) && cursor.isNull(columnIndex9) && cursor.isNull(columnIndex10) && cursor.isNull(columnIndex11) && cursor.isNull(columnIndex12) && cursor.isNull(columnIndex13) && cursor.isNull(columnIndex14) && cursor.isNull(columnIndex15) && cursor.isNull(columnIndex16) && cursor.isNull(columnIndex17) && cursor.isNull(columnIndex18) && cursor.isNull(columnIndex19) && cursor.isNull(columnIndex20) && cursor.isNull(columnIndex21) && cursor.isNull(columnIndex22) && cursor.isNull(columnIndex23) && cursor.isNull(columnIndex24))) {
                String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                SimpleUnitValue simpleUnitValue = null;
                String string2 = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String string3 = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                String string4 = cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4);
                // getClass() here only forces a NullPointerException when activeStatusConverter is
                // null; the live status itself is decoded later by the static
                // EnumConverter.toLiveStatus.
                fieldOperationConverters.activeStatusConverter.getClass();
                String string5 = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                String string6 = cursor.isNull(columnIndex6) ? null : cursor.getString(columnIndex6);
                String string7 = cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7);
                Long valueOf = cursor.isNull(columnIndex8) ? null : Long.valueOf(cursor.getLong(columnIndex8));
                DateConverter dateConverter = fieldOperationConverters.dateConverter;
                // Same null guard on the date converter; toDateTime is called statically, so the
                // instance is not otherwise used.
                dateConverter.getClass();
                DateTime dateTime = DateConverter.toDateTime(valueOf);
                Long valueOf2 = cursor.isNull(columnIndex9) ? null : Long.valueOf(cursor.getLong(columnIndex9));
                dateConverter.getClass();
                DateTime dateTime2 = DateConverter.toDateTime(valueOf2);
                Long valueOf3 = cursor.isNull(columnIndex10) ? null : Long.valueOf(cursor.getLong(columnIndex10));
                dateConverter.getClass();
                DateTime dateTime3 = DateConverter.toDateTime(valueOf3);
                String string8 = cursor.isNull(columnIndex11) ? null : cursor.getString(columnIndex11);
                // Product text and the JSON array columns are decoded by the DAO's converters; the
                // null-or-string argument means each converter receives null for a SQL NULL
                // column.
                com.wellatec.api.axiom.generated.v3.Product fromString = fieldOperationConverters.productConverter.parseProduct(cursor.isNull(columnIndex12) ? null : cursor.getString(columnIndex12));
                ArrayList fromString2 = fieldOperationConverters.varietyConverter.fromJsonArray(cursor.isNull(columnIndex13) ? null : cursor.getString(columnIndex13));
                ArrayList fromString3 = fieldOperationConverters.measurementTypeConverter.fromJsonArray(cursor.isNull(columnIndex14) ? null : cursor.getString(columnIndex14));
                ArrayList fromString4 = fieldOperationConverters.machineConverter.fromJsonArray(cursor.isNull(columnIndex15) ? null : cursor.getString(columnIndex15));
                ArrayList fromString5 = fieldOperationConverters.workNoteConverter.fromJsonArray(cursor.isNull(columnIndex16) ? null : cursor.getString(columnIndex16));
                ArrayList fromString6 = fieldOperationConverters.eventMeasurementConverter.fromJsonArray(cursor.isNull(columnIndex17) ? null : cursor.getString(columnIndex17));
                String string9 = cursor.isNull(columnIndex18) ? null : cursor.getString(columnIndex18);
                String string10 = cursor.isNull(columnIndex19) ? null : cursor.getString(columnIndex19);
                Long valueOf4 = cursor.isNull(columnIndex20) ? null : Long.valueOf(cursor.getLong(columnIndex20));
                dateConverter.getClass();
                DateTime dateTime4 = DateConverter.toDateTime(valueOf4);
                String string11 = cursor.isNull(columnIndex21) ? null : cursor.getString(columnIndex21);
                // The integer flag is true for any nonzero value, e.g. 1 or 2, and false for 0; it
                // later feeds setSynced.
                boolean z = cursor.getInt(columnIndex22) != 0;
                // Area is created when either its unit or its value column is set, so a row with a
                // unit but no value still gets a SimpleUnitValue; with both null, setArea receives
                // null.
                if (!cursor.isNull(columnIndex23) || !cursor.isNull(columnIndex24)) {
                    SimpleUnitValue simpleUnitValue2 = new SimpleUnitValue();
                    simpleUnitValue2.setUnit(cursor.isNull(columnIndex23) ? null : cursor.getString(columnIndex23));
                    simpleUnitValue2.setValue(cursor.getDouble(columnIndex24));
                    simpleUnitValue = simpleUnitValue2;
                }
                // Several setters take columns under different names: isActiveFieldOp becomes the
                // live status, type the operation type, docMapType the primary measurement name,
                // uploadStatusId the label, fieldOperation-lastModified the loaded time, liveId
                // the version and cottonModulesDownloaded the synced flag.
                FieldOperationSummary2 fieldOperationSummary22 = new FieldOperationSummary2();
                fieldOperationSummary22.setId(string);
                fieldOperationSummary22.setOrgId(string2);
                fieldOperationSummary22.setFieldId(string3);
                fieldOperationSummary22.setLiveStatus(EnumConverter.toLiveStatus(string4));
                fieldOperationSummary22.setOperationType(string5);
                fieldOperationSummary22.setAdaptMachineType(string6);
                fieldOperationSummary22.setCropSeason(string7);
                fieldOperationSummary22.setModifiedTime(dateTime);
                fieldOperationSummary22.setStartDate(dateTime2);
                fieldOperationSummary22.setEndDate(dateTime3);
                fieldOperationSummary22.setCropName(string8);
                fieldOperationSummary22.setProduct(fromString);
                fieldOperationSummary22.setVarieties(fromString2);
                fieldOperationSummary22.setMeasurementTypes(fromString3);
                fieldOperationSummary22.setFieldOperationMachines(fromString4);
                fieldOperationSummary22.setFieldOperationObneRio(fromString5);
                fieldOperationSummary22.setEventMeasurements(fromString6);
                fieldOperationSummary22.setPrimaryMeasurementName(string9);
                fieldOperationSummary22.setLabel(string10);
                fieldOperationSummary22.setLoadedTime(dateTime4);
                fieldOperationSummary22.setVersion(string11);
                fieldOperationSummary22.setSynced(z);
                fieldOperationSummary22.setArea(simpleUnitValue);
                fieldOperationSummary2 = fieldOperationSummary22;
            }
            FieldWithBoundary fieldWithBoundary = null;
            // The field check spans the boundary columns too, so a row whose field columns are all
            // null but whose boundary-name is set still yields a FieldEntity built from null
            // values, paired with that boundary.
            if (!(cursor.isNull(columnIndex25) && cursor.isNull(columnIndex26) && cursor.isNull(columnIndex27) && cursor.isNull(columnIndex28) && cursor.isNull(columnIndex29) && cursor.isNull(columnIndex30) && cursor.isNull(columnIndex31) && cursor.isNull(columnIndex32) && cursor.isNull(columnIndex33) && cursor.isNull(columnIndex34) && cursor.isNull(columnIndex35) && cursor.isNull(columnIndex36) && cursor.isNull(columnIndex37) && cursor.isNull(columnIndex38) && cursor.isNull(columnIndex39) && cursor.isNull(columnIndex40) && cursor.isNull(columnIndex41) && cursor.isNull(columnIndex42) && cursor.isNull(columnIndex43) && cursor.isNull(columnIndex44) && cursor.isNull(columnIndex45) && cursor.isNull(columnIndex46) && cursor.isNull(columnIndex47) && cursor.isNull(columnIndex48) && cursor.isNull(columnIndex49) && cursor.isNull(columnIndex50) && cursor.isNull(columnIndex51))) {
                String string12 = cursor.isNull(columnIndex25) ? null : cursor.getString(columnIndex25);
                String string13 = cursor.isNull(columnIndex26) ? null : cursor.getString(columnIndex26);
                String string14 = cursor.isNull(columnIndex27) ? null : cursor.getString(columnIndex27);
                // isArchived is true for any nonzero integer, false for 0.
                boolean z2 = cursor.getInt(columnIndex28) != 0;
                String string15 = cursor.isNull(columnIndex29) ? null : cursor.getString(columnIndex29);
                String string16 = cursor.isNull(columnIndex30) ? null : cursor.getString(columnIndex30);
                String string17 = cursor.isNull(columnIndex31) ? null : cursor.getString(columnIndex31);
                ArrayList fromString7 = fieldOperationConverters.guidanceLineConverter.fromJsonArray(cursor.isNull(columnIndex32) ? null : cursor.getString(columnIndex32));
                Long valueOf5 = cursor.isNull(columnIndex33) ? null : Long.valueOf(cursor.getLong(columnIndex33));
                DateConverter dateConverter2 = fieldOperationConverters.dateConverter;
                dateConverter2.getClass();
                // Constructor arguments are positional: organizationId, serverId, name,
                // isArchived, farmName, clientName, farmId, guidance lines, then the converted
                // field-lastModified; changing the reads above must keep this order.
                FieldEntity fieldEntity = new FieldEntity(string12, string13, string14, z2, string15, string16, string17, fromString7, DateConverter.toDateTime(valueOf5));
                BoundaryEntity boundaryEntity = null;
                // Boundary columns alone decide whether the boundary exists; when all 18 are null,
                // the field is paired with a null boundary.
                if (!(cursor.isNull(columnIndex34) && cursor.isNull(columnIndex35) && cursor.isNull(columnIndex36) && cursor.isNull(columnIndex37) && cursor.isNull(columnIndex38) && cursor.isNull(columnIndex39) && cursor.isNull(columnIndex40) && cursor.isNull(columnIndex41) && cursor.isNull(columnIndex42) && cursor.isNull(columnIndex43) && cursor.isNull(columnIndex44) && cursor.isNull(columnIndex45) && cursor.isNull(columnIndex46) && cursor.isNull(columnIndex47) && cursor.isNull(columnIndex48) && cursor.isNull(columnIndex49) && cursor.isNull(columnIndex50) && cursor.isNull(columnIndex51))) {
                    String string18 = cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34);
                    String string19 = cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35);
                    String string20 = cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36);
                    String string21 = cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37);
                    String string22 = cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38);
                    // Unlike the other timestamps, createdTime is read without an isNull branch,
                    // so the converter always receives a non-null Long.
                    Long valueOf6 = Long.valueOf(cursor.getLong(columnIndex39));
                    dateConverter2.getClass();
                    DateTime dateTime5 = DateConverter.toDateTime(valueOf6);
                    Long valueOf7 = cursor.isNull(columnIndex40) ? null : Long.valueOf(cursor.getLong(columnIndex40));
                    dateConverter2.getClass();
                    DateTime dateTime6 = DateConverter.toDateTime(valueOf7);
                    boolean z3 = cursor.getInt(columnIndex41) != 0;
                    boolean z4 = cursor.getInt(columnIndex42) != 0;
                    boolean z5 = cursor.getInt(columnIndex43) != 0;
                    // Each measurement exists when its value or its unit is set; the value goes
                    // first in the constructor, the unit second, and a missing unit stays null.
                    DoubleMeasurement doubleMeasurement = (cursor.isNull(columnIndex44) && cursor.isNull(columnIndex45)) ? null : new DoubleMeasurement(cursor.getDouble(columnIndex44), cursor.isNull(columnIndex45) ? null : cursor.getString(columnIndex45));
                    DoubleMeasurement doubleMeasurement2 = (cursor.isNull(columnIndex46) && cursor.isNull(columnIndex47)) ? null : new DoubleMeasurement(cursor.getDouble(columnIndex46), cursor.isNull(columnIndex47) ? null : cursor.getString(columnIndex47));
                    // The extent exists when any of its four coordinates is set; each Point takes
                    // latitude then longitude, top-left corner first and bottom-right second.
                    Extent extent = (cursor.isNull(columnIndex48) && cursor.isNull(columnIndex49) && cursor.isNull(columnIndex50) && cursor.isNull(columnIndex51)) ? null : new Extent(new Point(cursor.getDouble(columnIndex48), cursor.getDouble(columnIndex49)), new Point(cursor.getDouble(columnIndex50), cursor.getDouble(columnIndex51)));
                    // The three flags are read in archived, active, irrigated order but passed
                    // last, after the extent, in that same order.
                    boundaryEntity = new BoundaryEntity(string18, string19, string20, string21, string22, dateTime5, dateTime6, doubleMeasurement, doubleMeasurement2, extent, z3, z4, z5);
                }
                fieldWithBoundary = new FieldWithBoundary(fieldEntity, boundaryEntity);
            }
            // Every row adds exactly one wrapper, even when both embeds are null, so the list size
            // matches the number of rows read.
            FieldOperationWithEmbeds fieldOperationWithEmbeds = new FieldOperationWithEmbeds();
            fieldOperationWithEmbeds.setFieldOperation(fieldOperationSummary2);
            fieldOperationWithEmbeds.setFieldWithBoundary(fieldWithBoundary);
            arrayList.add(fieldOperationWithEmbeds);
        }
        return arrayList;
    }
}
