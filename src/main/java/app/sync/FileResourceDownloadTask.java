/*
 * A Runnable that fetches one file resource's bytes from the server and writes them to a local
 * temp file for a MediaFile record. The record is saved with a null timestamp before the request.
 * After the attempt it is saved again with the current UTC time, so the timestamp is null only
 * while the request runs. On a successful download, caption holds the absolute path of the written
 * file.
 */
package app.sync;

import java.io.File;
import java.io.IOException;

import app.data.dao.LocalFileBackedCache;
import app.model.MediaFile;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import com.wellatec.myoperations.utility.AppLogger;

import retrofit2.Response;

public final class FileResourceDownloadTask implements Runnable {

    public final MediaFile fileRecord;

    public final String prefix;

    public final File targetDirectory;

    public final FileResourceSyncer syncer;

    public FileResourceDownloadTask(FileResourceSyncer fileResourceSyncer, MediaFile fileRecord, String prefix, File targetDirectory) {
        syncer = fileResourceSyncer;
        this.fileRecord = fileRecord;
        this.prefix = prefix;
        this.targetDirectory = targetDirectory;
    }

    @Override
    public final void run() {
        LocalFileBackedCache fileRecordDao = syncer.fileRecordDao;
        try {
            fileRecord.timestamp = null;
            fileRecordDao.saveRecord(fileRecord);
            Response<ResponseBody> fileDataResponse = syncer.fileResourceApi.downloadFileResource(fileRecord.fileName).execute();
            if (fileDataResponse.isSuccessful()) {
                // try-with-resources closes the response body once the copy finishes or throws.
                try (ResponseBody responseBody = fileDataResponse.body()) {
                    if (responseBody.source().inputStream() != null) {
                        fileRecord.caption = syncer
                                .saveStreamToTempFile(prefix, fileRecord, targetDirectory, responseBody.source().inputStream())
                                .getAbsolutePath();
                    }
                }
            }
        } catch (IOException ex) {
            // An IOException from the request or the copy is only logged. The timestamp is still
            // set below, and caption keeps whatever value it had before.
            AppLogger.logErrorDetailed("h", "Failed to sync down file resource data", ex, true);
        }
        fileRecord.timestamp = new DateTime(DateTimeZone.UTC);
        fileRecordDao.saveRecord(fileRecord);
    }
}
