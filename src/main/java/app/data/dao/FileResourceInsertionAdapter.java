package app.data.dao;

import com.wellatec.myoperations.data.local.AppDatabase;

import app.converter.AxiomJsonCodec;
import app.model.MediaFile;
import app.time.DateConverter;
import c5.f_2;
import v4.i_2;

public final class FileResourceInsertionAdapter extends i_2 {
    public final FileResourceDao converters;

    public FileResourceInsertionAdapter(FileResourceDao fileResourceDao, AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.converters = fileResourceDao;
    }

    @Override
    public final String b() {
        // INSERT OR REPLACE replaces an existing row on a key conflict instead of failing. The
        // eight placeholders match, in order, the parameters 1 to 8 set in d().
        return "INSERT OR REPLACE INTO `FileResourceEntity` (`id`,`serverId`,`flagId`,`timestamp`,`dataDownloadDate`,`mimeType`,`localDataPath`,`metadatas`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object entity) {
        // Property and column names differ. uuid goes to id, fileName to serverId, title to
        // flagId, createdAt to timestamp, timestamp to dataDownloadDate and caption to
        // localDataPath.
        MediaFile fileResource = (MediaFile) entity;
        if (fileResource.uuid == null) {
            statement.A0(1);
        } else {
            statement.g0(1, fileResource.uuid);
        }
        if (fileResource.fileName == null) {
            statement.A0(2);
        } else {
            statement.g0(2, fileResource.fileName);
        }
        if (fileResource.title == null) {
            statement.A0(3);
        } else {
            statement.g0(3, fileResource.title);
        }
        // getClass() throws NullPointerException when dateConverter is null, even though the
        // conversion itself is called statically.
        converters.dateConverter.getClass();
        Long l = DateConverter.fromDateTime(fileResource.createdAt);
        if (l == null) {
            statement.A0(4);
        } else {
            statement.n0(4, l.longValue());
        }
        converters.dateConverter.getClass();
        Long l2 = DateConverter.fromDateTime(fileResource.timestamp);
        if (l2 == null) {
            statement.A0(5);
        } else {
            statement.n0(5, l2.longValue());
        }
        if (fileResource.mimeType == null) {
            statement.A0(6);
        } else {
            statement.g0(6, fileResource.mimeType);
        }
        if (fileResource.caption == null) {
            statement.A0(7);
        } else {
            statement.g0(7, fileResource.caption);
        }
        // Column 8 has no null branch, and whatever AxiomJsonCodec.toJson returns is passed
        // straight through.
        converters.metadataConverter.getClass();
        statement.g0(8, AxiomJsonCodec.toJson(fileResource.metadata));
    }
}
