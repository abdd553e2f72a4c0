/*
 * Runs a Room query against the machine DAO's database and turns its first row into a
 * MachineWithBreadcrumb. That result holds a MachineEntity built from the machine columns and,
 * when any breadcrumb column is set, the most recent BreadcrumbEntity. JSON text columns are
 * parsed by converter objects held by MachineDaoImpl, and icon, terminals and displays must parse
 * to non-null or the call throws. An empty result gives null. The query is released only when this
 * object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;
import com.wellatec.myoperations.data.pojo.MachineWithBreadcrumb;
import com.wellatec.myoperations.data.pojo.Point;

import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.converter.TerminalsJson;
import app.model.BreadcrumbEntity;
import app.model.MachineEntity;
import app.time.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

public final class MachineWithBreadcrumbQuery implements Callable {
    public final MachineDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MachineWithBreadcrumbQuery(MachineDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        MachineDaoImpl dao = this.dao;
        // The cursor is read in place without copying. The finally block closes it whatever
        // happens during mapping, including the IllegalStateException thrown for a null icon,
        // terminals or displays.
        Cursor cursor = DBUtil.query(dao.__db, query, false);
        try {
            // All column indices are resolved up front, and any name absent from the result set
            // throws here. The query's select list must therefore include every machine column and
            // every breadcrumb column, with the point columns named point-lat and point-lon.
            int serverId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int organizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int vin = CursorUtil.getColumnIndexOrThrow(cursor, "vin");
            int guid = CursorUtil.getColumnIndexOrThrow(cursor, "guid");
            int visualizationCategory = CursorUtil.getColumnIndexOrThrow(cursor, "visualizationCategory");
            int modelYear = CursorUtil.getColumnIndexOrThrow(cursor, "modelYear");
            int productKey = CursorUtil.getColumnIndexOrThrow(cursor, "productKey");
            int engineSerialNumber = CursorUtil.getColumnIndexOrThrow(cursor, "engineSerialNumber");
            int telematicsState = CursorUtil.getColumnIndexOrThrow(cursor, "telematicsState");
            int capabilities = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
            int categoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int makeName = CursorUtil.getColumnIndexOrThrow(cursor, "makeName");
            int modelName = CursorUtil.getColumnIndexOrThrow(cursor, "modelName");
            int fuelLevel = CursorUtil.getColumnIndexOrThrow(cursor, "fuelLevel");
            int defLevel = CursorUtil.getColumnIndexOrThrow(cursor, "defLevel");
            int alerts = CursorUtil.getColumnIndexOrThrow(cursor, "alerts");
            // The equipmentType column is looked up under that name, but its index is kept as
            // equipmentTypeName, the field it later fills.
            int equipmentTypeName = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentType");
            int icon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int terminals = CursorUtil.getColumnIndexOrThrow(cursor, "terminals");
            int displays = CursorUtil.getColumnIndexOrThrow(cursor, "displays");
            int equipmentApexCategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentApexCategory");
            int equipmentTypeCategoryForFilterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "equipmentTypeCategoryForFilter");
            // This and the eight indices after it belong to the breadcrumb; all earlier ones
            // describe the machine.
            int machineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineId");
            int eventTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventTimestamp");
            int headingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int speedUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedUnit");
            int machineStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "machineState");
            int isDisposableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDisposable");
            int pointLatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point-lat");
            int pointLonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "point-lon");
            // Stays null when the cursor has no rows, and that null is what call returns.
            MachineWithBreadcrumb _result = null;
            // Only the first row is read, so at most one MachineWithBreadcrumb comes back however
            // many rows match.
            if (cursor.moveToFirst()) {
                // The machine is filled through setters plus five public fields assigned directly:
                // capabilities, equipmentTypeName, icon, terminals and displays.
                final MachineEntity _tmpMachineEntity = new MachineEntity();
                String _tmpServerId;
                // Each text column follows the same pattern: SQL NULL becomes Java null, and any
                // other value is read as a string and passed on.
                if (cursor.isNull(serverId)) {
                    _tmpServerId = null;
                } else {
                    _tmpServerId = cursor.getString(serverId);
                }
                _tmpMachineEntity.setServerId(_tmpServerId);
                final String _tmpOrganizationId;
                if (cursor.isNull(organizationId)) {
                    _tmpOrganizationId = null;
                } else {
                    _tmpOrganizationId = cursor.getString(organizationId);
                }
                _tmpMachineEntity.setOrganizationId(_tmpOrganizationId);
                final String _tmpName;
                if (cursor.isNull(name)) {
                    _tmpName = null;
                } else {
                    _tmpName = cursor.getString(name);
                }
                _tmpMachineEntity.setName(_tmpName);
                final String _tmpVin;
                if (cursor.isNull(vin)) {
                    _tmpVin = null;
                } else {
                    _tmpVin = cursor.getString(vin);
                }
                _tmpMachineEntity.setVin(_tmpVin);
                final String _tmpGuid;
                if (cursor.isNull(guid)) {
                    _tmpGuid = null;
                } else {
                    _tmpGuid = cursor.getString(guid);
                }
                _tmpMachineEntity.setGuid(_tmpGuid);
                final String _tmpVisualizationCategory;
                if (cursor.isNull(visualizationCategory)) {
                    _tmpVisualizationCategory = null;
                } else {
                    _tmpVisualizationCategory = cursor.getString(visualizationCategory);
                }
                _tmpMachineEntity.setVisualizationCategory(_tmpVisualizationCategory);
                final String _tmpModelYear;
                if (cursor.isNull(modelYear)) {
                    _tmpModelYear = null;
                } else {
                    _tmpModelYear = cursor.getString(modelYear);
                }
                _tmpMachineEntity.setModelYear(_tmpModelYear);
                final String _tmpProductKey;
                if (cursor.isNull(productKey)) {
                    _tmpProductKey = null;
                } else {
                    _tmpProductKey = cursor.getString(productKey);
                }
                _tmpMachineEntity.setProductKey(_tmpProductKey);
                final String _tmpEngineSerialNumber;
                if (cursor.isNull(engineSerialNumber)) {
                    _tmpEngineSerialNumber = null;
                } else {
                    _tmpEngineSerialNumber = cursor.getString(engineSerialNumber);
                }
                _tmpMachineEntity.setEngineSerialNumber(_tmpEngineSerialNumber);
                final String _tmpTelematicsState;
                if (cursor.isNull(telematicsState)) {
                    _tmpTelematicsState = null;
                } else {
                    _tmpTelematicsState = cursor.getString(telematicsState);
                }
                _tmpMachineEntity.setTelematicsState(_tmpTelematicsState);
                final String _tmp_4;
                if (cursor.isNull(capabilities)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = cursor.getString(capabilities);
                }
                // capabilities is stored as JSON text and turned into the entity's capability
                // collection by the DAO's converter. That converter receives null when the column
                // is NULL.
                _tmpMachineEntity.capabilities = dao.__machineCapabilityTypes.fromJsonArray(_tmp_4);
                final String _tmpCategoryName;
                if (cursor.isNull(categoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = cursor.getString(categoryName);
                }
                _tmpMachineEntity.setCategoryName(_tmpCategoryName);
                final String _tmpMakeName;
                if (cursor.isNull(makeName)) {
                    _tmpMakeName = null;
                } else {
                    _tmpMakeName = cursor.getString(makeName);
                }
                _tmpMachineEntity.setMakeName(_tmpMakeName);
                final String _tmpModelName;
                if (cursor.isNull(modelName)) {
                    _tmpModelName = null;
                } else {
                    _tmpModelName = cursor.getString(modelName);
                }
                _tmpMachineEntity.setModelName(_tmpModelName);
                final double _tmpFuelLevel;
                // fuelLevel and defLevel are read as plain doubles with no null check. They are
                // stored through setLatitude and setLongitude respectively.
                _tmpFuelLevel = cursor.getDouble(fuelLevel);
                _tmpMachineEntity.setLatitude(_tmpFuelLevel);
                final double _tmpDefLevel;
                _tmpDefLevel = cursor.getDouble(defLevel);
                _tmpMachineEntity.setLongitude(_tmpDefLevel);
                final String _tmp_5;
                if (cursor.isNull(alerts)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = cursor.getString(alerts);
                }
                // The alerts JSON is parsed by the DAO's alerts converter, and its result is set
                // with no null check.
                _tmpMachineEntity.setAlerts(dao.__alertsJson.parseAlerts(_tmp_5));
                final String _tmpEquipmentTypeName;
                if (cursor.isNull(equipmentTypeName)) {
                    _tmpEquipmentTypeName = null;
                } else {
                    _tmpEquipmentTypeName = cursor.getString(equipmentTypeName);
                }
                _tmpMachineEntity.equipmentTypeName = _tmpEquipmentTypeName;
                final String _tmp_6;
                if (cursor.isNull(icon)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = cursor.getString(icon);
                }
                final EquipmentIcon _tmpIcon = dao.__equipmentIconJson.parseEquipmentIcon(_tmp_6);
                // Unlike alerts, the icon must come back non-null. When the parser returns null,
                // the whole read aborts with an IllegalStateException and no machine is returned.
                if (_tmpIcon == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                }
                _tmpMachineEntity.icon = _tmpIcon;
                final String _tmp_7;
                if (cursor.isNull(terminals)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = cursor.getString(terminals);
                }
                dao.__terminalsJson.getClass();
                // Terminals are parsed by a static method, and the DAO's converter instance is
                // only dereferenced. The same non-null rule as for the icon applies.
                final Terminals _tmpTerminals = TerminalsJson.parseTerminals(_tmp_7);
                if (_tmpTerminals == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                }
                _tmpMachineEntity.terminals = _tmpTerminals;
                final String _tmp_8;
                if (cursor.isNull(displays)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = cursor.getString(displays);
                }
                // Displays follow the same rule: a null parse result throws.
                final Displays _tmpDisplays = dao.__displaysJson.parseDisplays(_tmp_8);
                if (_tmpDisplays == null) {
                    throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                }
                _tmpMachineEntity.displays = _tmpDisplays;
                final String _tmpApexCategory;
                if (cursor.isNull(equipmentApexCategoryIndex)) {
                    _tmpApexCategory = null;
                } else {
                    _tmpApexCategory = cursor.getString(equipmentApexCategoryIndex);
                }
                _tmpMachineEntity.setApexCategory(_tmpApexCategory);
                final String _tmpEquipmentTypeCategoryForFilter;
                if (cursor.isNull(equipmentTypeCategoryForFilterIndex)) {
                    _tmpEquipmentTypeCategoryForFilter = null;
                } else {
                    _tmpEquipmentTypeCategoryForFilter = cursor.getString(equipmentTypeCategoryForFilterIndex);
                }
                // The equipmentTypeCategoryForFilter column fills the display name, and
                // equipmentApexCategory above fills the apex category.
                _tmpMachineEntity.setDisplayName(_tmpEquipmentTypeCategoryForFilter);
                final BreadcrumbEntity _tmpBreadcrumbEntity;
                // The breadcrumb is only built when at least one of its columns holds a value
                if (!(cursor.isNull(machineIdIndex) && cursor.isNull(eventTimestampIndex) && cursor.isNull(headingIndex) && cursor.isNull(speedIndex) && cursor.isNull(speedUnitIndex) && cursor.isNull(machineStateIndex) && cursor.isNull(isDisposableIndex) && cursor.isNull(pointLatIndex) && cursor.isNull(pointLonIndex))) {
                    // For example, a row where only speed is non-null still gets a breadcrumb. It
                    // holds that speed, with machineId, heading, speedUnit, machineState and point
                    // all null.
                    String _tmpMachineId;
                    if (cursor.isNull(machineIdIndex)) {
                        _tmpMachineId = null;
                    } else {
                        _tmpMachineId = cursor.getString(machineIdIndex);
                    }
                    // eventTimestamp is read as a long with no null check and converted to a
                    // DateTime by the static DateConverter.fromLong.
                    final Long _tmp_9 = cursor.getLong(eventTimestampIndex);
                    dao.__dateTimeConverter.getClass();
                    final DateTime _tmpEventTimestamp = DateConverter.fromLong(_tmp_9);
                    final Integer _tmpHeading;
                    if (cursor.isNull(headingIndex)) {
                        _tmpHeading = null;
                    } else {
                        // heading and speed keep NULL as null through their boxed Integer and
                        // Double types.
                        _tmpHeading = cursor.getInt(headingIndex);
                    }
                    final Double _tmpSpeed;
                    if (cursor.isNull(speedIndex)) {
                        _tmpSpeed = null;
                    } else {
                        _tmpSpeed = cursor.getDouble(speedIndex);
                    }
                    final String _tmpSpeedUnit;
                    if (cursor.isNull(speedUnitIndex)) {
                        _tmpSpeedUnit = null;
                    } else {
                        _tmpSpeedUnit = cursor.getString(speedUnitIndex);
                    }
                    final String _tmpMachineState;
                    if (cursor.isNull(machineStateIndex)) {
                        _tmpMachineState = null;
                    } else {
                        _tmpMachineState = cursor.getString(machineStateIndex);
                    }
                    final boolean _tmpIsDisposable;
                    final int _tmp_10;
                    // isDisposable is stored as an integer, and any nonzero value means true.
                    _tmp_10 = cursor.getInt(isDisposableIndex);
                    _tmpIsDisposable = _tmp_10 != 0;
                    final Point _tmpPoint;
                    // A point is made when either coordinate is set. If only one coordinate is
                    // non-null, the other is still read with getDouble and used as it comes back.
                    if (cursor.isNull(pointLatIndex) && cursor.isNull(pointLonIndex)) {
                        _tmpPoint = null;
                    } else {
                        final double _tmpLat;
                        _tmpLat = cursor.getDouble(pointLatIndex);
                        final double _tmpLon;
                        _tmpLon = cursor.getDouble(pointLonIndex);
                        _tmpPoint = new Point(_tmpLat, _tmpLon);
                    }
                    // Argument order matters here: the point comes third, after the machine id and
                    // timestamp. It is followed by heading, speed, speed unit, machine state and
                    // the disposable flag.
                    _tmpBreadcrumbEntity = new BreadcrumbEntity(_tmpMachineId,_tmpEventTimestamp,_tmpPoint,_tmpHeading,_tmpSpeed,_tmpSpeedUnit,_tmpMachineState,_tmpIsDisposable);
                } else {
                    _tmpBreadcrumbEntity = null;
                }
                // The wrapper is created only after every conversion has succeeded, so a failure
                // leaves no half-built result to return.
                _result = new MachineWithBreadcrumb();
                _result.setMachine(_tmpMachineEntity);
                // The breadcrumb may be null here, which marks a row with no breadcrumb data.
                _result.setMostRecentBreadcrumb(_tmpBreadcrumbEntity);
            }
            // Returns null when no row matched. Otherwise the machine always carries a non-null
            // icon, terminals and displays.
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the prepared query back to Room once this callable is garbage collected. call
        // itself never releases it, so call can run repeatedly before then.
        query.release();
    }
}
