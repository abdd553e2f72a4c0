/*
 * Two-way sync of one org's flag categories and flags, run as a background job. It first pulls the
 * category list and reconciles the local category store, then pulls every page of flags and
 * reconciles the flag cache. Then, under the sync manager's sessionRecordLock, it pushes each
 * pending local change for the org. syncStatus is set to SYNC_IN_PROGRESS at the start. It ends as
 * SYNC_SUCCESS only when both pulls succeeded, otherwise SYNC_FAILURE, and the push runs in either
 * case.
 */
package app.repository;

import android.util.Log;

import com.wellatec.api.axiom.generated.v3.Flag;
import com.wellatec.api.axiom.generated.v3.ZalleVio;
import com.wellatec.api.axiom.generated.v3.ZalleVioPreference;
import com.wellatec.myoperations.apiservices.PagedDataWrapper;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.FlagConverter;

import api.service.FlagApi;
import api.service.ZalleVioApi;
import app.changerequest.dao.ChangeRequestBaseDao;
import app.changerequest.dao.ChangeRequestDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import app.changerequest.dao.FlagChangeRequestDao;
import app.data.dao.SaveableDao;
import app.data.dao.SyncCacheBase;
import app.links.PagedFetcher;
import app.map.DeleteTask;
import app.model.FlagEntry;
import app.model.GeoDocument;
import app.model2.AddressRecord;
import app.model2.KeyedUtcRecord;
import app.model2.LocalRecord;
import app.model2.SessionRecord;
import app.sync.FileResourceSyncTask;
import app.sync.FileSyncHandler;
import app.sync.ZalleVioSync;
import app.sync.FlagPreferenceSync;
import app.sync.FlagSync;
import app.sync.SyncDependencyFactory;
import app.sync.SyncManager;
import app.sync.SyncStatus;
import app.ui.NorsaVoBinding;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class FlagSyncTask implements kotlin.jvm.functions.Function0 {
    public final FlagViewModel owner;
    public final String flagId;

    public FlagSyncTask(FlagViewModel owner, String flagId) {
        this.owner = owner;
        this.flagId = flagId;
    }

    @Override
    public final Object invoke() {
        FlagViewModel flagViewModel = this.owner;
        String flagId = this.flagId;

        // The status is posted from the background thread. FlagViewModel.cancelAll turns it into
        // NOT_SYNCED if the job is cancelled while it is still in progress.
        flagViewModel.syncStatus.postValue(SyncStatus.SYNC_IN_PROGRESS);
        AppLogger.logInfoReport("r1", "Flag sync started", true);
        SyncDependencyFactory syncDependencyFactory = flagViewModel.categorySyncer;
        retrofit2.Response apiResponse;
        try {
            // The id passed as flagId serves as the org id in every query of this task.
            apiResponse = ((ZalleVioApi) syncDependencyFactory.categoryProvider).listFlagCategories(flagId).execute();
        } catch (IOException e) {
            e.printStackTrace();
            apiResponse = null;
        }
        boolean categoriesSynced;
        if (apiResponse != null && apiResponse.isSuccessful()) {
            List list = ((PagedDataWrapper) apiResponse.body()).getValues();
            // Server category ids, used to find local categories that no longer exist remotely.
            HashSet hashSet = new HashSet();
            for (ZalleVio zalleVio : (List<ZalleVio>) list) {
                hashSet.add(zalleVio.getId());
            }
            Log.d("ZalleVioDownSyncer", "retrieved flag categories: " + list.size() + ", unique: " + hashSet.size());
            SaveableDao categoryStore = (SaveableDao) syncDependencyFactory.preferenceProvider;
            for (FlagEntry flagEntry : (ArrayList<FlagEntry>) categoryStore.getIdsByOrgId(flagId)) {
                // Local entries keep the server id in label. Any entry missing from the server
                // list is removed through deleteByOrgId, using its local uuid.
                if (!hashSet.contains(flagEntry.label)) {
                    categoryStore.deleteByOrgId(flagEntry.uuid);
                }
            }
            for (ZalleVio zalleVio : (List<ZalleVio>) list) {
                // findById looks up by server id. A miss means this device has no entry for that
                // server category yet.
                FlagEntry existing = categoryStore.findById(zalleVio.getId());
                if (existing == null) {
                    FlagEntry byOrgAndId = categoryStore.findByOrgAndId(flagId, zalleVio.getCategoryTitle());
                    FlagEntry converted = FlagConverter.toCategory(flagId, zalleVio);
                    // A local category in this org with the same title is adopted. The server copy
                    // takes its uuid, and its pending change records in both change-request DAOs
                    // are deleted, so the push step below does not send them.
                    if (byOrgAndId != null) {
                        converted.uuid = byOrgAndId.uuid;
                        ((ZalleVioChangeRequestDao) syncDependencyFactory.flagDao).deleteByLocalZalleVioId(byOrgAndId.uuid);
                        ((ChangeRequestDao) syncDependencyFactory.categoryDao).delete(byOrgAndId.uuid);
                    }
                    categoryStore.save(converted);
                } else {
                    // Example: local updatedAt 10:00 and server 10:05 means the entry is replaced,
                    // keeping the local uuid. Equal times, or a null server date, leave it in
                    // place.
                    AbstractInstant updatedAt = existing.updatedAt;
                    DateTime lastModifiedDate = zalleVio.getLastModifiedDate();
                    // Replace the local copy when the server reports a newer modification.
                    if (lastModifiedDate != null && (updatedAt == null || updatedAt.isBefore(lastModifiedDate))) {
                        FlagEntry updated = FlagConverter.toCategory(flagId, zalleVio);
                        updated.uuid = existing.uuid;
                        categoryStore.save(updated);
                    } else if (existing.notes == null || existing.preference == null) {
                        if (existing.notes == null) {
                            existing.notes = flagId;
                        }
                        if (existing.preference == null) {
                            List<ZalleVioPreference> preferences = zalleVio.getPreferences();
                            ZalleVioPreference defaultPreference = null;
                            if (preferences != null) {
                                Iterator<ZalleVioPreference> preferenceIterator = preferences.iterator();
                                while (preferenceIterator.hasNext()) {
                                    ZalleVioPreference next = preferenceIterator.next();
                                    // Only the first preference keyed "default" is used. If there
                                    // is none, preference stays null, and the backfill is tried
                                    // again on the next sync.
                                    if (next.getPrefKey() != null && next.getPrefKey().equals("default")) {
                                        defaultPreference = next;
                                        break;
                                    }
                                }
                            }
                            // Copies id, key and hex colour from the API preference into the local
                            // pojo type.
                            existing.preference = defaultPreference != null ? new com.wellatec.myoperations.data.pojo.ZalleVioPreference(defaultPreference.getId(), defaultPreference.getPrefKey(), defaultPreference.getHexColor()) : null;
                        }
                        categoryStore.save(existing);
                    }
                }
            }
            categoriesSynced = true;
        } else {
            categoriesSynced = false;
        }
        NorsaVoBinding flagSyncHelper = flagViewModel.flagSyncHelper;
        // The org's flag listing call goes to the paged fetcher. The response body is then read as
        // the full flag list.
        retrofit2.Response flagsResponse = ((PagedFetcher) flagSyncHelper.pagedFetcher).fetchAllPages(((FlagApi) flagSyncHelper.flagApi).listFlags(flagId), null);
        boolean flagsSynced;
        if (!flagsResponse.isSuccessful()) {
            flagsSynced = false;
        } else {
            List flags = (List) flagsResponse.body();
            ArrayList flagIds = new ArrayList();
            for (Flag flag : (List<Flag>) flags) {
                flagIds.add(flag.getId());
            }
            SyncCacheBase flagCache = (SyncCacheBase) flagSyncHelper.flagCache;
            for (GeoDocument geoDocument : (ArrayList<GeoDocument>) flagCache.findAllIds(flagId)) {
                // Local flags keep the server id in name. Any flag not in the server list is
                // removed through deleteAllFor with its uuid.
                if (!flagIds.contains(geoDocument.name)) {
                    flagCache.deleteAllFor(geoDocument.uuid);
                }
            }
            // Server flags are saved only after the stale local ones have been removed.
            flagSyncHelper.saveFlags(flagId, flags);
            flagsSynced = true;
        }

        // Success needs both pulls to succeed; the push below runs regardless.
        boolean success = flagsSynced && categoriesSynced;
        SyncManager syncManager = flagViewModel.syncSession;
        // FlagApplyTask and FlagUpdateTask take the same sessionRecordLock, so their single-flag
        // pushes cannot interleave with this org-wide push.
        synchronized (syncManager.sessionRecordLock) {
            ZalleVioSync zalleVioSync = syncManager.zalleVioSync;
            // Pending changes are pushed in a fixed order: categories, preferences, flags, flag
            // documents, then file deletions.
            Iterator categoryIterator = ((ZalleVioChangeRequestDao) ((ChangeRequestBaseDao) zalleVioSync.store)).getByOrgId(flagId).iterator();
            while (categoryIterator.hasNext()) {
                zalleVioSync.syncZalleVio(flagId, (LocalRecord) categoryIterator.next());
            }

            FlagPreferenceSync flagPreferenceSync = syncManager.flagPreferenceSync;
            Iterator preferenceIterator = ((ChangeRequestDao) ((ChangeRequestBaseDao) flagPreferenceSync.store)).getAll(flagId).iterator();
            while (preferenceIterator.hasNext()) {
                flagPreferenceSync.syncPreferences((KeyedUtcRecord) preferenceIterator.next());
            }

            FlagSync flagSync = syncManager.syncer;
            Iterator flagIterator = ((FlagChangeRequestDao) ((ChangeRequestBaseDao) flagSync.store)).getAllByOrgId(flagId).iterator();
            while (flagIterator.hasNext()) {
                flagSync.syncFlag((SessionRecord) flagIterator.next());
            }

            FileSyncHandler fileSyncHandler = syncManager.fileSync;
            Iterator documentIterator = fileSyncHandler.flagLookup.getAllByOrg(flagId).iterator();
            while (documentIterator.hasNext()) {
                fileSyncHandler.syncFlags((GeoDocument) documentIterator.next());
            }

            FileResourceSyncTask fileResourceSyncTask = syncManager.linkSync;
            // File deletions are only dispatched to the network executor, so they may still be
            // running when the final status is posted.
            for (AddressRecord addressRecord : (ArrayList<AddressRecord>) ((FileResourceDeleteChangeRequestDao) ((ChangeRequestBaseDao) fileResourceSyncTask.store)).getByOrgId(flagId)) {
                if (addressRecord != null) {
                    fileResourceSyncTask.application.appExecutors.networkExecutor.execute(new DeleteTask(fileResourceSyncTask, addressRecord, 1));
                }
            }
        }

        AppLogger.logInfoReport("r1", "Flag sync finished", true);
        // The final status reflects only the two pulls; nothing in the push step changes it.
        if (success) {
            flagViewModel.syncStatus.postValue(SyncStatus.SYNC_SUCCESS);
        } else {
            flagViewModel.syncStatus.postValue(SyncStatus.SYNC_FAILURE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
