/*
 * Reads and writes rows of the ZalleVioEntity table as FlagEntry objects through Room. Whole-entry
 * writes go through two adapters that bind eleven columns in one fixed order. Single-column
 * updates and deletes borrow one of four shared prepared statements. Blocking reads rebuild each
 * cursor row into a FlagEntry with its optional preference. Every write and blocking read first
 * asserts it is off the main thread, and each write runs in its own transaction that commits only
 * when the statement returns normally; the observable queries return LiveData or a Flow that is
 * re-run when a listed table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import app.model.FlagEntry;
import app.time.DateConverter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.wellatec.myoperations.data.pojo.ZalleVioPreference;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

/**
 * Data access for the ZalleVioEntity table. FlagEntry fields are stored under other column
 * names: uuid in id, label in serverId, notes in orgId, color in title, categoryName in
 * sourceNode, enabled in preferred, createdAt in createdDate, updatedAt in lastModifiedDate. The
 * preference's three fields go to prefId, prefKey and hexColor. Every write and read below repeats
 * this mapping, so a change to one side must be made on all of them.
 */
public final class ZalleVioDao extends SaveableDao {
   /**
    * One converter instance is shared by both adapters and all four blocking readers; a null from
    * toTimestamp is bound as NULL, and a NULL date column is passed to fromTimestamp as a null
    * Long.
    */
   public final DateConverter __dateConverter = new DateConverter();
   /**
    * Database that owns every adapter and statement below; its transaction calls and main-thread
    * check wrap each write.
    */
   public final RoomDatabase __db;
   /**
    * Binds a FlagEntry for INSERT OR IGNORE, so a row that would break one of the table's
    * constraints is dropped without an error and existing rows stay as they were.
    */
   public final EntityInsertionAdapter<FlagEntry> __insertionAdapterOfFlagEntry;
   /**
    * Binds a FlagEntry for UPDATE OR ABORT keyed on id; a constraint violation aborts that
    * statement and throws, and update then ends its transaction without committing.
    */
   public final EntityDeletionOrUpdateAdapter<FlagEntry> __updateAdapterOfFlagEntry;
   /**
    * Each shared statement compiles its fixed SQL and hands out one statement per acquire; callers
    * bind, execute and then release it in a finally block so later calls can reuse it.
    */
   public final SharedSQLiteStatement __preparedStmtOfSetPreferred;
   public final SharedSQLiteStatement __preparedStmtOfDeleteById;
   public final SharedSQLiteStatement __preparedStmtOfSetServerId;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   /**
    * Builds the adapters and shared statements against the given database; no SQL is compiled or
    * run here, because Room prepares each statement when it is first acquired.
    */
   public ZalleVioDao(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFlagEntry = new EntityInsertionAdapter<FlagEntry>(__db) {
         @Override
         public String createQuery() {
            // The column order fixes the placeholder numbers used in bind, from 1 for id to 11 for
            // hexColor; adding or moving a column means renumbering every bind call here and in
            // the update adapter.
            return "INSERT OR IGNORE INTO `ZalleVioEntity` (`id`,`serverId`,`orgId`,`title`,`sourceNode`,`preferred`,`createdDate`,`lastModifiedDate`,`prefId`,`prefKey`,`hexColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, FlagEntry entity) {
            // Text values are bound with bindString only when non-null and with bindNull
            // otherwise; every text column below follows the same pattern.
            if (entity.getUuid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUuid());
            }

            if (entity.getLabel() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getLabel());
            }

            if (entity.getNotes() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getNotes());
            }

            if (entity.getColor() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getColor());
            }

            if (entity.getCategoryName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getCategoryName());
            }

            // enabled is stored as an integer, 1 for true and 0 for false; the readers turn any
            // nonzero value back into true.
            statement.bindLong(6, entity.getEnabled() ? 1L : 0L);
            // A null result from toTimestamp is stored as NULL rather than 0, so the readers get a
            // null Long back for it.
            Long _tmp = ZalleVioDao.this.__dateConverter.toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, _tmp);
            }

            Long _tmp_1 = ZalleVioDao.this.__dateConverter.toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, _tmp_1);
            }

            // The preference spans three columns: a null preference writes three NULLs, and so
            // does a preference whose three fields are all null, so both read back as a null
            // preference.
            ZalleVioPreference _tmpPreference = entity.getPreference();
            if (_tmpPreference != null) {
               if (_tmpPreference.getPrefId() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindString(9, _tmpPreference.getPrefId());
               }

               if (_tmpPreference.getPrefKey() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindString(10, _tmpPreference.getPrefKey());
               }

               if (_tmpPreference.getHexColor() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindString(11, _tmpPreference.getHexColor());
               }
            } else {
               statement.bindNull(9);
               statement.bindNull(10);
               statement.bindNull(11);
            }

         }
      };
      this.__updateAdapterOfFlagEntry = new EntityDeletionOrUpdateAdapter<FlagEntry>(__db) {
         @Override
         public String createQuery() {
            // The twelfth placeholder is the WHERE key; SET also writes id from the same uuid, so
            // the key does not change, and a uuid that matches no row updates nothing without an
            // error.
            return "UPDATE OR ABORT `ZalleVioEntity` SET `id` = ?,`serverId` = ?,`orgId` = ?,`title` = ?,`sourceNode` = ?,`preferred` = ?,`createdDate` = ?,`lastModifiedDate` = ?,`prefId` = ?,`prefKey` = ?,`hexColor` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, FlagEntry entity) {
            // Placeholders 1 to 11 are bound exactly as in the insertion adapter; the two must
            // stay in step whenever the column list changes.
            if (entity.getUuid() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getUuid());
            }

            if (entity.getLabel() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getLabel());
            }

            if (entity.getNotes() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getNotes());
            }

            if (entity.getColor() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getColor());
            }

            if (entity.getCategoryName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getCategoryName());
            }

            statement.bindLong(6, entity.getEnabled() ? 1L : 0L);
            Long _tmp = ZalleVioDao.this.__dateConverter.toTimestamp(entity.getCreatedAt());
            if (_tmp == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(7, _tmp);
            }

            Long _tmp_1 = ZalleVioDao.this.__dateConverter.toTimestamp(entity.getUpdatedAt());
            if (_tmp_1 == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(8, _tmp_1);
            }

            ZalleVioPreference _tmpPreference = entity.getPreference();
            if (_tmpPreference != null) {
               if (_tmpPreference.getPrefId() == null) {
                  statement.bindNull(9);
               } else {
                  statement.bindString(9, _tmpPreference.getPrefId());
               }

               if (_tmpPreference.getPrefKey() == null) {
                  statement.bindNull(10);
               } else {
                  statement.bindString(10, _tmpPreference.getPrefKey());
               }

               if (_tmpPreference.getHexColor() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindString(11, _tmpPreference.getHexColor());
               }
            } else {
               statement.bindNull(9);
               statement.bindNull(10);
               statement.bindNull(11);
            }

            // The WHERE key comes from the same uuid as placeholder 1; a null uuid gives id =
            // NULL, which SQL never treats as true, so no row is updated.
            if (entity.getUuid() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getUuid());
            }

         }
      };
      // Each statement object is created once here and reused by every call of its matching method
      // for the life of this DAO.
      this.__preparedStmtOfSetPreferred = new SetPreferredStatement(__db);
      this.__preparedStmtOfDeleteById = new DeleteByIdStatement(__db);
      this.__preparedStmtOfSetServerId = new SetServerIdStatement(__db);
      this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
   }

   /**
    * Adds the entry as a new row in its own transaction; when INSERT OR IGNORE skips the row, the
    * call still returns normally and leaves the table unchanged.
    */
   @Override
   public void insert(final FlagEntry category) {
      // Room throws if this runs on the main thread, unless the database was built to allow
      // main-thread queries, so callers must dispatch writes to a background thread.
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfFlagEntry.insert(category);
         // Reached only when insert returns normally; if it throws, endTransaction in the finally
         // rolls the work back and the exception propagates to the caller.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Overwrites every mapped column of the row whose id equals the entry's uuid, including the
    * three preference columns, so fields left null on the entry clear the stored values.
    */
   @Override
   public void update(final FlagEntry entry) {
      this.__db.assertNotMainThread();
      this.__db.beginTransaction();

      try {
         // handle returns the number of rows changed, which is discarded here, so callers cannot
         // tell whether a row with this uuid existed.
         this.__updateAdapterOfFlagEntry.handle(entry);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Writes archived as 1 or 0 into the preferred column of the row whose id equals
    * localCategoryId; readers return that column as the entry's enabled flag.
    */
   @Override
   public void setArchived(final String localCategoryId, final boolean archived) {
      this.__db.assertNotMainThread();
      // The acquired statement is the shared compiled one and must go back through release, done
      // in the finally below, so the next call can reuse it.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfSetPreferred.acquire();
      // _argIndex follows the order of the ? marks in the UPDATE text: 1 is the new preferred
      // value and 2 is the id in the WHERE clause.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, archived ? 1L : 0L);
      ++_argIndex;
      if (localCategoryId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, localCategoryId);
      }

      // Binding happens before the transaction opens; only the execute step runs inside it, and
      // release waits until endTransaction has run.
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfSetPreferred.release(_stmt);
      }

   }

   /**
    * Matches the argument against the id column: a null argument binds NULL, and id = NULL matches
    * no row, so nothing is deleted.
    */
   @Override
   public void deleteByOrgId(final String localCategoryId) {
      this.__db.assertNotMainThread();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
      int _argIndex = 1;
      if (localCategoryId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, localCategoryId);
      }

      this.__db.beginTransaction();

      try {
         // executeUpdateDelete returns the number of rows removed, which is dropped, so deleting
         // an id that does not exist is not an error.
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteById.release(_stmt);
      }

   }

   /**
    * Removes every row of ZalleVioEntity in one statement inside its own transaction; the
    * statement has no placeholders, so nothing is bound before it executes.
    */
   @Override
   public void deleteAll() {
      this.__db.assertNotMainThread();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }

   }

   /**
    * Stores name in the serverId column of the row whose id equals localCategoryId; readers hand
    * that column back as the label, and findById and getIdsByOrgId filter on it.
    */
   @Override
   public void rename(final String name, final String localCategoryId) {
      this.__db.assertNotMainThread();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfSetServerId.acquire();
      int _argIndex = 1;
      if (name == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, name);
      }

      // The increment moves from the SET value to the WHERE id placeholder; binding the id first
      // would swap the two values and update the wrong row or none.
      ++_argIndex;
      if (localCategoryId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, localCategoryId);
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfSetServerId.release(_stmt);
      }

   }

   /**
    * Returns the row whose id equals localId as a FlagEntry, or null when no row matches.
    */
   @Override
   public FlagEntry getById(final String localId) {
      FlagEntry entry = null;
      // acquire takes a pooled query object sized for one argument; it is released in the finally
      // after the cursor closes so the pool can hand it out again.
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE id = ?", 1);
      int _argIndex = 1;
      if (localId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, localId);
      }

      // The thread check comes after binding but before the query runs, because binding only fills
      // the pooled query object and does not touch the database.
      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _sql, false);

      try {
         // Column positions are looked up by name once before reading; getColumnIndexOrThrow
         // throws if the result lacks one of them, for example after the schema changes without
         // this code changing too.
         int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int __cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
         int __cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int __cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int __cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
         int __cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
         int __cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int __cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
         int __cursorIndexOfPrefId = CursorUtil.getColumnIndexOrThrow(_cursor, "prefId");
         int __cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
         int __cursorIndexOfHexColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hexColor");
         // moveToFirst is false for an empty result, leaving entry null; if several rows share the
         // id, only the first is read.
         if (_cursor.moveToFirst()) {
            ZalleVioPreference _tmpPreference;
            // A preference is built when at least one of its three columns is non-null: prefKey
            // set with the other two NULL gives a preference with null prefId and hexColor, while
            // three NULLs give none.
            if (!_cursor.isNull(__cursorIndexOfPrefId) || !_cursor.isNull(__cursorIndexOfKey) || !_cursor.isNull(__cursorIndexOfHexColor)) {
               String _tmpPrefId;
               if (_cursor.isNull(__cursorIndexOfPrefId)) {
                  _tmpPrefId = null;
               } else {
                  _tmpPrefId = _cursor.getString(__cursorIndexOfPrefId);
               }

               String _tmpPrefKey;
               if (_cursor.isNull(__cursorIndexOfKey)) {
                  _tmpPrefKey = null;
               } else {
                  _tmpPrefKey = _cursor.getString(__cursorIndexOfKey);
               }

               String _tmpHexColor;
               if (_cursor.isNull(__cursorIndexOfHexColor)) {
                  _tmpHexColor = null;
               } else {
                  _tmpHexColor = _cursor.getString(__cursorIndexOfHexColor);
               }

               _tmpPreference = new ZalleVioPreference(_tmpPrefId, _tmpPrefKey, _tmpHexColor);
            } else {
               _tmpPreference = null;
            }

            // Each column is copied into the entry under its mapped field; a NULL column yields a
            // null field, not an empty string.
            entry = new FlagEntry();
            String _tmpUuid;
            if (_cursor.isNull(__cursorIndexOfId)) {
               _tmpUuid = null;
            } else {
               _tmpUuid = _cursor.getString(__cursorIndexOfId);
            }

            entry.setUuid(_tmpUuid);
            String _tmpLabel;
            if (_cursor.isNull(__cursorIndexOfServerId)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(__cursorIndexOfServerId);
            }

            entry.setLabel(_tmpLabel);
            String _tmpNotes;
            if (_cursor.isNull(__cursorIndexOfOrgId)) {
               _tmpNotes = null;
            } else {
               _tmpNotes = _cursor.getString(__cursorIndexOfOrgId);
            }

            entry.setNotes(_tmpNotes);
            String _tmpColor;
            if (_cursor.isNull(__cursorIndexOfTitle)) {
               _tmpColor = null;
            } else {
               _tmpColor = _cursor.getString(__cursorIndexOfTitle);
            }

            entry.setColor(_tmpColor);
            String _tmpCategoryName;
            if (_cursor.isNull(__cursorIndexOfSourceNode)) {
               _tmpCategoryName = null;
            } else {
               _tmpCategoryName = _cursor.getString(__cursorIndexOfSourceNode);
            }

            entry.setCategoryName(_tmpCategoryName);
            boolean _tmpEnabled;
            // Any nonzero stored value reads as true, so 1 and 2 both give enabled true and only 0
            // gives false.
            if (_cursor.getInt(__cursorIndexOfPreferred) != 0) {
               _tmpEnabled = true;
            } else {
               _tmpEnabled = false;
            }

            entry.setEnabled(_tmpEnabled);
            Long _tmp;
            if (_cursor.isNull(__cursorIndexOfCreatedDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(__cursorIndexOfCreatedDate);
            }

            // The Long read from createdDate, or null for a NULL column, goes through the shared
            // converter to become the entry's createdAt.
            entry.setCreatedAt(this.__dateConverter.fromTimestamp(_tmp));
            Long _tmp_1;
            if (_cursor.isNull(__cursorIndexOfLastModifiedDate)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getLong(__cursorIndexOfLastModifiedDate);
            }

            entry.setUpdatedAt(this.__dateConverter.fromTimestamp(_tmp_1));
            // The preference is attached last; it was built before the entry because its null test
            // works on the raw columns.
            entry.setPreference(_tmpPreference);
         }
      } finally {
         // The cursor is closed and the query returned to the pool even when reading throws, such
         // as when a column is missing.
         _cursor.close();
         _sql.release();
      }

      return entry;
   }

   /**
    * Finds one row of the org whose title equals flagId; COLLATE NOCASE applies only to the title
    * test, so Notes matches notes, while orgId must match exactly.
    */
   @Override
   public FlagEntry findByOrgAndId(final String orgId, final String flagId) {
      FlagEntry entry = null;
      // LIMIT 1 keeps a single row when several titles differ only in case; which one is returned
      // is not fixed, because the query has no ORDER BY.
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE orgId = ? AND title = ? COLLATE NOCASE LIMIT 1", 2);
      int _argIndex = 1;
      if (orgId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, orgId);
      }

      // The index is set to 2 for the title placeholder; it follows the order of the ? marks in
      // the SQL, not the order of the parameter names.
      _argIndex = 2;
      if (flagId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, flagId);
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _sql, false);

      try {
         int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int __cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
         int __cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int __cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int __cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
         int __cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
         int __cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int __cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
         int __cursorIndexOfPrefId = CursorUtil.getColumnIndexOrThrow(_cursor, "prefId");
         int __cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
         int __cursorIndexOfHexColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hexColor");
         // An empty result leaves entry null, which is returned when no row has that org and
         // title.
         if (_cursor.moveToFirst()) {
            ZalleVioPreference _tmpPreference;
            // As in getById, a preference object exists only when prefId, prefKey or hexColor
            // holds a value.
            if (!_cursor.isNull(__cursorIndexOfPrefId) || !_cursor.isNull(__cursorIndexOfKey) || !_cursor.isNull(__cursorIndexOfHexColor)) {
               String _tmpPrefId;
               if (_cursor.isNull(__cursorIndexOfPrefId)) {
                  _tmpPrefId = null;
               } else {
                  _tmpPrefId = _cursor.getString(__cursorIndexOfPrefId);
               }

               String _tmpPrefKey;
               if (_cursor.isNull(__cursorIndexOfKey)) {
                  _tmpPrefKey = null;
               } else {
                  _tmpPrefKey = _cursor.getString(__cursorIndexOfKey);
               }

               String _tmpHexColor;
               if (_cursor.isNull(__cursorIndexOfHexColor)) {
                  _tmpHexColor = null;
               } else {
                  _tmpHexColor = _cursor.getString(__cursorIndexOfHexColor);
               }

               _tmpPreference = new ZalleVioPreference(_tmpPrefId, _tmpPrefKey, _tmpHexColor);
            } else {
               _tmpPreference = null;
            }

            // The entry is filled field by field from the one row that LIMIT 1 allows.
            entry = new FlagEntry();
            String _tmpUuid;
            if (_cursor.isNull(__cursorIndexOfId)) {
               _tmpUuid = null;
            } else {
               _tmpUuid = _cursor.getString(__cursorIndexOfId);
            }

            entry.setUuid(_tmpUuid);
            String _tmpLabel;
            if (_cursor.isNull(__cursorIndexOfServerId)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(__cursorIndexOfServerId);
            }

            entry.setLabel(_tmpLabel);
            String _tmpNotes;
            if (_cursor.isNull(__cursorIndexOfOrgId)) {
               _tmpNotes = null;
            } else {
               _tmpNotes = _cursor.getString(__cursorIndexOfOrgId);
            }

            entry.setNotes(_tmpNotes);
            String _tmpColor;
            if (_cursor.isNull(__cursorIndexOfTitle)) {
               _tmpColor = null;
            } else {
               _tmpColor = _cursor.getString(__cursorIndexOfTitle);
            }

            entry.setColor(_tmpColor);
            String _tmpCategoryName;
            if (_cursor.isNull(__cursorIndexOfSourceNode)) {
               _tmpCategoryName = null;
            } else {
               _tmpCategoryName = _cursor.getString(__cursorIndexOfSourceNode);
            }

            entry.setCategoryName(_tmpCategoryName);
            boolean _tmpEnabled;
            if (_cursor.getInt(__cursorIndexOfPreferred) != 0) {
               _tmpEnabled = true;
            } else {
               _tmpEnabled = false;
            }

            entry.setEnabled(_tmpEnabled);
            Long _tmp;
            if (_cursor.isNull(__cursorIndexOfCreatedDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(__cursorIndexOfCreatedDate);
            }

            entry.setCreatedAt(this.__dateConverter.fromTimestamp(_tmp));
            Long _tmp_1;
            if (_cursor.isNull(__cursorIndexOfLastModifiedDate)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getLong(__cursorIndexOfLastModifiedDate);
            }

            entry.setUpdatedAt(this.__dateConverter.fromTimestamp(_tmp_1));
            entry.setPreference(_tmpPreference);
         }
      } finally {
         // Runs on every exit path, so the pooled query is always handed back once the single row
         // has been read or the read has failed.
         _cursor.close();
         _sql.release();
      }

      return entry;
   }

   /**
    * Looks up by the serverId column, which holds the label and the value rename writes, not by
    * id; LIMIT 1 returns one match when several rows share it.
    */
   @Override
   public FlagEntry findById(final String serverId) {
      FlagEntry entry = null;
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE serverId = ? LIMIT 1", 1);
      int _argIndex = 1;
      // A null serverId binds NULL, and serverId = NULL is never true, so the result is then null
      // even if rows with no serverId exist.
      if (serverId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, serverId);
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _sql, false);

      try {
         int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int __cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
         int __cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int __cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int __cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
         int __cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
         int __cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int __cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
         int __cursorIndexOfPrefId = CursorUtil.getColumnIndexOrThrow(_cursor, "prefId");
         int __cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
         int __cursorIndexOfHexColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hexColor");
         // With no match the method returns null; otherwise only the first row is mapped.
         if (_cursor.moveToFirst()) {
            ZalleVioPreference _tmpPreference;
            if (!_cursor.isNull(__cursorIndexOfPrefId) || !_cursor.isNull(__cursorIndexOfKey) || !_cursor.isNull(__cursorIndexOfHexColor)) {
               String _tmpPrefId;
               if (_cursor.isNull(__cursorIndexOfPrefId)) {
                  _tmpPrefId = null;
               } else {
                  _tmpPrefId = _cursor.getString(__cursorIndexOfPrefId);
               }

               String _tmpPrefKey;
               if (_cursor.isNull(__cursorIndexOfKey)) {
                  _tmpPrefKey = null;
               } else {
                  _tmpPrefKey = _cursor.getString(__cursorIndexOfKey);
               }

               String _tmpHexColor;
               if (_cursor.isNull(__cursorIndexOfHexColor)) {
                  _tmpHexColor = null;
               } else {
                  _tmpHexColor = _cursor.getString(__cursorIndexOfHexColor);
               }

               _tmpPreference = new ZalleVioPreference(_tmpPrefId, _tmpPrefKey, _tmpHexColor);
            } else {
               _tmpPreference = null;
            }

            entry = new FlagEntry();
            String _tmpUuid;
            if (_cursor.isNull(__cursorIndexOfId)) {
               _tmpUuid = null;
            } else {
               _tmpUuid = _cursor.getString(__cursorIndexOfId);
            }

            entry.setUuid(_tmpUuid);
            String _tmpLabel;
            if (_cursor.isNull(__cursorIndexOfServerId)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(__cursorIndexOfServerId);
            }

            entry.setLabel(_tmpLabel);
            String _tmpNotes;
            if (_cursor.isNull(__cursorIndexOfOrgId)) {
               _tmpNotes = null;
            } else {
               _tmpNotes = _cursor.getString(__cursorIndexOfOrgId);
            }

            entry.setNotes(_tmpNotes);
            String _tmpColor;
            if (_cursor.isNull(__cursorIndexOfTitle)) {
               _tmpColor = null;
            } else {
               _tmpColor = _cursor.getString(__cursorIndexOfTitle);
            }

            entry.setColor(_tmpColor);
            String _tmpCategoryName;
            if (_cursor.isNull(__cursorIndexOfSourceNode)) {
               _tmpCategoryName = null;
            } else {
               _tmpCategoryName = _cursor.getString(__cursorIndexOfSourceNode);
            }

            entry.setCategoryName(_tmpCategoryName);
            boolean _tmpEnabled;
            if (_cursor.getInt(__cursorIndexOfPreferred) != 0) {
               _tmpEnabled = true;
            } else {
               _tmpEnabled = false;
            }

            entry.setEnabled(_tmpEnabled);
            Long _tmp;
            if (_cursor.isNull(__cursorIndexOfCreatedDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(__cursorIndexOfCreatedDate);
            }

            entry.setCreatedAt(this.__dateConverter.fromTimestamp(_tmp));
            Long _tmp_1;
            if (_cursor.isNull(__cursorIndexOfLastModifiedDate)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getLong(__cursorIndexOfLastModifiedDate);
            }

            entry.setUpdatedAt(this.__dateConverter.fromTimestamp(_tmp_1));
            entry.setPreference(_tmpPreference);
         }
      } finally {
         _cursor.close();
         _sql.release();
      }

      return entry;
   }

   /**
    * Returns a FlagEntry for each row of the org whose serverId is set; rows never given a
    * serverId are left out.
    */
   @Override
   public ArrayList<FlagEntry> getIdsByOrgId(final String orgId) {
      // IS NOT NULL tests for a missing value, unlike = NULL, so it drops exactly the rows whose
      // serverId column is NULL.
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE serverId IS NOT NULL AND orgId = ?", 1);
      int _argIndex = 1;
      if (orgId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, orgId);
      }

      this.__db.assertNotMainThread();
      Cursor _cursor = DBUtil.query(this.__db, _sql, false);

      ArrayList<FlagEntry> _list;
      try {
         int __cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int __cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
         int __cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int __cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
         int __cursorIndexOfSourceNode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceNode");
         int __cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
         int __cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int __cursorIndexOfLastModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDate");
         int __cursorIndexOfPrefId = CursorUtil.getColumnIndexOrThrow(_cursor, "prefId");
         int __cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
         int __cursorIndexOfHexColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hexColor");
         // The list is presized from the row count; with no matching rows it stays empty and an
         // empty list, never null, is returned.
         ArrayList<FlagEntry> _result = new ArrayList<>(_cursor.getCount());

         // The cursor starts before the first row, so moveToNext visits every row, the first
         // included, once.
         while(_cursor.moveToNext()) {
            ZalleVioPreference _tmpPreference;
            // Each row gets its own preference test, so entries in one list can mix null and
            // non-null preferences.
            if (!_cursor.isNull(__cursorIndexOfPrefId) || !_cursor.isNull(__cursorIndexOfKey) || !_cursor.isNull(__cursorIndexOfHexColor)) {
               String _tmpPrefId;
               if (_cursor.isNull(__cursorIndexOfPrefId)) {
                  _tmpPrefId = null;
               } else {
                  _tmpPrefId = _cursor.getString(__cursorIndexOfPrefId);
               }

               String _tmpPrefKey;
               if (_cursor.isNull(__cursorIndexOfKey)) {
                  _tmpPrefKey = null;
               } else {
                  _tmpPrefKey = _cursor.getString(__cursorIndexOfKey);
               }

               String _tmpHexColor;
               if (_cursor.isNull(__cursorIndexOfHexColor)) {
                  _tmpHexColor = null;
               } else {
                  _tmpHexColor = _cursor.getString(__cursorIndexOfHexColor);
               }

               _tmpPreference = new ZalleVioPreference(_tmpPrefId, _tmpPrefKey, _tmpHexColor);
            } else {
               _tmpPreference = null;
            }

            FlagEntry _item = new FlagEntry();
            String _tmpUuid;
            if (_cursor.isNull(__cursorIndexOfId)) {
               _tmpUuid = null;
            } else {
               _tmpUuid = _cursor.getString(__cursorIndexOfId);
            }

            _item.setUuid(_tmpUuid);
            String _tmpLabel;
            if (_cursor.isNull(__cursorIndexOfServerId)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(__cursorIndexOfServerId);
            }

            _item.setLabel(_tmpLabel);
            String _tmpNotes;
            if (_cursor.isNull(__cursorIndexOfOrgId)) {
               _tmpNotes = null;
            } else {
               _tmpNotes = _cursor.getString(__cursorIndexOfOrgId);
            }

            _item.setNotes(_tmpNotes);
            String _tmpColor;
            if (_cursor.isNull(__cursorIndexOfTitle)) {
               _tmpColor = null;
            } else {
               _tmpColor = _cursor.getString(__cursorIndexOfTitle);
            }

            _item.setColor(_tmpColor);
            String _tmpCategoryName;
            if (_cursor.isNull(__cursorIndexOfSourceNode)) {
               _tmpCategoryName = null;
            } else {
               _tmpCategoryName = _cursor.getString(__cursorIndexOfSourceNode);
            }

            _item.setCategoryName(_tmpCategoryName);
            boolean _tmpEnabled;
            if (_cursor.getInt(__cursorIndexOfPreferred) != 0) {
               _tmpEnabled = true;
            } else {
               _tmpEnabled = false;
            }

            _item.setEnabled(_tmpEnabled);
            Long _tmp;
            if (_cursor.isNull(__cursorIndexOfCreatedDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(__cursorIndexOfCreatedDate);
            }

            _item.setCreatedAt(this.__dateConverter.fromTimestamp(_tmp));
            Long _tmp_1;
            if (_cursor.isNull(__cursorIndexOfLastModifiedDate)) {
               _tmp_1 = null;
            } else {
               _tmp_1 = _cursor.getLong(__cursorIndexOfLastModifiedDate);
            }

            _item.setUpdatedAt(this.__dateConverter.fromTimestamp(_tmp_1));
            _item.setPreference(_tmpPreference);
            // Items are added in cursor order, which the query leaves unspecified because it has
            // no ORDER BY.
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _sql.release();
      }

      return _list;
   }

   /**
    * Observes the single row whose id equals localCategoryId, not rows of an org. Only the
    * ZalleVioEntity table is named, so only changes to that table refresh the result.
    */
   @Override
   public LiveData getSummaryByOrgId(final String localCategoryId) {
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE id = ?", 1);
      int _argIndex = 1;
      if (localCategoryId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, localCategoryId);
      }

      // _sql is handed with this DAO to ZalleVioQuery2 and is not released here; false asks the
      // tracker not to wrap the query in a transaction.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"ZalleVioEntity"}, false, new ZalleVioQuery2(this, _sql));
   }

   /**
    * Observes all rows of the org sorted by title with SQLite's default binary comparison, so
    * uppercase sorts first: Zoo comes before apple, unlike the LOWER ordering in observeByOrgId.
    */
   @Override
   public LiveData getWithCountByOrgId(final String orgId) {
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE orgId = ? ORDER BY title ASC", 1);
      int _argIndex = 1;
      if (orgId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, orgId);
      }

      // Any change to ZalleVioEntity re-runs the query through ZalleVioPreferenceQuery, including
      // changes to rows of other orgs.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"ZalleVioEntity"}, false, new ZalleVioPreferenceQuery(this, _sql));
   }

   /**
    * Observes at most one row of the org with the fixed title Field Notes; ORDER BY preferred DESC
    * picks a row with preferred 1 over one with 0 when several share that title.
    */
   @Override
   public LiveData getMetadataByOrgId(final String orgId) {
      // The title test has no COLLATE clause, so it is case-sensitive, unlike the title match in
      // findByOrgAndId.
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM ZalleVioEntity WHERE orgId = ? AND title = \"Field Notes\" ORDER BY preferred DESC LIMIT 1", 1);
      int _argIndex = 1;
      if (orgId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, orgId);
      }

      return this.__db.getInvalidationTracker().createLiveData(new String[]{"ZalleVioEntity"}, false, new ZalleVioQuery(this, _sql));
   }

   /**
    * Observes one value: count(id) > 0 gives 1 when the org has at least one row with a non-null
    * id and 0 otherwise, so three rows give 1 and none give 0.
    */
   @Override
   public LiveData getLatestByOrgId(final String orgId) {
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT count(id) > 0 FROM ZalleVioEntity WHERE orgId = ?", 1);
      int _argIndex = 1;
      if (orgId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, orgId);
      }

      // The single-column result is passed through BooleanQuery, and any write to ZalleVioEntity
      // re-runs the count.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"ZalleVioEntity"}, false, new BooleanQuery(this, _sql));
   }

   /**
    * Emits each category of the org with its id, title, hexColor and the number of GeoDocument rows
    * whose localCategoryId points at it. The LEFT JOIN keeps categories with no flags; their
    * flagCount is NULL, not 0. LOWER makes the title order ignore case. The unqualified orgId
    * resolves to the category table, because the subquery exposes only localCategoryId and
    * flagCount.
    */
   @Override
   public Flow observeByOrgId(final String orgId) {
      final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT category.id, category.title, category.hexColor, grouped.flagCount FROM ZalleVioEntity category LEFT JOIN (SELECT flag.localCategoryId, count(flag.localCategoryId) as flagCount FROM FlagEntity flag GROUP BY localCategoryId) grouped on category.id = grouped.localCategoryId WHERE orgId = ? ORDER BY LOWER(category.title) ASC", 1);
      // The one placeholder is the orgId in the outer WHERE clause; the grouped subquery takes no
      // arguments.
      int _argIndex = 1;
      if (orgId == null) {
         _sql.bindNull(_argIndex);
      } else {
         _sql.bindString(_argIndex, orgId);
      }

      // Both tables are listed so the Flow re-emits when categories or flags change; with only
      // ZalleVioEntity listed, flagCount would stay stale after a flag row is added or removed.
      return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ZalleVioEntity", "FlagEntity"}, new TagRecordListLoader(this, _sql));
   }
}
