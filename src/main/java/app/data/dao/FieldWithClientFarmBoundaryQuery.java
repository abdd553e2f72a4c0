package app.data.dao;

import android.database.Cursor;

import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithClientFarmBoundaryAndLastWorkType;
import com.wellatec.myoperations.data.pojo.Point;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.ClientEntity;
import app.model.FarmEntity;
import app.model.FieldEntity;
import app.time.DateConverter;
import app.oblanex.transfer.f1_2;
import machine.status.WorkType;
import q.b_2;
import v4.f0_2;

/**
 * Loads at most one field with its farm, client, optional boundary and last work type, taken from
 * the first row of the query. An empty result returns null.
 */
public final class FieldWithClientFarmBoundaryQuery implements Callable {
    public final FieldDaoImpl dao;
    public final f0_2 query;

    public FieldWithClientFarmBoundaryQuery(FieldDaoImpl dao, f0_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        FieldWithClientFarmBoundaryAndLastWorkType fieldWithClientFarmBoundaryAndLastWorkType = null;
        Cursor cursor = b_2.G(this.dao.database, this.query, false);
        try {
            // Every column index is resolved by alias once, before any row is read. The aliases
            // must match the query's select list, including the dashed prefixes of embedded
            // objects.
            int fieldOrgIdIndex = f1_2.h(cursor, "organizationId");
            int fieldServerIdIndex = f1_2.h(cursor, "serverId");
            int fieldNameIndex = f1_2.h(cursor, "name");
            int fieldArchivedIndex = f1_2.h(cursor, "isArchived");
            int fieldFarmNameIndex = f1_2.h(cursor, "farmName");
            int fieldClientNameIndex = f1_2.h(cursor, "clientName");
            int fieldFarmIdIndex = f1_2.h(cursor, "farmId");
            int fieldGuidanceIndex = f1_2.h(cursor, "field-guidanceLineServerIds");
            int fieldModifiedIndex = f1_2.h(cursor, "field-lastModified");
            int farmOrgIdIndex = f1_2.h(cursor, "farm_orgId");
            int farmIdIndex = f1_2.h(cursor, "farm_id");
            int farmArchivedIndex = f1_2.h(cursor, "farm_isArchived");
            int farmNameIndex = f1_2.h(cursor, "farm_name");
            int farmClientIdIndex = f1_2.h(cursor, "farm_clientId");
            int clientIdIndex = f1_2.h(cursor, "client_id");
            int clientOrgIdIndex = f1_2.h(cursor, "client_orgId");
            int clientArchivedIndex = f1_2.h(cursor, "client_isArchived");
            int clientNameIndex = f1_2.h(cursor, "client_name");
            int boundaryServerIdIndex = f1_2.h(cursor, "boundary-serverId");
            int boundaryOrgIdIndex = f1_2.h(cursor, "boundary-orgId");
            int boundaryFieldIdIndex = f1_2.h(cursor, "boundary-fieldId");
            int boundaryNameIndex = f1_2.h(cursor, "boundary-name");
            int sourceTypeIndex = f1_2.h(cursor, "sourceType");
            int createdTimeIndex = f1_2.h(cursor, "createdTime");
            int boundaryModifiedIndex = f1_2.h(cursor, "boundary-modifiedTime");
            int boundaryArchivedIndex = f1_2.h(cursor, "boundary-isArchived");
            int activeIndex = f1_2.h(cursor, "isActive");
            int irrigatedIndex = f1_2.h(cursor, "isIrrigated");
            int areaValueIndex = f1_2.h(cursor, "area-value");
            int areaUnitIndex = f1_2.h(cursor, "area-unit");
            int workableAreaValueIndex = f1_2.h(cursor, "workable_area-value");
            int workableAreaUnitIndex = f1_2.h(cursor, "workable_area-unit");
            int topLeftLatIndex = f1_2.h(cursor, "extent-top_left-lat");
            int topLeftLonIndex = f1_2.h(cursor, "extent-top_left-lon");
            int bottomRightLatIndex = f1_2.h(cursor, "extent-bottom_right-lat");
            int bottomRightLonIndex = f1_2.h(cursor, "extent-bottom_right-lon");
            int lastWorkTypeIndex = f1_2.h(cursor, "lastFieldOperationType");
            // Only the first row is used, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                String lastWorkType = cursor.isNull(lastWorkTypeIndex) ? null : cursor.getString(lastWorkTypeIndex);
                // The stored work name is mapped to a WorkType. A null column is passed through to
                // fromWorkName as null.
                WorkType fromWorkName = WorkType.Companion.fromWorkName(lastWorkType);

                String organizationId = cursor.isNull(fieldOrgIdIndex) ? null : cursor.getString(fieldOrgIdIndex);
                String serverId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                String name = cursor.isNull(fieldNameIndex) ? null : cursor.getString(fieldNameIndex);
                // Booleans are stored as integers, and any nonzero value reads as true. These
                // reads have no null check.
                boolean isArchived = cursor.getInt(fieldArchivedIndex) != 0;
                String farmName = cursor.isNull(fieldFarmNameIndex) ? null : cursor.getString(fieldFarmNameIndex);
                String clientName = cursor.isNull(fieldClientNameIndex) ? null : cursor.getString(fieldClientNameIndex);
                String farmId = cursor.isNull(fieldFarmIdIndex) ? null : cursor.getString(fieldFarmIdIndex);
                String guidanceLineServerIds = cursor.isNull(fieldGuidanceIndex) ? null : cursor.getString(fieldGuidanceIndex);
                // guidanceLineServerIds is JSON text. A null column is still handed to fromJson.
                ArrayList guidanceLines = this.dao.listConverter.fromJson(guidanceLineServerIds);
                // Stays null for a null column and goes through fromEpochMillis either way.
                Long lastModified = cursor.isNull(fieldModifiedIndex) ? null : Long.valueOf(cursor.getLong(fieldModifiedIndex));
                FieldEntity fieldEntity = new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId, guidanceLines, DateConverter.fromEpochMillis(lastModified));

                String farmOrgId = cursor.isNull(farmOrgIdIndex) ? null : cursor.getString(farmOrgIdIndex);
                String farmEntityId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
                boolean farmArchived = cursor.getInt(farmArchivedIndex) != 0;
                String farmEntityName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
                String farmClientId = cursor.isNull(farmClientIdIndex) ? null : cursor.getString(farmClientIdIndex);
                // FarmEntity takes the id before orgId, the reverse of the order in which the
                // columns are read above.
                FarmEntity farmEntity = new FarmEntity(farmEntityId, farmOrgId, farmEntityName, farmClientId, farmArchived);

                String clientId = cursor.isNull(clientIdIndex) ? null : cursor.getString(clientIdIndex);
                String clientOrgId = cursor.isNull(clientOrgIdIndex) ? null : cursor.getString(clientOrgIdIndex);
                boolean clientArchived = cursor.getInt(clientArchivedIndex) != 0;
                String clientEntityName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
                ClientEntity clientEntity = new ClientEntity(clientId, clientOrgId, clientEntityName, clientArchived);

                BoundaryEntity boundaryEntity = null;
                // The embedded boundary is only built when at least one of its columns holds a value
                if (!cursor.isNull(boundaryServerIdIndex) || !cursor.isNull(boundaryOrgIdIndex) || !cursor.isNull(boundaryFieldIdIndex)
                        || !cursor.isNull(boundaryNameIndex) || !cursor.isNull(sourceTypeIndex) || !cursor.isNull(createdTimeIndex)
                        || !cursor.isNull(boundaryModifiedIndex) || !cursor.isNull(boundaryArchivedIndex) || !cursor.isNull(activeIndex)
                        || !cursor.isNull(irrigatedIndex) || !cursor.isNull(areaValueIndex) || !cursor.isNull(areaUnitIndex)
                        || !cursor.isNull(workableAreaValueIndex) || !cursor.isNull(workableAreaUnitIndex) || !cursor.isNull(topLeftLatIndex)
                        || !cursor.isNull(topLeftLonIndex) || !cursor.isNull(bottomRightLatIndex) || !cursor.isNull(bottomRightLonIndex)) {
                    String boundaryServerId = cursor.isNull(boundaryServerIdIndex) ? null : cursor.getString(boundaryServerIdIndex);
                    String boundaryOrgId = cursor.isNull(boundaryOrgIdIndex) ? null : cursor.getString(boundaryOrgIdIndex);
                    String boundaryFieldId = cursor.isNull(boundaryFieldIdIndex) ? null : cursor.getString(boundaryFieldIdIndex);
                    String boundaryName = cursor.isNull(boundaryNameIndex) ? null : cursor.getString(boundaryNameIndex);
                    String sourceType = cursor.isNull(sourceTypeIndex) ? null : cursor.getString(sourceTypeIndex);
                    // createdTime has no null check, unlike modifiedTime, so a boundary row is
                    // expected to carry it.
                    DateTime createdTime = DateConverter.fromEpochMillis(Long.valueOf(cursor.getLong(createdTimeIndex)));
                    DateTime modifiedTime = DateConverter.fromEpochMillis(cursor.isNull(boundaryModifiedIndex) ? null : Long.valueOf(cursor.getLong(boundaryModifiedIndex)));
                    boolean boundaryArchived = cursor.getInt(boundaryArchivedIndex) != 0;
                    boolean active = cursor.getInt(activeIndex) != 0;
                    boolean irrigated = cursor.getInt(irrigatedIndex) != 0;

                    // An area is built when either its value or its unit is non-null, and the unit
                    // alone may be null. Workable area below follows the same rule.
                    DoubleMeasurement area;
                    if (cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex)) {
                        area = null;
                    } else {
                        area = new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex));
                    }

                    DoubleMeasurement workableArea;
                    if (cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex)) {
                        workableArea = null;
                    } else {
                        workableArea = new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex));
                    }

                    // The extent is built when any of its four coordinates is non-null. Even a
                    // partly filled extent gets both corner points, top-left first and
                    // bottom-right second.
                    Extent extent;
                    if (cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                        extent = null;
                    } else {
                        extent = new Extent(new Point(cursor.getDouble(topLeftLatIndex), cursor.getDouble(topLeftLonIndex)), new Point(cursor.getDouble(bottomRightLatIndex), cursor.getDouble(bottomRightLonIndex)));
                    }

                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, createdTime, modifiedTime, area, workableArea, extent, boundaryArchived, active, irrigated);
                }
                // The boundary may be null here. Field, farm and client are always built once a
                // row is found.
                fieldWithClientFarmBoundaryAndLastWorkType = new FieldWithClientFarmBoundaryAndLastWorkType(fieldEntity, farmEntity, clientEntity, boundaryEntity, fromWorkName);
            }
            return fieldWithClientFarmBoundaryAndLastWorkType;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
