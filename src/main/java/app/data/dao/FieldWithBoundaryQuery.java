/*
 * Runs a Room query whose columns describe a field, an optional boundary and a last field
 * operation type, and maps every row to a FieldWithBoundaryAndLastWorkType. For each row the code
 * first resolves the work type and then builds a FieldEntity from the field columns. Next it
 * either builds a BoundaryEntity with its optional area, workable-area and extent parts or leaves
 * the boundary null. The dao supplies the database and the date, list and geo converters. The
 * cursor is closed after each call, while the bound query is kept and released only from finalize
 * so call can be rerun.
 */
package app.data.dao;

import android.database.Cursor;

import app.database.migrations.DoubleMeasurement;
import app.model.BoundaryEntity;
import app.model.FieldEntity;
import com.wellatec.myoperations.data.pojo.Extent;
import com.wellatec.myoperations.data.pojo.FieldWithBoundaryAndLastWorkType;
import com.wellatec.myoperations.data.pojo.Point;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import machine.status.WorkType;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class FieldWithBoundaryQuery implements Callable {

        /**
         * Bound query, held across calls and released in finalize rather than in call.
         */
        public final RoomSQLiteQuery query;

        /**
         * Source of the database and of the converters used while mapping rows.
         */
        public final FieldDaoImpl dao;

        /**
         * Only stores the dao and the bound query; no database work happens until call.
         */
        public FieldWithBoundaryQuery(FieldDaoImpl dao, RoomSQLiteQuery query) {
            this.dao = dao;
            this.query = query;
        }

        /**
         * Returns the query to Room's pool once this callable is collected, since call never
         * releases it.
         */
        @Override
        public void finalize() {
            query.release();
        }

        @Override
        public Object call() {
            // The cursor is named columnIsNull; it is closed in the finally block at the end of
            // call.
            Cursor columnIsNull = DBUtil.query(dao.database, query, false);
            try {
                // Column indices are looked up by name once, before the row loop.
                // getColumnIndexOrThrow throws IllegalArgumentException if any name is absent, so
                // the query must name its columns exactly as written here, for example
                // boundary-serverId and extent-top_left-lat.
                int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "organizationId");
                int serverIdIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "serverId");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "name");
                int isArchivedIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "isArchived");
                int farmNameIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "farmName");
                int clientNameIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "clientName");
                int farmIdIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "farmId");
                int guidanceLineServerIdsIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "field-guidanceLineServerIds");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "field-lastModified");
                int boundaryServerIdIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "boundary-serverId");
                int boundaryOrgIdIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "boundary-orgId");
                int boundaryFieldIdIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "boundary-fieldId");
                int boundaryNameIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "boundary-name");
                int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "sourceType");
                int createdTimeIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "createdTime");
                int boundaryModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "boundary-modifiedTime");
                int boundaryIsArchivedIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "boundary-isArchived");
                int isActiveIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "isActive");
                int isIrrigatedIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "isIrrigated");
                int areaValueIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "area-value");
                int areaUnitIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "area-unit");
                int workableAreaValueIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "workable_area-value");
                int workableAreaUnitIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "workable_area-unit");
                int topLeftLatIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "extent-top_left-lat");
                int topLeftLonIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "extent-top_left-lon");
                int bottomRightLatIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "extent-bottom_right-lat");
                int bottomRightLonIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "extent-bottom_right-lon");
                int lastFieldOperationTypeIndex = CursorUtil.getColumnIndexOrThrow(columnIsNull, "lastFieldOperationType");
                // The list is presized to the row count, and a query with no rows returns an empty
                // list.
                ArrayList arrayList = new ArrayList(columnIsNull.getCount());
                // moveToNext starts before the first row, so each row is visited once, in cursor
                // order.
                while (columnIsNull.moveToNext()) {
                    String lastFieldOperationType;
                    // A NULL operation type is passed on as null to
                    // WorkType.Companion.fromWorkName, which maps the stored name to a WorkType.
                    if (columnIsNull.isNull(lastFieldOperationTypeIndex)) {
                        lastFieldOperationType = null;
                    } else {
                        lastFieldOperationType = columnIsNull.getString(lastFieldOperationTypeIndex);
                    }
                    dao.geoConverter.getClass();
                    WorkType workType = WorkType.Companion.fromWorkName(lastFieldOperationType);
                    String organizationId;
                    // Text columns are checked with isNull before getString, so an SQL NULL
                    // becomes a Java null. The boundary strings below follow the same pattern.
                    if (columnIsNull.isNull(organizationIdIndex)) {
                        organizationId = null;
                    } else {
                        organizationId = columnIsNull.getString(organizationIdIndex);
                    }
                    String serverId;
                    if (columnIsNull.isNull(serverIdIndex)) {
                        serverId = null;
                    } else {
                        serverId = columnIsNull.getString(serverIdIndex);
                    }
                    String name;
                    if (columnIsNull.isNull(nameIndex)) {
                        name = null;
                    } else {
                        name = columnIsNull.getString(nameIndex);
                    }
                    // Booleans are stored as integers, so 1 gives true and 0 gives false.
                    boolean isArchived = columnIsNull.getInt(isArchivedIndex) != 0;
                    String farmName;
                    if (columnIsNull.isNull(farmNameIndex)) {
                        farmName = null;
                    } else {
                        farmName = columnIsNull.getString(farmNameIndex);
                    }
                    String clientName;
                    if (columnIsNull.isNull(clientNameIndex)) {
                        clientName = null;
                    } else {
                        clientName = columnIsNull.getString(clientNameIndex);
                    }
                    String farmId;
                    if (columnIsNull.isNull(farmIdIndex)) {
                        farmId = null;
                    } else {
                        farmId = columnIsNull.getString(farmIdIndex);
                    }
                    // The guidance line ids are stored as one text value and parsed into a list by
                    // the dao's list converter. A NULL column is passed to the converter as null.
                    String guidanceLineServerIdsText;
                    if (columnIsNull.isNull(guidanceLineServerIdsIndex)) {
                        guidanceLineServerIdsText = null;
                    } else {
                        guidanceLineServerIdsText = columnIsNull.getString(guidanceLineServerIdsIndex);
                    }
                    ArrayList guidanceLineServerIds = dao.listConverter.fromJsonArray(guidanceLineServerIdsText);
                    // The last-modified time is read as a nullable Long, so a NULL column reaches
                    // DateConverter.toDateTime as null instead of 0.
                    Long lastModified;
                    if (columnIsNull.isNull(lastModifiedIndex)) {
                        lastModified = null;
                    } else {
                        lastModified = Long.valueOf(columnIsNull.getLong(lastModifiedIndex));
                    }
                    dao.dateConverter.getClass();
                    DateTime dateTimeValue = DateConverter.toDateTime(lastModified);
                    // Argument order follows the FieldEntity constructor: organization, server id,
                    // name, archived flag, farm name, client name, farm id, guidance ids and last
                    // modified.
                    FieldEntity fieldEntity = new FieldEntity(organizationId, serverId, name, isArchived, farmName, clientName, farmId, guidanceLineServerIds, dateTimeValue);

                    BoundaryEntity boundary;
                    // The boundary is null only when all 18 boundary, area and extent columns are
                    // NULL, as for a field row with no boundary data. If even one of them is
                    // present, say boundary-name, a BoundaryEntity is built and the other columns
                    // are read as they are.
                    if ((columnIsNull.isNull(boundaryServerIdIndex) && columnIsNull.isNull(boundaryOrgIdIndex) && columnIsNull.isNull(boundaryFieldIdIndex) && columnIsNull.isNull(boundaryNameIndex) && columnIsNull.isNull(sourceTypeIndex) && columnIsNull.isNull(createdTimeIndex) && columnIsNull.isNull(boundaryModifiedTimeIndex) && columnIsNull.isNull(boundaryIsArchivedIndex) && columnIsNull.isNull(isActiveIndex) && columnIsNull.isNull(isIrrigatedIndex) && columnIsNull.isNull(areaValueIndex) && columnIsNull.isNull(areaUnitIndex) && columnIsNull.isNull(workableAreaValueIndex) && columnIsNull.isNull(workableAreaUnitIndex) && columnIsNull.isNull(topLeftLatIndex) && columnIsNull.isNull(topLeftLonIndex) && columnIsNull.isNull(bottomRightLatIndex) && columnIsNull.isNull(bottomRightLonIndex))) {
                        boundary = null;
                    } else {
                        String boundaryServerId;
                        if (columnIsNull.isNull(boundaryServerIdIndex)) {
                            boundaryServerId = null;
                        } else {
                            boundaryServerId = columnIsNull.getString(boundaryServerIdIndex);
                        }
                        String boundaryOrgId;
                        if (columnIsNull.isNull(boundaryOrgIdIndex)) {
                            boundaryOrgId = null;
                        } else {
                            boundaryOrgId = columnIsNull.getString(boundaryOrgIdIndex);
                        }
                        String boundaryFieldId;
                        if (columnIsNull.isNull(boundaryFieldIdIndex)) {
                            boundaryFieldId = null;
                        } else {
                            boundaryFieldId = columnIsNull.getString(boundaryFieldIdIndex);
                        }
                        String boundaryName;
                        if (columnIsNull.isNull(boundaryNameIndex)) {
                            boundaryName = null;
                        } else {
                            boundaryName = columnIsNull.getString(boundaryNameIndex);
                        }
                        String sourceType;
                        if (columnIsNull.isNull(sourceTypeIndex)) {
                            sourceType = null;
                        } else {
                            sourceType = columnIsNull.getString(sourceTypeIndex);
                        }
                        // The created time is read as a plain long and converted with
                        // DateConverter.toDateTime.
                        DateTime dateTime = DateConverter.toDateTime(columnIsNull.getLong(createdTimeIndex));
                        // The modified time goes through a nullable Long, so a NULL
                        // boundary-modifiedTime reaches the converter as null.
                        Long boundaryModifiedTime;
                        if (columnIsNull.isNull(boundaryModifiedTimeIndex)) {
                            boundaryModifiedTime = null;
                        } else {
                            boundaryModifiedTime = Long.valueOf(columnIsNull.getLong(boundaryModifiedTimeIndex));
                        }
                        DateTime dateTimeValue2 = DateConverter.toDateTime(boundaryModifiedTime);
                        // The archived, active and irrigated flags use the same nonzero-is-true
                        // rule as the field's archived flag.
                        boolean boundaryIsArchived = columnIsNull.getInt(boundaryIsArchivedIndex) != 0;
                        boolean isActive = columnIsNull.getInt(isActiveIndex) != 0;
                        boolean isIrrigated = columnIsNull.getInt(isIrrigatedIndex) != 0;
                        DoubleMeasurement fromColumn;
                        // An area measurement is dropped only when both its value and unit are
                        // NULL. A value of 12.5 with a NULL unit still gives
                        // DoubleMeasurement(12.5, null).
                        if (columnIsNull.isNull(areaValueIndex) && columnIsNull.isNull(areaUnitIndex)) {
                            fromColumn = null;
                        } else {
                            double areaValue = columnIsNull.getDouble(areaValueIndex);
                            String areaUnit;
                            if (columnIsNull.isNull(areaUnitIndex)) {
                                areaUnit = null;
                            } else {
                                areaUnit = columnIsNull.getString(areaUnitIndex);
                            }
                            fromColumn = new DoubleMeasurement(areaValue, areaUnit);
                        }
                        DoubleMeasurement fromColumn2;
                        // The workable area follows the same rule and is null only when both its
                        // value and unit columns are NULL.
                        if (columnIsNull.isNull(workableAreaValueIndex) && columnIsNull.isNull(workableAreaUnitIndex)) {
                            fromColumn2 = null;
                        } else {
                            double workableAreaValue = columnIsNull.getDouble(workableAreaValueIndex);
                            String workableAreaUnit;
                            if (columnIsNull.isNull(workableAreaUnitIndex)) {
                                workableAreaUnit = null;
                            } else {
                                workableAreaUnit = columnIsNull.getString(workableAreaUnitIndex);
                            }
                            fromColumn2 = new DoubleMeasurement(workableAreaValue, workableAreaUnit);
                        }
                        Extent extent;
                        // The extent is null only when all four coordinates are NULL. Otherwise
                        // both corners are built from whatever the four columns hold.
                        if (columnIsNull.isNull(topLeftLatIndex) && columnIsNull.isNull(topLeftLonIndex) && columnIsNull.isNull(bottomRightLatIndex) && columnIsNull.isNull(bottomRightLonIndex)) {
                            extent = null;
                        } else {
                            double topLeftLat = columnIsNull.getDouble(topLeftLatIndex);
                            double topLeftLon = columnIsNull.getDouble(topLeftLonIndex);
                            // Point takes latitude first and then longitude. The extent is built
                            // from the top-left corner followed by the bottom-right corner.
                            Point point = new Point(topLeftLat, topLeftLon);
                            double bottomRightLat = columnIsNull.getDouble(bottomRightLatIndex);
                            double bottomRightLon = columnIsNull.getDouble(bottomRightLonIndex);
                            Point point2 = new Point(bottomRightLat, bottomRightLon);
                            extent = new Extent(point, point2);
                        }
                        // The arguments follow the BoundaryEntity constructor order: ids and name,
                        // source type, created and modified times, area, workable area, extent,
                        // then the archived, active and irrigated flags.
                        BoundaryEntity boundaryEntity = new BoundaryEntity(boundaryServerId, boundaryOrgId, boundaryFieldId, boundaryName, sourceType, dateTime, dateTimeValue2, fromColumn, fromColumn2, extent, boundaryIsArchived, isActive, isIrrigated);
                        boundary = boundaryEntity;
                    }

                    // Pairs the field with its boundary, which may be null, and the work type
                    // resolved at the top of the loop.
                    FieldWithBoundaryAndLastWorkType fieldWithBoundaryAndLastWorkType = new FieldWithBoundaryAndLastWorkType(fieldEntity, boundary, workType);


                    arrayList.add(fieldWithBoundaryAndLastWorkType);
                }
                // The list holds one entry per cursor row, in cursor order.
                return arrayList;

            } finally {
                // Closing in finally frees the cursor even when a column lookup or a converter
                // throws.
                columnIsNull.close();
            }
        }
    }
