/*
 * Loads tags together with their machines inside a single database transaction, so both reads see
 * the same data. call() walks the tag cursor twice. The first pass gathers the distinct tag ids
 * into a map of empty lists, which the DAO's loadMachinesByTagIds receives. The second pass builds
 * each TagEntity and pairs it with its list from that map. The result holds one TagWithMachines
 * per tag row, in cursor order.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.MachineEntity;
import app.model.TagEntity;
import com.wellatec.myoperations.apiservices.pojos.myopsapi_tags.TagType;
import com.wellatec.myoperations.data.pojo.TagWithMachines;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TagWithMachinesLoader implements Callable {
    public final MachineTagDao dao;
    public final RoomSQLiteQuery statement;

    public TagWithMachinesLoader(MachineTagDao machineTagDao, RoomSQLiteQuery query) {
        this.dao = machineTagDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.__db;
        // The transaction commits only if setTransactionSuccessful runs after both passes; any
        // exception ends it without that mark.
        roomDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(roomDatabase, this.statement, true);
            try {
                int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
                int tagOwnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagOwner");
                int tagTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagType");
                int tagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagName");
                // Collect all tag ids first so the machines of every tag are loaded in one pass.
                ArrayMap<String, ArrayList<MachineEntity>> machinesByTagId = new ArrayMap<>();
                while (cursor.moveToNext()) {
                    String tagId = cursor.getString(tagIdIndex);
                    // A tag id that appears on several rows gets only one list, so those rows
                    // share the same machines.
                    if (machinesByTagId.getOrDefault(tagId, (ArrayList) null) == null) {
                        machinesByTagId.put(tagId, new ArrayList());
                    }
                }
                // This rewinds to before the first row, so the second loop's moveToNext starts
                // again at row zero.
                cursor.moveToPosition(-1);
                // The map goes to the DAO between the passes, and the second pass reads the lists
                // back from it by tag id.
                this.dao.loadMachinesByTagIds(machinesByTagId);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String tagId = cursor.isNull(tagIdIndex) ? null : cursor.getString(tagIdIndex);
                    String tagOwner = cursor.isNull(tagOwnerIndex) ? null : cursor.getString(tagOwnerIndex);
                    TagType tagType = null;
                    // tagType text must be ORG or USER, matched case-sensitively; NULL gives a
                    // null type, and any other value, e.g. org, throws IllegalArgumentException
                    // and aborts the load.
                    String tagTypeName = cursor.getString(tagTypeIndex);
                    if (tagTypeName != null) {
                        if (tagTypeName.equals("ORG")) {
                            tagType = TagType.ORG;
                        } else if (tagTypeName.equals("USER")) {
                            tagType = TagType.USER;
                        } else {
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(tagTypeName));
                        }
                    }
                    TagEntity tagEntity = new TagEntity(tagId, tagOwner, tagType, cursor.isNull(tagNameIndex) ? null : cursor.getString(tagNameIndex));
                    ArrayList machines = machinesByTagId.getOrDefault(cursor.getString(tagIdIndex), (ArrayList) null);
                    // A tag that has no list in the map still gets an empty, non-null machine
                    // list.
                    if (machines == null) {
                        machines = new ArrayList();
                    }
                    arrayList.add(new TagWithMachines(tagEntity, machines));
                }
                this.dao.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Release is put off until finalization, so the bound query stays reusable until the loader is
     * collected.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
