package app.data.dao;

import android.database.Cursor;

import app.converter.StringTypes;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import kotlinx.coroutines.flow.Flow;

/**
 * Staff rows for an org, stored in StaffEntity and written through two adapters, one per insert
 * method.
 */
public final class StaffDaoImpl implements NoteStore {

    public final StringTypes stringTypes = new StringTypes();

    public final v4.y_2 database;

    public final StaffInsertionAdapter staffInsertAdapter;

    public final StaffEntityUpdateAdapter staffLinkInsertAdapter;

    public StaffDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.staffInsertAdapter = new StaffInsertionAdapter(this, appDatabase);
        this.staffLinkInsertAdapter = new StaffEntityUpdateAdapter(this, appDatabase);
    }

    /**
     * The adapter call sits between db.c() and db.r(); db.l() is in finally, so it runs even when
     * the adapter throws, while db.r() is reached only on normal return.
     */
    public final void insertStaff(ArrayList staffMembers) {
        v4.y_2 db = this.database;
        db.b();
        db.c();
        try {
            this.staffInsertAdapter.g(staffMembers);
            db.r();
        } finally {
            db.l();
        }
    }

    public final void insertStaffLinks(ArrayList staffMembers) {
        v4.y_2 db = this.database;
        db.b();
        db.c();
        try {
            this.staffLinkInsertAdapter.f(staffMembers);
            db.r();
        } finally {
            db.l();
        }
    }

    @Override
    public final Flow observeNote(String orgId) {
        TreeMap<Integer, v4.f0_2> treeMap = v4.f0_2.s;
        v4.f0_2 roomSqlQuery = v4.f0_2.a_2.a(1, "SELECT * FROM StaffEntity WHERE StaffEntity.orgId = ?");
        roomSqlQuery.g0(1, orgId);
        v4.y_2 db = this.database;
        String[] tableNames = {"StaffEntity"};
        return v4.f_2.a(db, false, tableNames, new ContactListQueryCallable(this, roomSqlQuery));
    }

    /**
     * Both inserts run inside this outer c()/r()/l() bracket, and each also opens its own. The
     * outer r() is reached only if both calls return, so a throw from insertStaffLinks skips it.
     */
    @Override
    public final void saveNotes(ArrayList staffMember) {
        v4.y_2 db = this.database;
        db.c();
        try {
            insertStaff(staffMember);
            insertStaffLinks(staffMember);
            db.r();
        } finally {
            db.l();
        }
    }

    @Override
    public final ArrayList listNotes(String orgId) {
        TreeMap<Integer, v4.f0_2> treeMap = v4.f0_2.s;
        v4.f0_2 roomSqlQuery = v4.f0_2.a_2.a(1, "\n        SELECT StaffEntity.serverId FROM StaffEntity\n        WHERE StaffEntity.orgId = ?\n        ");
        if (orgId == null) {
            roomSqlQuery.A0(1);
        } else {
            roomSqlQuery.g0(1, orgId);
        }
        v4.y_2 roomDatabase = this.database;
        roomDatabase.b();
        Cursor result = q.b_2.G(roomDatabase, roomSqlQuery, false);
        try {
            int count = result.getCount();
            ArrayList arrayList = new ArrayList(count);
            while (result.moveToNext()) {
                arrayList.add(result.isNull(0) ? null : result.getString(0));
            }
            return arrayList;
        } finally {
            result.close();
            roomSqlQuery.release();
        }
    }

    @Override
    public final Flow observeNotes(String orgId) {
        TreeMap<Integer, v4.f0_2> treeMap = v4.f0_2.s;
        v4.f0_2 roomSqlQuery = v4.f0_2.a_2.a(1, "SELECT Count(1) FROM StaffEntity WHERE StaffEntity.orgId = ?");
        roomSqlQuery.g0(1, orgId);
        v4.y_2 db = this.database;
        String[] tableNames = {"StaffEntity"};
        return v4.f_2.a(db, false, tableNames, new CountQuery(this, roomSqlQuery));
    }

    @Override
    public final void tagNote(String orgId, List<String> serverIds) {
        v4.y_2 db = this.database;
        StringBuilder sb = QueryBuilders.startBuilder(db, "\n        DELETE FROM StaffEntity\n        WHERE StaffEntity.orgId = ?\n        AND StaffEntity.serverId IN (");
        z4.a_2.a(serverIds.size(), sb);
        c5.f_2 statement = db.d(sb.append(")\n        ").toString());
        if (orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, orgId);
        }
        // The IN-list parameters follow the orgId parameter.
        Iterator<String> iterator = serverIds.iterator();
        int i = 2;
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str == null) {
                statement.A0(i);
            } else {
                statement.g0(i, str);
            }
            i++;
        }
        // The statement is compiled and bound before db.c(); only its execution sits in the
        // c()/r()/l() bracket.
        db.c();
        try {
            statement.t();
            db.r();
        } finally {
            db.l();
        }
    }
}
