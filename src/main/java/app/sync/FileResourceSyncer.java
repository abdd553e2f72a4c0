/*
 * Keeps a flag's local media records in line with the server's file resources, and writes
 * downloaded bytes to disk. syncFileResources fetches the flag's file resource list and then
 * reconciles three things: local records the server no longer has, pending delete requests for ids
 * the server no longer lists, and server resources with no local record. Each of those is either
 * linked to an unsynced local record or added as a new record. saveStreamToTempFile copies a
 * response stream into a uniquely named file, as the download task uses it. The DAOs and Retrofit
 * services are built in the constructor from the application.
 */
package app.sync;

import com.wellatec.api.axiom.generated.v3.FileResource;
import com.wellatec.api.axiom.generated.v3.Resource;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.apiservices.PagedDataWrapper;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.FileUtils2;
import com.wellatec.myoperations.utility.FlagConverter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import api.service.FileResourceApi;
import api.service.FlagApi;

import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.data.dao.LocalFileBackedCache;
import app.data.dao.SyncCacheBase;
import app.links.PagedFetcher;
import app.model.GeoDocument;
import app.model.MediaFile;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class FileResourceSyncer {

    public final MyOperationApplication application;

    public final FlagConverter metadataUtils = new FlagConverter();

    public final FileUtils2 argumentChecker = new FileUtils2();

    public final LocalFileBackedCache fileRecordDao;

    public final SyncCacheBase geoDocumentCache;

    public final FileResourceApi fileResourceApi;

    public final FlagApi fileWorkerApi;

    public final PagedFetcher<FileResource> fileResourceRepository;

    public final FileResourceDeleteChangeRequestDao resourceDao;

    public FileResourceSyncer(MyOperationApplication application) {
        AppDatabase database = application.database;
        Retrofit axiomRetrofit = application.platformRetrofit;
        fileRecordDao = database.localFileBackedCache();
        resourceDao = database.fileResourceDeleteChangeRequestDao();
        fileResourceRepository = new PagedFetcher<>(FileResource.class, axiomRetrofit);
        fileResourceApi = axiomRetrofit.create(FileResourceApi.class);
        geoDocumentCache = database.syncCacheBase();
        fileWorkerApi = axiomRetrofit.create(FlagApi.class);
        this.application = application;
    }

    /**
     * The name is namePrefix, a dash, the local time as yyyyMMdd_HHmmss, random characters added
     * by createTempFile, and then a dot with file.subtype. With prefix "img" and subtype "jpg",
     * the file looks like img-<date>_<time><random>.jpg. The date part alone keeps the prefix
     * above the three characters createTempFile requires. Closing the buffered stream also closes
     * the stream that was passed in.
     */
    public final File saveStreamToTempFile(String namePrefix, MediaFile file, File dir, InputStream inputStream) throws IOException {
        final String dateString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        final StringBuilder sb = new StringBuilder();
        sb.append(namePrefix);
        sb.append("-");
        sb.append(dateString);
        String prefix = sb.toString();
        String suffix = "." + file.subtype;
        final File tempFile = File.createTempFile(prefix, suffix, dir);
        BufferedInputStream in = new BufferedInputStream(inputStream);
        FileOutputStream out = new FileOutputStream(tempFile);
        try {
            // Copies in 32 KiB chunks. A read or write error is logged, the partly written file is
            // deleted and the error is rethrown.
            byte[] buf = new byte[32768];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ex) {
            AppLogger.logErrorDetailed("l", "Could not write to file", ex, true);
            try {
                out.close();
            } finally {
                in.close();
                tempFile.delete();
            }
            throw ex;
        }
        // The output is flushed and closed after a successful copy.
        try {
            out.flush();
            out.close();
        } catch (IOException ex) {
            AppLogger.logErrorDetailed("l", "Could not close file", ex, true);
        }
        in.close();
        return tempFile;
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean syncFileResources(String orgId, String flagId) {
        Call<PagedDataWrapper<FileResource>> flagFileResourcesCall = fileWorkerApi.listFlagFileResources(orgId, flagId);
        Response called = fileResourceRepository.fetchAllPages(flagFileResourcesCall, null);
        if (called.isSuccessful()) {
            List<FileResource> fileResources = (List<FileResource>) called.body();
            GeoDocument geoDocument = (GeoDocument) geoDocumentCache.findByKey(flagId);
            // These are server ids that still have a delete request pending for this flag.
            List<String> ids = resourceDao.getServerIdsByFlagServerId(geoDocument.name);
            ArrayList<String> serverIds = new ArrayList<>();
            // Blank server ids are skipped, so they never keep a local record from being cleared.
            if (CollectionUtils.isNotEmpty(fileResources)) {
                for (Resource fileResource : fileResources) {
                    if (StringUtils.isNotBlank(fileResource.getId())) {
                        serverIds.add(fileResource.getId());
                    }
                }
            }
            // Local records whose id the server no longer lists are cleared. A record with a null
            // fileName has no server id yet, so it is kept.
            for (MediaFile fileResourceData : fileRecordDao.getAllByParent(geoDocument.uuid)) {
                if (fileResourceData.fileName != null && !serverIds.contains(fileResourceData.fileName)) {
                    fileRecordDao.clearEntry(fileResourceData.uuid);
                }
            }
            // A pending delete whose id the server no longer lists has nothing left to remove, so
            // its request is dropped.
            for (String resId : ids) {
                if (!serverIds.contains(resId)) {
                    resourceDao.deleteByServerId(resId);
                }
            }
            if (CollectionUtils.isNotEmpty(fileResources)) {
                for (FileResource fileResource : fileResources) {
                    // A server resource is skipped if it has a pending delete, so the file is not
                    // brought back locally. It is also skipped if a local record already carries
                    // its id.
                    if (!ids.contains(fileResource.getId()) && fileRecordDao.findByCode(fileResource.getId()) == null) {
                        String oldFileResourceId = FlagConverter.findMetadataValue("myOpsLocalFileResourceId", fileResource.getMetadata());
                        MediaFile oldFile = (MediaFile) fileRecordDao.findByKey(oldFileResourceId);
                        // Example: server resource r7 carries metadata
                        // myOpsLocalFileResourceId=u3, and local record u3 has no fileName yet.
                        // Record u3 is then given r7 instead of a second record being created.
                        if (oldFile != null && oldFile.fileName == null) {
                            fileRecordDao.updateField(fileResource.getId(), oldFileResourceId);
                        } else {
                            String glFlagId = geoDocument.uuid;
                            MediaFile newRecord;
                            if (StringUtils.isBlank(glFlagId)) {
                                newRecord = null;
                            } else {
                                // The new record takes the server id as fileName, and title holds
                                // the flag's uuid, the same value passed to getAllByParent above.
                                newRecord = new MediaFile();
                                newRecord.fileName = fileResource.getId();
                                newRecord.createdAt = fileResource.getTimestamp();
                                newRecord.setMimeType(fileResource.getMimeType());
                                newRecord.title = glFlagId;
                                newRecord.metadata = fileResource.getMetadata();
                            }
                            fileRecordDao.saveRecord(newRecord);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }
}
