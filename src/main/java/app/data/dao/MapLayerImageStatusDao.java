/*
 * Reads and writes MapLayerImageStatusEntity rows, each an operationId, a docMapType and a
 * filePath, carried as TextDraft objects with those values in firstText, secondText and thirdText.
 * Reads build a RoomSQLiteQuery, bind its parameters, query through DBUtil, and release the query
 * and cursor in finally. Writes run one adapter call inside a database transaction. Every method
 * first asserts that it is not inside a suspending transaction. The adapters and the shared delete
 * statement are created once in the constructor against the same database.
 */
package app.data.dao;

import android.database.Cursor;

import app.model.TextDraft;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.local.AppDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

public class MapLayerImageStatusDao extends RecordDao {

    /**
     * Database that the adapters, the delete statement and the queries all run against.
     */
    public final RoomDatabase database;
    public final MapLayerImageStatusUpsert insertAdapter;

    /**
     * Shared compiled statement that clearRecords acquires and must release after each use so it
     * can be reused.
     */
    public final MapLayerImageStatusDeleteAll deleteAllStatement;

    public final MapLayerImageStatusDeletionAdapter updateAdapter;

    public MapLayerImageStatusDao(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new MapLayerImageStatusUpsert(database);
        this.updateAdapter = new MapLayerImageStatusDeletionAdapter(database);
        this.deleteAllStatement = new MapLayerImageStatusDeleteAll(database);
    }

    /**
     * Runs the shared delete statement inside a transaction. The statement is released in finally
     * even when the delete throws, and endTransaction rolls back if setTransactionSuccessful was
     * not reached.
     */
    @Override
    public void clearRecords(){
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public TextDraft findRecord(String operationId, String mapType) {
        final String _sql = "SELECT * FROM MapLayerImageStatusEntity WHERE operationId = ? AND docMapType = ?";
        // Acquires a pooled query with two parameter slots. A null key binds SQL NULL, and since =
        // never matches NULL, such a call finds no row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (operationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, operationId);
        }
        _argIndex = 2;
        if (mapType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mapType);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
            try {
                String filePathTmp = null;
                // Column indices are looked up by name once; getColumnIndexOrThrow throws
                // IllegalArgumentException if the table lacks one of them.
                int _columnIndexOfCursor = CursorUtil.getColumnIndexOrThrow(_cursor, "operationId");

                int _columnIndexOfCursor2 = CursorUtil.getColumnIndexOrThrow(_cursor, "docMapType");

                int _columnIndexOfCursor3 = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");

                TextDraft _result = null;

                if (_cursor.moveToFirst()) {

                    _result = new TextDraft();

                    String operationIdTmp;
                    if (_cursor.isNull(_columnIndexOfCursor)) {
                        operationIdTmp = null;
                    } else {
                        operationIdTmp = _cursor.getString(_columnIndexOfCursor);
                    }
                    _result.firstText = operationIdTmp;

                    String docMapTypeTmp;
                    if (_cursor.isNull(_columnIndexOfCursor2)) {
                        docMapTypeTmp = null;
                    } else {
                        docMapTypeTmp = _cursor.getString(_columnIndexOfCursor2);
                    }
                    _result.secondText = docMapTypeTmp;

                    // filePathTmp starts as null, so a NULL filePath column leaves it null when it
                    // is passed to setThirdText.
                    if (!_cursor.isNull(_columnIndexOfCursor3)) {
                        filePathTmp = _cursor.getString(_columnIndexOfCursor3);
                    }
                    _result.setThirdText(filePathTmp);

                }

                return _result;
            } finally {
                // Closing the cursor and releasing the query in finally returns the query to
                // Room's pool whatever happens during the read.
                _cursor.close();
                _statement.release();
            }
    }



    @Override
    public ArrayList listRecords(String operationId) {
        final String _sql = "SELECT * FROM MapLayerImageStatusEntity WHERE operationId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (operationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, operationId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            final int _columnIndexOfOperationId = CursorUtil.getColumnIndexOrThrow(_cursor,"operationId");
            final int _columnIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor,"docMapType");
            final int _columnIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor,"filePath");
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
                _item.firstText = _tmpOperationId;
                final String _tmpMapType;
                if (_cursor.isNull(_columnIndexOfMapType)) {
                    _tmpMapType = null;
                } else {
                    _tmpMapType = _cursor.getString(_columnIndexOfMapType);
                }
                _item.secondText = _tmpMapType;
                final String _tmpFilePath;
                if (_cursor.isNull(_columnIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_columnIndexOfFilePath);
                }
                _item.setThirdText(_tmpFilePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertRecord(TextDraft record) {
        // The adapter call runs in its own transaction, so endTransaction rolls back a failure
        // inside it.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateRecord(TextDraft record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
