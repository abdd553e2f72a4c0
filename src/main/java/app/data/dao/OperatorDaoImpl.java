package app.data.dao;

import android.database.Cursor;

import app.model.EntityDraft;
import com.wellatec.myoperations.data.local.AppDatabase;
import dates.DateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes OperatorEntity rows and exposes them as EntityDraft objects.
 */
public final class OperatorDaoImpl extends DocumentDao {
    public final DateConverter dateConverter = new DateConverter();

    public final OperatorInsertAdapter insertAdapter;

    public final v4.y_2 database;

    public OperatorDaoImpl(AppDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new OperatorInsertAdapter(this, database);
    }

    @Override
    public final EntityDraft findDocument(final String orgId, final String guid) {
        final String sql = "SELECT * FROM OperatorEntity WHERE orgId = ? AND guid = ?";
        final v4.f0_2 statement = v4.f0_2.a_2.a(2, sql);
        if (orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, orgId);
        }
        statement.g0(2, guid);
        this.database.b();
        Cursor cursor = q.b_2.G(database, statement, false);
        try {
            int _cursorIndexOforgId = ll.f1_2.h(cursor, "orgId");
            int _cursorIndexOfguid = ll.f1_2.h(cursor, "guid");
            int _cursorIndexOfname = ll.f1_2.h(cursor, "name");
            int _cursorIndexOflicense = ll.f1_2.h(cursor, "license");
            int _cursorIndexOfdateModified = ll.f1_2.h(cursor, "dateModified");
            int _cursorIndexOfarchived = ll.f1_2.h(cursor, "archived");
            EntityDraft entityDraft = null;
            if (cursor.moveToFirst()) {
                // The columns land on draft fields with other names: orgId goes into id, guid into
                // description, and license into serverId.
                entityDraft = new EntityDraft();
                String tmpId;
                if (cursor.isNull(_cursorIndexOforgId)) {
                    tmpId = null;
                } else {
                    tmpId = cursor.getString(_cursorIndexOforgId);
                }
                entityDraft.setId(tmpId);
                String tmpDescription;
                if (cursor.isNull(_cursorIndexOfguid)) {
                    tmpDescription = null;
                } else {
                    tmpDescription = cursor.getString(_cursorIndexOfguid);
                }
                entityDraft.setDescription(tmpDescription);
                String tmpName;
                if (cursor.isNull(_cursorIndexOfname)) {
                    tmpName = null;
                } else {
                    tmpName = cursor.getString(_cursorIndexOfname);
                }
                entityDraft.setName(tmpName);
                String tmpServerId;
                if (cursor.isNull(_cursorIndexOflicense)) {
                    tmpServerId = null;
                } else {
                    tmpServerId = cursor.getString(_cursorIndexOflicense);
                }
                entityDraft.setServerId(tmpServerId);
                final Long _tmp;
                _tmp = cursor.getLong(_cursorIndexOfdateModified);
                dateConverter.getClass();
                entityDraft.setModifiedTime(DateConverter.fromMillis(_tmp));
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfarchived);
                final boolean _tmpArchived;
                _tmpArchived = _tmp_1 != 0;
                entityDraft.setArchived(_tmpArchived);
            }
            return entityDraft;
        } finally {
            cursor.close();
            // The statement is released here together with the cursor, because this query runs
            // only once. The observable queries below hand their statements on instead.
            statement.release();
        }
    }

    @Override
    public final ArrayList listDocuments(final String orgId) {
        final String sql = "SELECT OperatorEntity.guid FROM OperatorEntity WHERE OperatorEntity.orgId = ?";
        final v4.f0_2 statement = v4.f0_2.a_2.a(1, sql);
        if (orgId == null) {
            statement.A0(1);
        } else {
            statement.g0(1, orgId);
        }
        this.database.b();
        Cursor cursor = q.b_2.G(database, statement, false);
        try {
            ArrayList<String> _result = new ArrayList<String>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String _item;
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final v4.g0_2 countDocuments(final List orgIds) {
        StringBuilder _stringBuilder = c2.e_2.a("SELECT * FROM OperatorEntity WHERE OperatorEntity.guid IN (");
        int orgIdsSize = orgIds.size();
        z4.a_2.a(orgIdsSize, _stringBuilder);
        String sql = _stringBuilder.append(") ORDER BY name ASC").toString();
        // There is one placeholder per list entry, numbered from 1 in list order, and a null entry
        // takes its own branch.
        int statementArgCount = 0 + orgIdsSize;
        final v4.f0_2 statement = v4.f0_2.a_2.a(statementArgCount, sql);
        int currentParamIndex = 1;
        for (String orgId : (List<String>) orgIds) {
            if (orgId == null) {
                statement.A0(currentParamIndex);
            } else {
                statement.g0(currentParamIndex, orgId);
            }
            currentParamIndex++;
        }
        final String[] tableNames = new String[]{"OperatorEntity"};
        // The statement is handed to OrgListQuery, so it is not released in this method.
        return database.e.b(tableNames, false, new OrgListQuery(this, statement));
    }

    @Override
    public final kotlinx.coroutines.flow.x0_2 observeDocuments(String orgId, boolean isArchived) {
        final String sql = "SELECT * FROM OperatorEntity WHERE OperatorEntity.orgId = ? AND archived = ?";
        final int paramCount = 2;
        final v4.f0_2 statement = v4.f0_2.a_2.a(paramCount, sql);
        statement.g0(1, orgId);
        // The archive flag is bound as 1 or 0 to match its integer column. orgId is bound with no
        // null branch.
        statement.n0(2, isArchived ? 1 : 0);
        final String[] tableNames = new String[]{"OperatorEntity"};
        return v4.f_2.a(database, false, tableNames, new OrganizationQuery2(OperatorDaoImpl.this, statement));
    }

    @Override
    public final v4.g0_2 loadDocuments(String orgId, boolean isArchived) {
        final String sql = "SELECT * FROM OperatorEntity WHERE OperatorEntity.orgId = ? AND archived = ?";
        final int paramCount = 2;
        final v4.f0_2 statement = v4.f0_2.a_2.a(paramCount, sql);
        statement.g0(1, orgId);
        // The archive flag is bound as 1 or 0, as in observeDocuments. orgId is bound with no null
        // branch.
        statement.n0(2, isArchived ? 1 : 0);
        final String[] tableNames = new String[]{"OperatorEntity"};
        return this.database.e.b(tableNames, false, new OrganizationListQuery(this, statement));
    }

    @Override
    public final void insertDocuments(List<EntityDraft> list) {
        this.database.b();
        this.database.c();
        try {
            // Every item goes through the insert adapter inside the try. The finally step runs
            // even if an insert throws, and r() is reached only when all of them succeeded.
            this.insertAdapter.g(list);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public final void updateDocuments(final ArrayList serverIds) {
        v4.y_2 _db = database;
        StringBuilder _stringBuilder = QueryBuilders.startBuilder(_db, "DELETE FROM OperatorEntity WHERE OperatorEntity.guid IN (");
        int _inputSize = serverIds.size();
        z4.a_2.a(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is built and bound before the guarded block, so a failure here never
        // reaches the finally step.
        final c5.f_2 _stmt = _db.d(_sql);
        int _argIndex = 1;
        for (String _item : (ArrayList<String>) serverIds) {
            if (_item == null) {
                _stmt.A0(_argIndex);
            } else {
                _stmt.g0(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.c();
        try {
            _stmt.t();
            this.database.r();
        } finally {
            this.database.l();
        }
    }
}
