/*
 * Refreshes one flag's attached files. It looks the flag up by id, syncs its file-resource list by
 * path and name, and then queues a network download for each attached file that qualifies.
 * Downloads go into the app's external "flag-file-resources" directory. Whether or not the flag
 * was found, the flag id is afterwards removed from pendingFlagIds, and the set is reposted for
 * observers.
 */
package app.repository;

import app.data.dao.SyncCacheBase;
import app.model.GeoDocument;
import app.model.MediaFile;
import app.sync.FileResourceDownloadTask;
import app.sync.FileResourceSyncer;
import androidx.lifecycle.MutableLiveData;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FlagDownloadTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final String flagId;

    public FlagDownloadTask(FlagViewModel owner, String flagId) {
        this.owner = owner;
        this.flagId = flagId;
    }

    @Override
    public final Object invoke() {
        FlagViewModel owner = this.owner;
        SyncCacheBase syncCacheBase = owner.flagRepo;
        String flagId = this.flagId;
        GeoDocument geoDocument = syncCacheBase.findById(flagId);
        // A missing flag, or one with a blank name, skips all file work; the pending-id cleanup
        // below still runs.
        if (geoDocument != null && StringUtils.isNotBlank(geoDocument.name)) {
            // Records which flag's files are currently being synced.
            owner.pendingFlagId = flagId;
            FileResourceSyncer fileResourceSyncer = owner.downloader;
            String path = geoDocument.path;
            String name = geoDocument.name;
            fileResourceSyncer.syncFileResources(path, name);
            String flagUuid = geoDocument.uuid;
            // One target directory is shared by every download queued for this flag.
            File externalFilesDir = owner.app.getApplicationContext().getExternalFilesDir("flag-file-resources");
            // The list is read after syncFileResources returns, so it reflects that sync.
            List allByParent = fileResourceSyncer.fileRecordDao.getAllByParent(flagUuid);
            if (CollectionUtils.isNotEmpty(allByParent)) {
                Iterator iterator = allByParent.iterator();
                while (iterator.hasNext()) {
                    MediaFile mediaFile = (MediaFile) iterator.next();
                    // Only files that are known remotely but not yet stored locally are downloaded.
                    if (StringUtils.isNotBlank(mediaFile.fileName) && StringUtils.isBlank(mediaFile.caption)) {
                        // Downloads run on the app's network executor, so this method returns
                        // before any file has arrived.
                        fileResourceSyncer.application.appExecutors.networkExecutor.execute(new FileResourceDownloadTask(fileResourceSyncer, mediaFile, flagUuid, externalFilesDir));
                    }
                }
            }
        }
        MutableLiveData mutableLiveData = owner.pendingFlagIds;
        // A null value means no set has been posted yet; an empty set is posted instead. Otherwise
        // the same set instance is mutated and posted again.
        Set set = (Set) mutableLiveData.getValue();
        if (set == null) {
            set = new HashSet();
        } else {
            set.remove(flagId);
        }
        // postValue is used because this runs off the main thread.
        mutableLiveData.postValue(set);
        return kotlin.Unit.INSTANCE;
    }
}
