/*
 * Loads one field-operation summary from a prepared Room query whenever it is called as a
 * Callable. call() runs the statement against the DAO's database and resolves every column index
 * up front. If a first row exists, it builds a FieldOperationSummary2 by copying plain columns and
 * passing dates, the status string and JSON-array columns through converters held on the DAO. This
 * object owns the query: call() closes each cursor but leaves the statement as it is, so call()
 * can run again, and the statement is released only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import app.model.FieldOperationSummary2;
import com.wellatec.myoperations.data.pojo.SimpleUnitValue;
import androidx.room.util.CursorUtil;
import app.time.DateConverter;
import app.status.EnumConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FieldOperationLoader3 implements Callable<FieldOperationSummary2> {
    /**
     * Query run by every call(); it is not changed here and is released only by finalize().
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies the database handle and the converter instances used to decode stored columns.
     */
    public final FieldOperationDao dao;

    public FieldOperationLoader3(FieldOperationDao fieldOperationDao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = fieldOperationDao;
        this.statement = roomSqlQuery;
    }

    /**
     * Reads the first row of the query, or returns null when the query has no rows.
     */
    @Override
    public final FieldOperationSummary2 call() {
        FieldOperationSummary2 fieldOperationSummary2;
        SimpleUnitValue simpleUnitValue;
        FieldOperationSummary2 fieldOperationSummary22;
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        Cursor queryNoExtras = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // All indexes are resolved before any row is read, so a result set missing one of
            // these names throws IllegalArgumentException even when it has no rows.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "orgId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "fieldId");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "isActiveFieldOp");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "type");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "adaptMachineType");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "cropSeason");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "modifiedTime");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "startDate");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "endDate");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "cropName");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "product");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "varieties");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "measurementTypes");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "fieldOperationMachines");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "fieldOperationObneRio");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "eventMeasurements");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "docMapType");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "uploadStatusId");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "fieldOperation-lastModified");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "liveId");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "cottonModulesDownloaded");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "unit");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(queryNoExtras, "value");
            // Only the first row is mapped and any further rows are ignored; an empty result makes
            // call() return null.
            if (queryNoExtras.moveToFirst()) {
                // Area is stored as two columns and stays null only when unit and value are both
                // NULL. Example: unit 'ha' with value 12.5 gives a SimpleUnitValue holding 'ha'
                // and 12.5, and unit NULL with value 3 still creates one, with a null unit.
                if (queryNoExtras.isNull(columnIndex23) && queryNoExtras.isNull(columnIndex24)) {
                    simpleUnitValue = null;
                } else {
                    simpleUnitValue = new SimpleUnitValue();
                    simpleUnitValue.setUnit(queryNoExtras.isNull(columnIndex23) ? null : queryNoExtras.getString(columnIndex23));
                    simpleUnitValue.setValue(queryNoExtras.getDouble(columnIndex24));
                }
                fieldOperationSummary2 = new FieldOperationSummary2();
                fieldOperationSummary2.setId(queryNoExtras.isNull(columnIndex) ? null : queryNoExtras.getString(columnIndex));
                fieldOperationSummary2.setOrgId(queryNoExtras.isNull(columnIndex2) ? null : queryNoExtras.getString(columnIndex2));
                fieldOperationSummary2.setFieldId(queryNoExtras.isNull(columnIndex3) ? null : queryNoExtras.getString(columnIndex3));
                // Dereferences the DAO's status converter, so a null converter fails with
                // NullPointerException; the conversion itself is a static EnumConverter call on
                // the isActiveFieldOp text.
                this.dao.activeStatusConverter.getClass();
                fieldOperationSummary2.setLiveStatus(EnumConverter.fromString(queryNoExtras.isNull(columnIndex4) ? null : queryNoExtras.getString(columnIndex4)));
                fieldOperationSummary2.setOperationType(queryNoExtras.isNull(columnIndex5) ? null : queryNoExtras.getString(columnIndex5));
                fieldOperationSummary2.setAdaptMachineType(queryNoExtras.isNull(columnIndex6) ? null : queryNoExtras.getString(columnIndex6));
                fieldOperationSummary2.setCropSeason(queryNoExtras.isNull(columnIndex7) ? null : queryNoExtras.getString(columnIndex7));
                // The modifiedTime, startDate, endDate and lastModified columns are each read as a
                // Long, with SQL NULL kept as null, before DateConverter.toDateTime turns them
                // into date-time values.
                Long valueOf = queryNoExtras.isNull(columnIndex8) ? null : Long.valueOf(queryNoExtras.getLong(columnIndex8));
                DateConverter dateConverter = this.dao.dateConverter;
                // Same null guard as above, here for the date converter whose static toDateTime
                // calls follow.
                dateConverter.getClass();
                fieldOperationSummary2.setModifiedTime(DateConverter.toDateTime(valueOf));
                Long valueOf2 = queryNoExtras.isNull(columnIndex9) ? null : Long.valueOf(queryNoExtras.getLong(columnIndex9));
                fieldOperationSummary2.setStartDate(DateConverter.toDateTime(valueOf2));
                Long valueOf3 = queryNoExtras.isNull(columnIndex10) ? null : Long.valueOf(queryNoExtras.getLong(columnIndex10));
                fieldOperationSummary2.setEndDate(DateConverter.toDateTime(valueOf3));
                fieldOperationSummary2.setCropName(queryNoExtras.isNull(columnIndex11) ? null : queryNoExtras.getString(columnIndex11));
                String string = queryNoExtras.isNull(columnIndex12) ? null : queryNoExtras.getString(columnIndex12);
                // product, varieties, measurementTypes, machines, fieldOperationObneRio and
                // eventMeasurements are stored as strings, and each goes through its own converter
                // instance on the DAO; a NULL column hands null to that converter.
                fieldOperationSummary2.setProduct(this.dao.productConverter.parseProduct(string));
                String string2 = queryNoExtras.isNull(columnIndex13) ? null : queryNoExtras.getString(columnIndex13);
                fieldOperationSummary2.setVarieties(this.dao.varietyConverter.fromJsonArray(string2));
                String string3 = queryNoExtras.isNull(columnIndex14) ? null : queryNoExtras.getString(columnIndex14);
                fieldOperationSummary2.setMeasurementTypes(this.dao.measurementTypeConverter.fromJsonArray(string3));
                String string4 = queryNoExtras.isNull(columnIndex15) ? null : queryNoExtras.getString(columnIndex15);
                fieldOperationSummary2.setFieldOperationMachines(this.dao.machineConverter.fromJsonArray(string4));
                String string5 = queryNoExtras.isNull(columnIndex16) ? null : queryNoExtras.getString(columnIndex16);
                fieldOperationSummary2.setFieldOperationObneRio(this.dao.workNoteConverter.fromJsonArray(string5));
                String string6 = queryNoExtras.isNull(columnIndex17) ? null : queryNoExtras.getString(columnIndex17);
                fieldOperationSummary2.setEventMeasurements(this.dao.eventMeasurementConverter.fromJsonArray(string6));
                // Several column names differ from the setters they fill: docMapType goes to
                // primaryMeasurementName, uploadStatusId to label, fieldOperation-lastModified to
                // loadedTime and liveId to version.
                fieldOperationSummary2.setPrimaryMeasurementName(queryNoExtras.isNull(columnIndex18) ? null : queryNoExtras.getString(columnIndex18));
                fieldOperationSummary2.setLabel(queryNoExtras.isNull(columnIndex19) ? null : queryNoExtras.getString(columnIndex19));
                Long valueOf4 = queryNoExtras.isNull(columnIndex20) ? null : Long.valueOf(queryNoExtras.getLong(columnIndex20));
                fieldOperationSummary2.setLoadedTime(DateConverter.toDateTime(valueOf4));
                fieldOperationSummary2.setVersion(queryNoExtras.isNull(columnIndex21) ? null : queryNoExtras.getString(columnIndex21));
                // cottonModulesDownloaded is read as an integer, and any non-zero value sets
                // synced to true; for example, 1 gives true and 0 gives false.
                fieldOperationSummary2.setSynced(queryNoExtras.getInt(columnIndex22) != 0);
                // The area built before the summary is attached last and may be null.
                fieldOperationSummary2.setArea(simpleUnitValue);
                fieldOperationSummary22 = fieldOperationSummary2;
            } else {
                fieldOperationSummary22 = null;
            }
            return fieldOperationSummary22;
        } finally {
            queryNoExtras.close();
        }
    }

    /**
     * Returns the query to Room's pool once this loader is collected; because call() never
     * releases it, the loader can be invoked repeatedly until then.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
