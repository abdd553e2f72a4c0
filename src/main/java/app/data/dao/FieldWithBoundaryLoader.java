/*
 * Runs a Room query once per call and turns each cursor row into a
 * FieldWithClientFarmBoundaryAndLastWorkType combining a field, its farm, its client, an optional
 * boundary and the last work type. Column indexes are resolved by name before any row is read, so
 * the query must expose every listed alias or call throws at once. Each row is read in a fixed
 * sequence: work type, field, farm, client, then the boundary, which is built only when at least
 * one of its columns holds a value. The cursor is closed at the end of every call, while the query
 * itself is kept until the loader is finalized, so the same loader can run repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.ClientEntity;
import app.model.FarmEntity;
import app.model.FieldEntity;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType;
import com.wellatec.myoperations.data.pojo.Point;
import app.time.DateConverter;
import machine.status.WorkType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Holds the DAO, whose database and converter fields call reads, and the already-bound query it
 * executes.
 */
public final class FieldWithBoundaryLoader implements Callable<List<FieldWithClientFarmBoundaryAndLastWorkType>> {
    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FieldWithBoundaryLoader(FieldDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<FieldWithClientFarmBoundaryAndLastWorkType> call() throws Exception {
        // Each call opens a fresh cursor on the DAO's database; the finally block closes it even
        // when a column lookup or conversion throws.
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            // getColumnIndexOrThrow fails when an alias is absent, so renaming or dropping any of
            // these columns in the query breaks call before the first row. The prefixes keep
            // same-named columns apart, for example name, farm_name, client_name and
            // boundary-name.
            int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int fieldFarmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
            int fieldClientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
            int fieldFarmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
            int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
            int farmOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_orgId");
            int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_id");
            int farmIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_isArchived");
            int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_name");
            int farmClientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_clientId");
            int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_id");
            int clientOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_orgId");
            int clientIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_isArchived");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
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
            int lastFieldOperationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastFieldOperationType");
            // Sized to the row count; an empty result gives an empty list, never null.
            List<FieldWithClientFarmBoundaryAndLastWorkType> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String lastFieldOperationType;
                // A null operation type is passed on to fromWorkName as null, and that method
                // decides what it maps to.
                if (cursor.isNull(lastFieldOperationTypeIndex)) {
                    lastFieldOperationType = null;
                } else {
                    lastFieldOperationType = cursor.getString(lastFieldOperationTypeIndex);
                }
                // getClass() throws NullPointerException if the DAO's converter field is unset;
                // the conversion itself runs through the static WorkType companion.
                this.dao.geoConverter.getClass();
                WorkType workType = WorkType.Companion.fromWorkName(lastFieldOperationType);
                String organizationId = cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex);
                String serverId = cursor.isNull(serverIdIndex) ? null : cursor.getString(serverIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // Booleans are stored as integers, so any non-zero value such as 1 or -1 reads as
                // true; unlike the string columns there is no null check here.
                boolean isArchived = cursor.getInt(isArchivedIndex) != 0;
                String fieldFarmName = cursor.isNull(fieldFarmNameIndex) ? null : cursor.getString(fieldFarmNameIndex);
                String fieldClientName = cursor.isNull(fieldClientNameIndex) ? null : cursor.getString(fieldClientNameIndex);
                String fieldFarmId = cursor.isNull(fieldFarmIdIndex) ? null : cursor.getString(fieldFarmIdIndex);
                String guidanceLineServerIdsJson = cursor.isNull(guidanceLineServerIdsIndex) ? null : cursor.getString(guidanceLineServerIdsIndex);
                // Guidance line ids are stored as a JSON array string and decoded by the DAO's
                // list converter; a null column is handed over as null.
                ArrayList guidanceLineServerIds = this.dao.listConverter.fromJsonArray(guidanceLineServerIdsJson);
                // Boxed so that a null timestamp reaches fromMillis as null instead of becoming 0.
                Long lastModified = cursor.isNull(lastModifiedIndex) ? null : Long.valueOf(cursor.getLong(lastModifiedIndex));
                this.dao.dateConverter.getClass();
                FieldEntity fieldEntity = new FieldEntity(organizationId, serverId, name, isArchived, fieldFarmName, fieldClientName, fieldFarmId, guidanceLineServerIds, DateConverter.fromMillis(lastModified));

                String farmOrgId = cursor.isNull(farmOrgIdIndex) ? null : cursor.getString(farmOrgIdIndex);
                String farmId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
                boolean farmArchived;
                // Same integer-to-boolean rule as the field flag: any non-zero value marks the
                // farm archived.
                if (cursor.getInt(farmIsArchivedIndex) != 0) {
                    farmArchived = true;
                } else {
                    farmArchived = false;
                }
                String farmName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
                String farmClientId = cursor.isNull(farmClientIdIndex) ? null : cursor.getString(farmClientIdIndex);
                // FarmEntity takes the id before the orgId, the reverse of the order read above;
                // keep the arguments in step with its constructor.
                FarmEntity farmEntity = new FarmEntity(farmId, farmOrgId, farmName, farmClientId, farmArchived);

                String clientId = cursor.isNull(clientIdIndex) ? null : cursor.getString(clientIdIndex);
                String clientOrgId = cursor.isNull(clientOrgIdIndex) ? null : cursor.getString(clientOrgIdIndex);
                boolean clientArchived;
                if (cursor.getInt(clientIsArchivedIndex) != 0) {
                    clientArchived = true;
                } else {
                    clientArchived = false;
                }
                String clientName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
                // Farm and client objects are always built, so every result row carries them even
                // when all their columns are null.
                ClientEntity clientEntity = new ClientEntity(clientId, clientOrgId, clientName, clientArchived);
                // A single non-null boundary column, for example only boundary-name, is enough to
                // build an entity whose remaining fields are null or defaulted.
                BoundaryEntity boundaryEntity;
                // The boundary is absent when every one of its columns is null.
                if (cursor.isNull(boundaryServerIdIndex) && cursor.isNull(boundaryOrgIdIndex) && cursor.isNull(boundaryFieldIdIndex) && cursor.isNull(boundaryNameIndex) && cursor.isNull(sourceTypeIndex) && cursor.isNull(createdTimeIndex) && cursor.isNull(boundaryModifiedTimeIndex) && cursor.isNull(boundaryIsArchivedIndex) && cursor.isNull(isActiveIndex) && cursor.isNull(isIrrigatedIndex) && cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) && cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) && cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                    boundaryEntity = null;
                } else {
                    String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                    String boundaryOrgId = cursor.isNull(boundaryOrgIdIndex) ? null : cursor.getString(boundaryOrgIdIndex);
                    String boundaryFieldId = cursor.isNull(boundaryFieldIdIndex) ? null : cursor.getString(boundaryFieldIdIndex);
                    String boundaryName = cursor.isNull(boundaryNameIndex) ? null : cursor.getString(boundaryNameIndex);
                    String sourceType = cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex);
                    // createdTime is read as a primitive long with no null check, whereas the
                    // modified time below is boxed so a null column stays null.
                    DateTime createdTime = DateConverter.fromMillis(cursor.getLong(createdTimeIndex));
                    Long boundaryModifiedTime = !cursor.isNull(boundaryModifiedTimeIndex) ? Long.valueOf(cursor.getLong(boundaryModifiedTimeIndex)) : null;
                    DateTime modifiedTime = DateConverter.fromMillis(boundaryModifiedTime);
                    boolean boundaryArchived = cursor.getInt(boundaryIsArchivedIndex) != 0;
                    boolean isActive = cursor.getInt(isActiveIndex) != 0;
                    boolean isIrrigated = cursor.getInt(isIrrigatedIndex) != 0;
                    // A measurement exists when either its value or its unit is present: value
                    // 12.5 with a null unit gives a measurement with a null unit, and both null
                    // gives no measurement.
                    DoubleMeasurement area = cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex) ? null : new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex));
                    DoubleMeasurement workableArea = cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex) ? null : new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex));
                    Extent extent;
                    // The extent is skipped only when all four corners are null; otherwise every
                    // corner is read with getDouble.
                    if (cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                        extent = null;
                    } else {
                        Point topLeft = new Point(cursor.getDouble(topLeftLatIndex), cursor.getDouble(topLeftLonIndex));
                        Point bottomRight = new Point(cursor.getDouble(bottomRightLatIndex), cursor.getDouble(bottomRightLonIndex));
                        extent = new Extent(topLeft, bottomRight);
                    }
                    // Argument order follows the BoundaryEntity constructor, with the three flags
                    // last.
                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, createdTime, modifiedTime, area, workableArea, extent, boundaryArchived, isActive, isIrrigated);
                }
                // One result per cursor row, kept in cursor order.
                arrayList.add(new FieldWithClientFarmBoundaryAndLastWorkType(fieldEntity, farmEntity, clientEntity, boundaryEntity, workType));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only when the loader is collected, because call may run many times
     * over the same bound query; releasing it inside call would return it to Room's pool while the
     * loader still uses it.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
