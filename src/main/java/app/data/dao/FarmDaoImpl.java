package app.data.dao;

import android.database.Cursor;

import app.model.ClientEntity;
import app.model.FarmEntity;

import com.wellatec.myoperations.data.local.AppDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Farm queries scoped by orgId. One-shot reads release their statement themselves. Observe methods
 * pass the statement to a callable and keep it.
 */
public final class FarmDaoImpl extends AnalysisDao {

    public final v4.y_2 database;
    public final b9.h0_2 mutationAdapter;

    public FarmDaoImpl(AppDatabase database) {
        this.database = database;
        // Both adapters wrap the same database, so inserts and updates go through one instance.
        this.mutationAdapter = new b9.h0_2(new FarmInsertAdapter(database), new FarmEntityUpdater(database));
    }

    @Override
    public void deleteAnalysis(String orgId, List<String> ids) {
        c5.f_2 _stmt;
        int _argIndex;
        final StringBuilder _stringBuilder = QueryBuilders.startBuilder(this.database,
                "\n"
                        + "            DELETE FROM FarmEntity \n"
                        + "            WHERE FarmEntity.orgId = ? \n"
                        + "            AND FarmEntity.id IN (");
        final int _inputSize = ids.size();
        z4.a_2.a(_inputSize, _stringBuilder);
        _stringBuilder.append(")\n"
                + "        ");
        final String _sql = _stringBuilder.toString();
        _stmt = this.database.d(_sql);
        _argIndex = 1;
        if (orgId == null) {
            _stmt.A0(_argIndex);
        } else {
            _stmt.g0(_argIndex, orgId);
        }
        _argIndex = 2;
        for (final String value : ids) {
            if (value == null) {
                _stmt.A0(_argIndex);
            } else {
                _stmt.g0(_argIndex, value);
            }
            _argIndex++;
        }
        // t() runs after c(). l() sits in finally, so it runs even if t() throws. r() is reached
        // only when t() returns normally.
        this.database.c();
        try {
            _stmt.t();
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    @Override
    public kotlinx.coroutines.flow.x0_2 observeAnalysis(String orgId, String clientName) {
        // The name is matched as a substring: "ab" matches "Crab Farm". A % or _ in clientName is
        // not escaped and acts as a LIKE wildcard.
        final String _sql = "SELECT * FROM FarmEntity WHERE FarmEntity.orgId = ? AND FarmEntity.name LIKE '%' || ? || '%' ORDER BY FarmEntity.name";
        final v4.f0_2 _statement = QueryHelper.createQuery(2, _sql, 1, orgId, 2, clientName);
        return v4.f_2.a(this.database, false, new String[]{"FarmEntity"}, new FarmNameSearchCallable(this, _statement));
    }

    @Override
    public ClientEntity findAnalysis(String orgId, String farmId) {
        final String _sql = "\n"
                + "            SELECT ClientEntity.*\n"
                + "            FROM ClientEntity \n"
                + "            JOIN FarmEntity on FarmEntity.clientId = ClientEntity.id\n"
                + "            WHERE FarmEntity.id = ?\n"
                + "            AND FarmEntity.orgId = ?\n"
                + "        ";
        final v4.f0_2 _statement = QueryHelper.createQuery(2, _sql, 1, farmId, 2, orgId);
        this.database.b();
        final Cursor _cursor = q.b_2.G(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = ll.f1_2.h(_cursor, "id");
            final int _cursorIndexOfOrgId = ll.f1_2.h(_cursor, "orgId");
            final int _cursorIndexOfName = ll.f1_2.h(_cursor, "name");
            final int _cursorIndexOfIsArchived = ll.f1_2.h(_cursor, "isArchived");
            final ClientEntity _result;
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpOrgId;
                _tmpOrgId = _cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId);
                final String _tmpName;
                _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final boolean _tmpIsArchived;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                _tmpIsArchived = _tmp != 0;
                _result = new ClientEntity(_tmpId,_tmpOrgId,_tmpName,_tmpIsArchived);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are both freed here because this statement is used only once.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FarmEntity findAnalysisByKey(String orgId, String farmId) {
        final String _sql = "SELECT * FROM FarmEntity WHERE FarmEntity.orgId = ? AND FarmEntity.id = ?";
        final v4.f0_2 _statement = v4.f0_2.a_2.a(2, _sql);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, orgId);
        }
        _argIndex = 2;
        if (farmId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, farmId);
        }
        this.database.b();
        final Cursor _cursor = q.b_2.G(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = ll.f1_2.h(_cursor, "id");
            final int _cursorIndexOfOrgId = ll.f1_2.h(_cursor, "orgId");
            final int _cursorIndexOfName = ll.f1_2.h(_cursor, "name");
            final int _cursorIndexOfIsArchived = ll.f1_2.h(_cursor, "isArchived");
            final int _cursorIndexOfClientId = ll.f1_2.h(_cursor, "clientId");
            final FarmEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpOrgId;
                _tmpOrgId = _cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId);
                final String _tmpName;
                _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                final boolean _tmpIsArchived;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
                _tmpIsArchived = _tmp != 0;
                final String _tmpClientId;
                _tmpClientId = _cursor.isNull(_cursorIndexOfClientId) ? null : _cursor.getString(_cursorIndexOfClientId);
                _result = new FarmEntity(_tmpId,_tmpOrgId,_tmpName,_tmpClientId,_tmpIsArchived);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public kotlinx.coroutines.flow.x0_2 observeAnalysisByKey(String orgId, String farmId) {
        final String _sql = "\n"
                + "            SELECT * \n"
                + "            FROM FarmEntity \n"
                + "            WHERE FarmEntity.orgId = ?\n"
                + "            AND FarmEntity.id = ?\n"
                + "        ";
        final v4.f0_2 _statement = QueryHelper.createQuery(2, _sql, 1, orgId, 2, farmId);
        return v4.f_2.a(this.database, false, new String[]{"FarmEntity"}, new FarmByIdCallable(this, _statement));
    }

    @Override
    public ArrayList listAnalysis(String orgId) {
        final String _sql = "\n"
                + "            SELECT FarmEntity.id \n"
                + "            FROM FarmEntity \n"
                + "            WHERE FarmEntity.orgId = ?\n"
                + "        ";
        final v4.f0_2 _statement = v4.f0_2.a_2.a(1, _sql);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, orgId);
        }
        this.database.b();
        final Cursor _cursor = q.b_2.G(this.database, _statement, false);
        try {
            final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.isNull(0) ? null : _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public kotlinx.coroutines.flow.x0_2 observeAnalysisByField(String orgId, String fieldId, String name) {
        // The fieldId parameter is compared against FarmEntity.clientId, and name is bound
        // separately at index 3.
        final String _sql = "SELECT * FROM FarmEntity WHERE FarmEntity.orgId = ? AND FarmEntity.clientId = ? AND FarmEntity.name LIKE '%' || ? || '%' ORDER BY FarmEntity.name";
        final v4.f0_2 _statement = QueryHelper.createQuery(3, _sql, 1, orgId, 2, fieldId);
        _statement.g0(3, name);
        return v4.f_2.a(this.database, false, new String[]{"FarmEntity"}, new ClientFarmSearchCallable(this, _statement));
    }

    @Override
    public kotlinx.coroutines.flow.x0_2 observeAnalysisById(String orgId) {
        final String _sql = "\n"
                + "            SELECT * \n"
                + "            FROM FarmEntity \n"
                + "            WHERE FarmEntity.orgId = ?\n"
                + "        ";
        final v4.f0_2 _statement = v4.f0_2.a_2.a(1, _sql);
        int _argIndex = 1;
        if (orgId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, orgId);
        }
        return v4.f_2.a(this.database, false, new String[]{"FarmEntity"}, new OrgFarmsCallable(this, _statement));
    }

    @Override
    public int countAnalysis(String orgId, String farmId) {
        final String _sql = "\n"
                + "            SELECT COUNT(1)\n"
                + "            FROM FieldEntity\n"
                + "            JOIN FarmEntity ON FieldEntity.farmId = FarmEntity.id\n"
                + "            WHERE FieldEntity.organizationId = ?\n"
                + "            AND FarmEntity.id = ?\n"
                + "            AND FieldEntity.isArchived = 0\n"
                + "        ";
        final v4.f0_2 _statement = QueryHelper.createQuery(2, _sql, 1, orgId, 2, farmId);
        this.database.b();
        final Cursor _cursor = q.b_2.G(this.database, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // No row gives 0 rather than an exception.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAnalysis(ArrayList entities) {
        // b() is called before c(), the same order the one-shot queries use ahead of reading.
        this.database.b();
        this.database.c();
        try {
            mutationAdapter.f(entities);
            this.database.r();
        } finally {
            this.database.l();
        }
    }
}
