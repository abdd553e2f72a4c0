package app.data.dao;

import android.database.Cursor;

import app.model.TextDraft;
import c5.f_2;
import com.wellatec.myoperations.data.local.AppDatabase;
import app.oblanex.transfer.f1_2;
import q.b_2;
import v4.f0_2;
import v4.y_2;

import java.util.ArrayList;

/**
 * Stores TextDraft records in MapLayerImageStatusEntity. findRecord matches operationId and
 * docMapType together, while listRecords matches operationId alone.
 */
public class MapLayerImageStatusDao extends RecordDao<TextDraft> {

    public final y_2 database;
    public final MapLayerImageStatusUpsert insertAdapter;

    public final MapLayerImageStatusDeleteAll deleteAllStatement;

    public final MapLayerImageStatusDeletionAdapter updateAdapter;

    public MapLayerImageStatusDao(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new MapLayerImageStatusUpsert(database);
        this.updateAdapter = new MapLayerImageStatusDeletionAdapter(database);
        this.deleteAllStatement = new MapLayerImageStatusDeleteAll(database);
    }

    /**
     * Deletes every row. The shared statement goes back through deleteAllStatement.c only after
     * l() in finally, so it is returned even when t() throws.
     */
    @Override
    public void clearRecords(){
        this.database.b();
        f_2 _stmt = this.deleteAllStatement.a();
        this.database.c();
        try {
            _stmt.t();
            this.database.r();
        } finally {
            this.database.l();
            this.deleteAllStatement.c(_stmt);
        }
    }

    @Override
    public TextDraft findRecord(String operationId, String mapType) {
        final String _sql = "SELECT * FROM MapLayerImageStatusEntity WHERE operationId = ? AND docMapType = ?";
        // Placeholder 1 is operationId and placeholder 2 is mapType, in the order they appear in
        // the SQL. A null argument takes its own branch rather than being bound as a string.
        f0_2 _statement = f0_2.a_2.a(2, _sql);
        int _argIndex = 1;
        if (operationId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, operationId);
        }
        _argIndex = 2;
        if (mapType == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, mapType);
        }
        this.database.b();
        Cursor _cursor = b_2.G(this.database, _statement, false);
            try {
                String filePathTmp = null;
                int _columnIndexOfCursor = f1_2.h(_cursor, "operationId");

                int _columnIndexOfCursor2 = f1_2.h(_cursor, "docMapType");

                int _columnIndexOfCursor3 = f1_2.h(_cursor, "filePath");

                TextDraft _result = null;

                // Only the first matching row is read. With no row, the result stays null.
                if (_cursor.moveToFirst()) {

                    _result = new TextDraft();

                    String operationIdTmp;
                    if (_cursor.isNull(_columnIndexOfCursor)) {
                        operationIdTmp = null;
                    } else {
                        operationIdTmp = _cursor.getString(_columnIndexOfCursor);
                    }
                    _result.setOperationId(operationIdTmp);

                    String docMapTypeTmp;
                    if (_cursor.isNull(_columnIndexOfCursor2)) {
                        docMapTypeTmp = null;
                    } else {
                        docMapTypeTmp = _cursor.getString(_columnIndexOfCursor2);
                    }
                    _result.setMapType(docMapTypeTmp);

                    if (!_cursor.isNull(_columnIndexOfCursor3)) {
                        filePathTmp = _cursor.getString(_columnIndexOfCursor3);
                    }
                    _result.setFilePath(filePathTmp);

                }

                return _result;
            } finally {
                // This method creates the statement itself, so it releases it here together with
                // the cursor, rather than leaving it to collection.
                _cursor.close();
                _statement.release();
            }
    }



    /**
     * Builds a new TextDraft for each row with this operationId. The result is an empty list when
     * nothing matches.
     */
    @Override
    public ArrayList listRecords(String operationId) {
        final String _sql = "SELECT * FROM MapLayerImageStatusEntity WHERE operationId = ?";
        f0_2 _statement = f0_2.a_2.a(1, _sql);
        int _argIndex = 1;
        if (operationId == null) {
            _statement.A0(_argIndex);
        } else {
            _statement.g0(_argIndex, operationId);
        }
        this.database.b();
        Cursor _cursor = b_2.G(this.database, _statement, false);
        try {
            final int _columnIndexOfOperationId = f1_2.h(_cursor,"operationId");
            final int _columnIndexOfMapType = f1_2.h(_cursor,"docMapType");
            final int _columnIndexOfFilePath = f1_2.h(_cursor,"filePath");
            final ArrayList<TextDraft> _result = new ArrayList<TextDraft>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TextDraft _item;
                _item = new TextDraft();
                final String _tmpOperationId;
                if (_cursor.isNull(_columnIndexOfOperationId)) {
                    _tmpOperationId = null;
                } else {
                    _tmpOperationId = _cursor.getString(_columnIndexOfOperationId);
                }
                _item.setOperationId(_tmpOperationId);
                final String _tmpMapType;
                if (_cursor.isNull(_columnIndexOfMapType)) {
                    _tmpMapType = null;
                } else {
                    _tmpMapType = _cursor.getString(_columnIndexOfMapType);
                }
                _item.setMapType(_tmpMapType);
                final String _tmpFilePath;
                if (_cursor.isNull(_columnIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_columnIndexOfFilePath);
                }
                _item.setFilePath(_tmpFilePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * l() sits in finally, so it runs when the adapter call throws, and r() is reached only after
     * that call returns.
     */
    @Override
    public void insertRecord(TextDraft record) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(record);
            this.database.r();
        } finally {
            this.database.l();
        }
    }

    /**
     * Same order as insertRecord: the adapter call, then r(), with l() always running last.
     */
    @Override
    public void updateRecord(TextDraft record) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.h(record);
            this.database.r();
        } finally {
            this.database.l();
        }
    }
}
