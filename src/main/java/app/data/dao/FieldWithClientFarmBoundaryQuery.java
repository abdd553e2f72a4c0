/*
 * Runs a prepared Room query and maps the first result row, if there is one, into a
 * FieldWithClientFarmBoundaryAndLastWorkType. That result combines a field, its farm, its client,
 * an optional boundary and a last work type. call first looks up every column index by name and
 * then reads the row into separate entity objects. Guidance-line ids are converted from JSON
 * through the DAO's list converter, and epoch-millisecond columns are converted through
 * DateConverter. The boundary, and its nested area, workable area and extent, are built only when
 * their columns are not all NULL. The cursor is closed on every path, and the query is released
 * when this object is finalized.
 */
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
import androidx.room.util.CursorUtil;
import machine.status.WorkType;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class FieldWithClientFarmBoundaryQuery implements Callable {
    /**
     * The DAO supplies both the database to query and the listConverter used for guidance-line
     * ids.
     */
    public final FieldDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FieldWithClientFarmBoundaryQuery(FieldDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // This stays null when the cursor has no rows, and that null is what call then returns.
        FieldWithClientFarmBoundaryAndLastWorkType fieldWithClientFarmBoundaryAndLastWorkType = null;
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Every index is resolved before any row is read. getColumnIndexOrThrow throws if a
            // name is absent, so the SQL must select all of these columns under exactly these
            // names, including the prefixed aliases such as farm_, client_ and boundary-.
            int fieldOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int fieldServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int fieldNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int fieldArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            int fieldFarmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmName");
            int fieldClientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientName");
            int fieldFarmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farmId");
            int fieldGuidanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-guidanceLineServerIds");
            int fieldModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "field-lastModified");
            int farmOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_orgId");
            int farmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_id");
            int farmArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_isArchived");
            int farmNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_name");
            int farmClientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "farm_clientId");
            int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_id");
            int clientOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_orgId");
            int clientArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_isArchived");
            int clientNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_name");
            int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-serverId");
            int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-orgId");
            int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-fieldId");
            int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-name");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
            int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
            int boundaryModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-modifiedTime");
            int boundaryArchivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "boundary-isArchived");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            int irrigatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isIrrigated");
            int areaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-value");
            int areaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area-unit");
            int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-value");
            int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workable_area-unit");
            int topLeftLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lat");
            int topLeftLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-top_left-lon");
            int bottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lat");
            int bottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extent-bottom_right-lon");
            int lastWorkTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastFieldOperationType");
            // Only the first row is read; moveToFirst returns false for an empty result, and any
            // rows after the first are ignored.
            if (cursor.moveToFirst()) {
                // A NULL work-type column is passed to the WorkType companion lookup as null, and
                // the lookup's result is stored unchanged.
                String lastWorkType = cursor.isNull(lastWorkTypeIndex) ? null : cursor.getString(lastWorkTypeIndex);
                WorkType fromWorkName = WorkType.Companion.fromWorkName(lastWorkType);

                String organizationId = cursor.isNull(fieldOrgIdIndex) ? null : cursor.getString(fieldOrgIdIndex);
                String serverId = cursor.isNull(fieldServerIdIndex) ? null : cursor.getString(fieldServerIdIndex);
                String name = cursor.isNull(fieldNameIndex) ? null : cursor.getString(fieldNameIndex);
                // Flags come back as integers, and any non-zero value counts as true, so 1 gives
                // true and 0 gives false.
                boolean isArchived = cursor.getInt(fieldArchivedIndex) != 0;
                String farmName = cursor.isNull(fieldFarmNameIndex) ? null : cursor.getString(fieldFarmNameIndex);
                String clientName = cursor.isNull(fieldClientNameIndex) ? null : cursor.getString(fieldClientNameIndex);
                String farmId = cursor.isNull(fieldFarmIdIndex) ? null : cursor.getString(fieldFarmIdIndex);
                String guidanceLineServerIds = cursor.isNull(fieldGuidanceIndex) ? null : cursor.getString(fieldGuidanceIndex);
                // Guidance-line ids are stored as one JSON string and expanded into a list by the
                // DAO's converter. A NULL column reaches the converter as null.
                ArrayList guidanceLines = this.dao.listConverter.fromJsonArray(guidanceLineServerIds);
                // lastModified is kept as a nullable Long so that DateConverter receives null for
                // a missing date instead of 0.
                Long lastModified = cursor.isNull(fieldModifiedIndex) ? null : Long.valueOf(cursor.getLong(fieldModifiedIndex));
                FieldEntity fieldEntity = new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId, guidanceLines, DateConverter.fromEpochMillis(lastModified));

                String farmOrgId = cursor.isNull(farmOrgIdIndex) ? null : cursor.getString(farmOrgIdIndex);
                String farmEntityId = cursor.isNull(farmIdIndex) ? null : cursor.getString(farmIdIndex);
                boolean farmArchived = cursor.getInt(farmArchivedIndex) != 0;
                String farmEntityName = cursor.isNull(farmNameIndex) ? null : cursor.getString(farmNameIndex);
                String farmClientId = cursor.isNull(farmClientIdIndex) ? null : cursor.getString(farmClientIdIndex);
                // The FarmEntity constructor takes the id before the orgId, which is the opposite
                // of the order the two values were read in.
                FarmEntity farmEntity = new FarmEntity(farmEntityId, farmOrgId, farmEntityName, farmClientId, farmArchived);

                String clientId = cursor.isNull(clientIdIndex) ? null : cursor.getString(clientIdIndex);
                String clientOrgId = cursor.isNull(clientOrgIdIndex) ? null : cursor.getString(clientOrgIdIndex);
                boolean clientArchived = cursor.getInt(clientArchivedIndex) != 0;
                String clientEntityName = cursor.isNull(clientNameIndex) ? null : cursor.getString(clientNameIndex);
                ClientEntity clientEntity = new ClientEntity(clientId, clientOrgId, clientEntityName, clientArchived);

                // The boundary stays null when all eighteen boundary-related columns checked below
                // are NULL.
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
                    // createdTime has no null check and is read straight through getLong.
                    // modifiedTime, on the next line, yields a null date for a NULL column.
                    DateTime createdTime = DateConverter.fromEpochMillis(Long.valueOf(cursor.getLong(createdTimeIndex)));
                    DateTime modifiedTime = DateConverter.fromEpochMillis(cursor.isNull(boundaryModifiedIndex) ? null : Long.valueOf(cursor.getLong(boundaryModifiedIndex)));
                    boolean boundaryArchived = cursor.getInt(boundaryArchivedIndex) != 0;
                    boolean active = cursor.getInt(activeIndex) != 0;
                    boolean irrigated = cursor.getInt(irrigatedIndex) != 0;

                    // The area is absent only when both its value and its unit are NULL. Otherwise
                    // a DoubleMeasurement is made, with a NULL unit kept as null. For example, a
                    // value of 12.5 with no unit gives DoubleMeasurement(12.5, null).
                    DoubleMeasurement area;
                    if (cursor.isNull(areaValueIndex) && cursor.isNull(areaUnitIndex)) {
                        area = null;
                    } else {
                        area = new DoubleMeasurement(cursor.getDouble(areaValueIndex), cursor.isNull(areaUnitIndex) ? null : cursor.getString(areaUnitIndex));
                    }

                    // The workable area uses the same rule: it is null only when both of its
                    // columns are NULL.
                    DoubleMeasurement workableArea;
                    if (cursor.isNull(workableAreaValueIndex) && cursor.isNull(workableAreaUnitIndex)) {
                        workableArea = null;
                    } else {
                        workableArea = new DoubleMeasurement(cursor.getDouble(workableAreaValueIndex), cursor.isNull(workableAreaUnitIndex) ? null : cursor.getString(workableAreaUnitIndex));
                    }

                    // The extent is dropped only when all four corner coordinates are NULL.
                    // Otherwise it is built from a top-left point and a bottom-right point, each
                    // given as latitude then longitude.
                    Extent extent;
                    if (cursor.isNull(topLeftLatIndex) && cursor.isNull(topLeftLonIndex) && cursor.isNull(bottomRightLatIndex) && cursor.isNull(bottomRightLonIndex)) {
                        extent = null;
                    } else {
                        extent = new Extent(new Point(cursor.getDouble(topLeftLatIndex), cursor.getDouble(topLeftLonIndex)), new Point(cursor.getDouble(bottomRightLatIndex), cursor.getDouble(bottomRightLonIndex)));
                    }

                    // The three flags are passed last in the constructor, after the extent, even
                    // though they were read before the measurements.
                    boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, createdTime, modifiedTime, area, workableArea, extent, boundaryArchived, active, irrigated);
                }
                // For a matched row, the field, farm and client objects are always created, while
                // the boundary may still be null.
                fieldWithClientFarmBoundaryAndLastWorkType = new FieldWithClientFarmBoundaryAndLastWorkType(fieldEntity, farmEntity, clientEntity, boundaryEntity, fromWorkName);
            }
            // Returns null when the query matched no rows.
            return fieldWithClientFarmBoundaryAndLastWorkType;
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a conversion
            // throws.
            cursor.close();
        }
    }

    /**
     * The query is released only when the garbage collector finalizes this object, so repeated
     * call invocations can reuse it until then.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
