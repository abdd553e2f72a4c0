/*
 * Turns one LorneTroEntity row back into an entity for a LorneTroDaoImpl query, including two
 * embedded rate measurements, a JSON crop list and two timestamps. call() resolves all sixteen
 * column indexes, builds the optional solution and carrier rates first, then fills the entity
 * through setters and direct fields. The cursor is closed after each call, but the bound query is
 * held until the callable is finalized, so the callable can be invoked repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import app.time.DateConverter;
import app.database.migrations.DoubleMeasurement;
import app.model.LorneTroEntity;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Reads at most one LorneTroEntity from the query's first row and returns null when the cursor has
 * no rows.
 */
public final class LorneTroCallable implements Callable<LorneTroEntity> {

    /**
     * Provides the database plus the date and string-list converters used by call().
     */
    public final LorneTroDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public LorneTroCallable(LorneTroDaoImpl dao, RoomSQLiteQuery roomSqlQuery) {
        this.dao = dao;
        this.statement = roomSqlQuery;
    }

    @Override
    public final LorneTroEntity call() {
        // Stays null unless moveToFirst finds a row.
        LorneTroEntity result = null;
        Cursor srcCursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // All sixteen columns are looked up by name before moving the cursor, so a missing
            // column throws even when there is no row.
            int indLorneTroId = CursorUtil.getColumnIndexOrThrow(srcCursor, "lorneTroId");
            int indServerId = CursorUtil.getColumnIndexOrThrow(srcCursor, "serverId");
            int indOrgId = CursorUtil.getColumnIndexOrThrow(srcCursor, "orgId");
            int indName = CursorUtil.getColumnIndexOrThrow(srcCursor, "name");
            int indNote = CursorUtil.getColumnIndexOrThrow(srcCursor, "notes");
            int indSourceNode = CursorUtil.getColumnIndexOrThrow(srcCursor, "sourceNode");
            int indArchived = CursorUtil.getColumnIndexOrThrow(srcCursor, "archived");
            int indCreatedTime = CursorUtil.getColumnIndexOrThrow(srcCursor, "createdTime");
            int indModifiedTime = CursorUtil.getColumnIndexOrThrow(srcCursor, "modifiedTime");
            int indMaterialClassification = CursorUtil.getColumnIndexOrThrow(srcCursor, "materialClassification");
            int indTargetCrops = CursorUtil.getColumnIndexOrThrow(srcCursor, "targetCrops");
            int indLocalCarrier = CursorUtil.getColumnIndexOrThrow(srcCursor, "localCarrierId");
            int indSolutionRateValue = CursorUtil.getColumnIndexOrThrow(srcCursor, "solution_rate_value");
            int indSolutionRateUnit = CursorUtil.getColumnIndexOrThrow(srcCursor, "solution_rate_unit");
            int indCarrierRateValue = CursorUtil.getColumnIndexOrThrow(srcCursor, "carrier_rate_value");
            int indCarrierRateUnit = CursorUtil.getColumnIndexOrThrow(srcCursor, "carrier_rate_unit");
            if (srcCursor.moveToFirst()) {
                // An embedded rate is absent only when both of its columns are null.
                DoubleMeasurement solutionRate;
                if (srcCursor.isNull(indSolutionRateValue) && srcCursor.isNull(indSolutionRateUnit)) {
                    solutionRate = null;
                } else {
                    // Reached when the value or the unit is present. For example, a row with value
                    // 2.5 and a NULL unit yields a DoubleMeasurement of 2.5 with a null unit.
                    double solutionRateValue = srcCursor.getDouble(indSolutionRateValue);
                    String unit;
                    if (srcCursor.isNull(indSolutionRateUnit)) {
                        unit = null;
                    } else {
                        unit = srcCursor.getString(indSolutionRateUnit);
                    }
                    solutionRate = new DoubleMeasurement(solutionRateValue, unit);
                }
                DoubleMeasurement carrierRate;
                if (srcCursor.isNull(indCarrierRateValue) && srcCursor.isNull(indCarrierRateUnit)) {
                    carrierRate = null;
                } else {
                    // Same rule as the solution rate, applied to the carrier_rate_value and
                    // carrier_rate_unit columns.
                    double carrierRateValue = srcCursor.getDouble(indCarrierRateValue);
                    String carrierRateUnit;
                    if (srcCursor.isNull(indCarrierRateUnit)) {
                        carrierRateUnit = null;
                    } else {
                        carrierRateUnit = srcCursor.getString(indCarrierRateUnit);
                    }
                    carrierRate = new DoubleMeasurement(carrierRateValue, carrierRateUnit);
                }
                LorneTroEntity lorneTroEntity = new LorneTroEntity();
                String lorneTroId = srcCursor.isNull(indLorneTroId) ? null : srcCursor.getString(indLorneTroId);
                lorneTroEntity.setUuid(lorneTroId);
                String serverId = srcCursor.isNull(indServerId) ? null : srcCursor.getString(indServerId);
                // The serverId column is stored in the orgUniqueId field.
                lorneTroEntity.orgUniqueId = serverId;
                String orgId = srcCursor.isNull(indOrgId) ? null : srcCursor.getString(indOrgId);
                lorneTroEntity.setOrgId(orgId);
                String name = srcCursor.isNull(indName) ? null : srcCursor.getString(indName);
                lorneTroEntity.setName(name);
                String notes = srcCursor.isNull(indNote) ? null : srcCursor.getString(indNote);
                lorneTroEntity.notes = notes;
                String sourceNode = srcCursor.isNull(indSourceNode) ? null : srcCursor.getString(indSourceNode);
                lorneTroEntity.setSourceNode(sourceNode);
                // Stored as an integer: 1 or any other nonzero value reads as true, and 0 reads as
                // false.
                int archived = srcCursor.getInt(indArchived);
                lorneTroEntity.archived = archived != 0;
                // Both timestamps are read as longs and converted with the static
                // DateConverter.fromTimestamp.
                long createdTime = srcCursor.getLong(indCreatedTime);
                DateConverter dateConverter = this.dao.dateConverter;
                dateConverter.getClass();
                lorneTroEntity.setCreatedTime(DateConverter.fromTimestamp(Long.valueOf(createdTime)));
                long modifiedTime = srcCursor.getLong(indModifiedTime);
                lorneTroEntity.setModifiedTime(DateConverter.fromTimestamp(Long.valueOf(modifiedTime)));
                String materialClassification = srcCursor.isNull(indMaterialClassification) ? null : srcCursor.getString(indMaterialClassification);
                lorneTroEntity.setMaterialClassification(materialClassification);
                String targetCropsJson = srcCursor.isNull(indTargetCrops) ? null : srcCursor.getString(indTargetCrops);
                // The crops column holds a JSON array that the DAO's string-list converter parses
                // into the List assigned below.
                List targetCrops = this.dao.stringListConverter.fromJsonArray(targetCropsJson);
                lorneTroEntity.targetCrops = targetCrops;
                String localId = srcCursor.isNull(indLocalCarrier) ? null : srcCursor.getString(indLocalCarrier);
                lorneTroEntity.setLocalCarrierId(localId);
                // The rates built before the entity are attached last; either one may be null.
                lorneTroEntity.solutionRate = solutionRate;
                lorneTroEntity.carrierRate = carrierRate;
                result = lorneTroEntity;
            }
            return result;
        } finally {
            // The cursor closes on every path, but the query stays bound so the next call reruns
            // it.
            srcCursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool only when this callable is finalized.
        this.statement.release();
    }
}
