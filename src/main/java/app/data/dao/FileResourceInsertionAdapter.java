/*
 * Binds a MediaFile into the eight placeholders of an INSERT OR REPLACE into FileResourceEntity.
 * Under SQLite's REPLACE rule, a row with a conflicting key is removed and the new one inserted.
 * Dates go through DateConverter, and metadata is stored as JSON text.
 */
package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.MediaFile;
import app.time.DateConverter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

public final class FileResourceInsertionAdapter extends EntityInsertionAdapter {
    public final FileResourceDao converters;

    public FileResourceInsertionAdapter(FileResourceDao fileResourceDao, AppDatabase appDatabase) {
        super(appDatabase);
        this.converters = fileResourceDao;
    }

    @Override
    public final String createQuery() {
        // The placeholder order fixes the bind indexes used in bind(). Reordering columns here
        // means renumbering every bind call.
        return "INSERT OR REPLACE INTO `FileResourceEntity` (`id`,`serverId`,`flagId`,`timestamp`,`dataDownloadDate`,`mimeType`,`localDataPath`,`metadatas`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a MediaFile, or the cast throws ClassCastException. Its field names
        // differ from the columns: uuid goes to id, fileName to serverId, title to flagId and
        // caption to localDataPath.
        MediaFile fileResource = (MediaFile) entity;
        if (fileResource.uuid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fileResource.uuid);
        }
        if (fileResource.fileName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, fileResource.fileName);
        }
        if (fileResource.title == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, fileResource.title);
        }
        // getClass() only forces a null check on the converter. createdAt is stored in the
        // timestamp column, and timestamp in dataDownloadDate, each as a Long or NULL.
        converters.dateConverter.getClass();
        Long l = DateConverter.fromDateTime(fileResource.createdAt);
        if (l == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, l.longValue());
        }
        converters.dateConverter.getClass();
        Long l2 = DateConverter.fromDateTime(fileResource.timestamp);
        if (l2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, l2.longValue());
        }
        if (fileResource.mimeType == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, fileResource.mimeType);
        }
        if (fileResource.caption == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, fileResource.caption);
        }
        converters.metadataConverter.getClass();
        // metadata has no null branch. It is always serialised with AxiomJsonCodec.toJson and
        // bound as text.
        statement.bindString(8, AxiomJsonCodec.toJson(fileResource.metadata));
    }
}
