/*
 * Provides Room data access for tags and machine-tag links, built on ChangeLogDao's change-log
 * operations. Each write method wraps one adapter call or statement in a database transaction, so
 * a failure rolls that whole call back. syncAll does the same around the inherited sync logic.
 * observeChanges returns a Flow that reruns its tag query through TagWithMachinesLoader whenever
 * the link, machine or tag tables change. loadMachinesByTagIds fills caller-supplied per-tag lists
 * with machines found through the MachineTagLinkEntity junction. It splits large key sets into
 * batches and decodes JSON columns with the converter fields.
 */
package app.data.dao;

import android.database.Cursor;

import com.wellatec.api.axiom.generated.v3.Displays;
import com.wellatec.api.axiom.generated.v3.EquipmentIcon;
import com.wellatec.api.axiom.generated.v3.Terminals;
import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.model.MachineEntity;
import app.converter.AlertsJson;
import app.converter.DisplaysJson;
import app.converter.EquipmentIconJson;
import app.converter.MachineCapabilityTypes;
import app.converter.TerminalsJson;
import androidx.collection.ArrayMap;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public final class MachineTagDao extends ChangeLogDao {
    /**
     * The three adapters and the clear statement are created once in the constructor, against the
     * same database, and are reused by the write methods below.
     */
    public final TagInsertionAdapter machineUpserter;
    public final MachineTagLinkInsertAdapter tagUpserter;
    public final TagUpdateAdapter linkUpserter;
    public final MachineTagLinkDeleteAll clearStatement;
    /**
     * Converter instances used to decode JSON columns in loadMachinesByTagIds. Because they are
     * field initializers, they already exist before the constructor body passes this to the
     * adapters.
     */
    public final MachineCapabilityTypes capabilitiesConverter = new MachineCapabilityTypes();
    public final AlertsJson alertsConverter = new AlertsJson();
    public final EquipmentIconJson iconConverter = new EquipmentIconJson();
    public final TerminalsJson terminalsConverter = TerminalsJson.INSTANCE;
    public final DisplaysJson displaysConverter = new DisplaysJson();
    public final RoomDatabase __db;

    public MachineTagDao(AppDatabase database) {
        this.__db = database;
        this.machineUpserter = new TagInsertionAdapter(this, database);
        this.tagUpserter = new MachineTagLinkInsertAdapter(database);
        this.linkUpserter = new TagUpdateAdapter(this, database);
        this.clearStatement = new MachineTagLinkDeleteAll(database);
    }

    /**
     * Maps the two known TagType constants to their names. A null tagType gives null, and any
     * other constant throws IllegalArgumentException. The dao argument is only null-checked
     * through getClass().
     */
    public static String tagTypeToString(MachineTagDao dao, TagType tagType) {
        dao.getClass();
        if (tagType == null) {
            return null;
        }
        switch (tagType) {
            case ORG:
                return "ORG";
            case USER:
                return "USER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + tagType);
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final Flow observeChanges(String str, String str2) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // COLLATE NOCASE applies only to the second comparison, so parameter 1 is matched
        // case-sensitively and parameter 2 without regard to case.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TagEntity WHERE tagOwner = ? OR tagOwner = ? COLLATE NOCASE", 2);
        // Parameter 1 comes from str2. When str2 is null, tagOwner = NULL is never true, so only
        // str can match.
        if (str2 == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str2);
        }
        query.bindString(2, str);
        // Passing true runs each reload in a transaction. Listing the three tables makes the Flow
        // emit again after a write to any of them.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"MachineTagLinkEntity", "MachineEntity", "TagEntity"}, new TagWithMachinesLoader(this, query));
    }

    /**
     * Keys are tag ids, and values are the lists to append to; the method returns nothing and only
     * adds to those lists. An empty map returns without querying.
     */
    public final void loadMachinesByTagIds(ArrayMap<String, ArrayList<MachineEntity>> arrayMap) {
        Set<String> keySet = arrayMap.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 and loaded one batch at a time.
        if (arrayMap.size() > 999) {
            ArrayMap<String, ArrayList<MachineEntity>> arrayMap2 = new ArrayMap<>(999);
            int size = arrayMap.size();
            int i = 0;
            int i2 = 0;
            while (i < size) {
                arrayMap2.put(arrayMap.keyAt(i), arrayMap.valueAt(i));
                i++;
                i2++;
                // Each full batch of 999 is loaded by a recursive call, which takes the query
                // branch because its map holds no more than 999 keys.
                if (i2 == 999) {
                    loadMachinesByTagIds(arrayMap2);
                    arrayMap2 = new ArrayMap<>(999);
                    i2 = 0;
                }
            }
            // With 2500 keys, two full batches of 999 are flushed inside the loop, and the
            // remaining 502 are loaded here.
            if (i2 > 0) {
                loadMachinesByTagIds(arrayMap2);
                return;
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `MachineEntity`.`serverId` AS `serverId`,`MachineEntity`.`organizationId` AS `organizationId`,`MachineEntity`.`name` AS `name`,`MachineEntity`.`vin` AS `vin`,`MachineEntity`.`guid` AS `guid`,`MachineEntity`.`visualizationCategory` AS `visualizationCategory`,`MachineEntity`.`modelYear` AS `modelYear`,`MachineEntity`.`productKey` AS `productKey`,`MachineEntity`.`engineSerialNumber` AS `engineSerialNumber`,`MachineEntity`.`telematicsState` AS `telematicsState`,`MachineEntity`.`capabilities` AS `capabilities`,`MachineEntity`.`categoryName` AS `categoryName`,`MachineEntity`.`makeName` AS `makeName`,`MachineEntity`.`modelName` AS `modelName`,`MachineEntity`.`fuelLevel` AS `fuelLevel`,`MachineEntity`.`defLevel` AS `defLevel`,`MachineEntity`.`alerts` AS `alerts`,`MachineEntity`.`equipmentType` AS `equipmentType`,`MachineEntity`.`icon` AS `icon`,`MachineEntity`.`terminals` AS `terminals`,`MachineEntity`.`displays` AS `displays`,`MachineEntity`.`equipmentApexCategory` AS `equipmentApexCategory`,`MachineEntity`.`equipmentTypeCategoryForFilter` AS `equipmentTypeCategoryForFilter`,_junction.`tagId` FROM `MachineTagLinkEntity` AS _junction INNER JOIN `MachineEntity` ON (_junction.`machineId` = `MachineEntity`.`serverId`) WHERE _junction.`tagId` IN (");
        int i3 = arrayMap.size();
        // One placeholder is added per key, so a single query binds at most 999 parameters.
        StringUtil.appendPlaceholders(builder, i3);
        builder.append(")");
        String sql = builder.toString();
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, i3 + 0);
        // Keys are bound in keySet iteration order; a null key binds NULL, which the IN test
        // cannot match.
        Iterator<String> it = keySet.iterator();
        int i4 = 1;
        while (it.hasNext()) {
            String str = it.next();
            if (str == null) {
                query.bindNull(i4);
            } else {
                query.bindString(i4, str);
            }
            i4++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            while (cursor.moveToNext()) {
                // Column 23 is the junction's tagId.
                String string = cursor.getString(23);
                // Rows whose tag id is not a key are skipped. A machine linked to several
                // requested tags produces one row per tag, and each row gets its own new
                // MachineEntity.
                ArrayList<MachineEntity> orDefault = arrayMap.getOrDefault(string, null);
                if (orDefault != null) {
                    MachineEntity machineEntity = new MachineEntity();
                    // Columns 0 to 22 follow the order of the SELECT list; text columns map SQL
                    // NULL to null.
                    machineEntity.setServerId(cursor.isNull(0) ? null : cursor.getString(0));
                    machineEntity.setOrganizationId(cursor.isNull(1) ? null : cursor.getString(1));
                    machineEntity.setName(cursor.isNull(2) ? null : cursor.getString(2));
                    machineEntity.setVin(cursor.isNull(3) ? null : cursor.getString(3));
                    machineEntity.setGuid(cursor.isNull(4) ? null : cursor.getString(4));
                    machineEntity.setVisualizationCategory(cursor.isNull(5) ? null : cursor.getString(5));
                    machineEntity.setModelYear(cursor.isNull(6) ? null : cursor.getString(6));
                    machineEntity.setProductKey(cursor.isNull(7) ? null : cursor.getString(7));
                    machineEntity.setEngineSerialNumber(cursor.isNull(8) ? null : cursor.getString(8));
                    machineEntity.setTelematicsState(cursor.isNull(9) ? null : cursor.getString(9));
                    machineEntity.capabilities = this.capabilitiesConverter.fromJsonArray(cursor.isNull(10) ? null : cursor.getString(10));
                    machineEntity.setCategoryName(cursor.isNull(11) ? null : cursor.getString(11));
                    machineEntity.setMakeName(cursor.isNull(12) ? null : cursor.getString(12));
                    machineEntity.setModelName(cursor.isNull(13) ? null : cursor.getString(13));
                    machineEntity.setLatitude(cursor.getDouble(14));
                    machineEntity.setLongitude(cursor.getDouble(15));
                    machineEntity.setAlerts(this.alertsConverter.parseAlerts(cursor.isNull(16) ? null : cursor.getString(16)));
                    machineEntity.equipmentTypeName = cursor.isNull(17) ? null : cursor.getString(17);
                    EquipmentIcon parseEquipmentIcon = this.iconConverter.parseEquipmentIcon(cursor.isNull(18) ? null : cursor.getString(18));
                    // Icon, terminals and displays must decode to non-null values. A null result
                    // throws IllegalStateException, and the finally block still closes the cursor.
                    if (parseEquipmentIcon == null) {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.EquipmentIcon, but it was null.");
                    }
                    machineEntity.icon = parseEquipmentIcon;
                    String string2 = cursor.isNull(19) ? null : cursor.getString(19);
                    this.terminalsConverter.getClass();
                    Terminals parseTerminals = TerminalsJson.parseTerminals(string2);
                    if (parseTerminals == null) {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Terminals, but it was null.");
                    }
                    machineEntity.terminals = parseTerminals;
                    Displays parseDisplays = this.displaysConverter.parseDisplays(cursor.isNull(20) ? null : cursor.getString(20));
                    if (parseDisplays == null) {
                        throw new IllegalStateException("Expected non-null com.wellatec.api.axiom.generated.v3.Displays, but it was null.");
                    }
                    machineEntity.displays = parseDisplays;
                    machineEntity.setApexCategory(cursor.isNull(21) ? null : cursor.getString(21));
                    machineEntity.setDisplayName(cursor.isNull(22) ? null : cursor.getString(22));
                    orDefault.add(machineEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final void insertChanges(ArrayList arrayList) {
        RoomDatabase db = this.__db;
        // assertNotMainThread makes Room reject this call on the main thread unless the database
        // was built to allow it.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // tagUpserter inserts the whole list. If it throws, the transaction ends without
            // success and none of the rows is kept.
            this.tagUpserter.insert(arrayList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final void updateChanges(ArrayList arrayList) {
        RoomDatabase db = this.__db;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Follows the same pattern as insertChanges, but uses machineUpserter.
            this.machineUpserter.insert(arrayList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final void clearChanges() {
        RoomDatabase db = this.__db;
        db.assertNotMainThread();
        SharedSQLiteStatement databaseStatement = this.clearStatement;
        // The shared statement is acquired before the transaction and handed back in the finally
        // block after endTransaction, so it returns to the pool even when the delete fails.
        SupportSQLiteStatement statement = databaseStatement.acquire();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            databaseStatement.release(statement);
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final void deleteChanges(ArrayList arrayList) {
        RoomDatabase db = this.__db;
        // Deletes every TagEntity row whose tagId is not in the list, keeping only the listed
        // tags. The statement is compiled fresh for each call because its placeholder count
        // depends on the list size.
        StringBuilder builder = QueryBuilders.startBuilder(db, "DELETE FROM TagEntity WHERE TagEntity.tagId NOT IN (");
        StringUtil.appendPlaceholders(builder, arrayList.size());
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A null id binds NULL. With NOT IN, that makes the test never true, so no row is
            // deleted.
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final void upsertChanges(ArrayList arrayList) {
        RoomDatabase db = this.__db;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // handleMultiple runs the update adapter for every entity in the list within this one
            // transaction.
            this.linkUpserter.handleMultiple(arrayList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override // app.data.dao.ChangeLogDao
    public final void syncAll(ArrayList arrayList) {
        RoomDatabase db = this.__db;
        db.beginTransaction();
        try {
            // Whatever the inherited syncAll writes through this database commits together, or is
            // rolled back if it throws.
            super.syncAll(arrayList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
