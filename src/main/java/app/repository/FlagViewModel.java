/*
 * Shared state and collaborators for the flag and category tasks in this package. Each task
 * receives this object as its owner and reads its DAOs, syncers and LiveData fields directly.
 * attach fills those fields from the application database and its Retrofit instance, so they stay
 * null until attach is called. pendingFlagIds and syncStatus publish download progress and overall
 * sync state. cancelAll turns an in-progress status into NOT_SYNCED.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.changerequest.dao.ChangeRequestDao;
import app.changerequest.dao.FileResourceChangeRequestDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import app.changerequest.dao.FlagChangeRequestDao;
import app.data.dao.LocalFileBackedCache;
import app.data.dao.SaveableDao;
import app.data.dao.SyncCacheBase;
import app.sync.FileResourceSyncer;
import app.sync.SyncDependencyFactory;
import app.sync.SyncManager;
import app.sync.SyncStatus;
import app.ui.NorsaVoBinding;
import com.wellatec.myoperations.MyOperationApplication;

import java.util.Set;

public final class FlagViewModel extends SyncOperationManager {
    public static FlagViewModel instance;

    /**
     * Change-request DAO where FlagApplyTask queues removed media links.
     */
    public FileResourceChangeRequestDao dataStore;
    public LocalFileBackedCache resourceRepo;
    /**
     * Local cache of flag documents, read and written by the flag tasks.
     */
    public SyncCacheBase flagRepo;
    public ZalleVioChangeRequestDao categoryPrefDao;
    public ChangeRequestDao extraDao;
    /**
     * Flag change-request DAO; FlagApplyTask and FlagUpdateTask insert one SessionRecord per
     * changed flag.
     */
    public FlagChangeRequestDao statusDao;
    public MyOperationApplication app;
    public NorsaVoBinding flagSyncHelper;
    public FileResourceSyncer downloader;
    public SyncManager syncSession;
    public SyncDependencyFactory categorySyncer;
    /**
     * Flag ids whose file sync is pending. FlagDownloadTask removes its id when it finishes,
     * posting from a background thread.
     */
    public final MutableLiveData<Set<String>> pendingFlagIds = new MutableLiveData<>();
    /**
     * Delete requests for file resources, written by FlagLinkTask.
     */
    public FileResourceDeleteChangeRequestDao linkDao;
    public SaveableDao categoryRepo;
    public final MutableLiveData<SyncStatus> syncStatus = new MutableLiveData<>();
    /**
     * Set by FlagDownloadTask to the id of the flag whose files it last began syncing.
     */
    public String pendingFlagId;

    public FlagViewModel(kotlinx.coroutines.CoroutineDispatcher scope) {
        // The dispatcher goes to the base class; attach must still run before any task uses the
        // fields.
        super(scope);
    }

    /**
     * Wires the repository to the application's database, the flag services and the syncers; the
     * application does this once at start, before the map, the flag list or the categories use it.
     */
    public final FlagViewModel attach(MyOperationApplication app) {
        com.wellatec.myoperations.data.local.AppDatabase database = app.database;
        this.app = app;
        this.dataStore = database.fileResourceChangeRequestDao();
        this.resourceRepo = database.localFileBackedCache();
        this.flagRepo = database.syncCacheBase();
        this.categoryPrefDao = database.zalleVioChangeRequestDao();
        this.extraDao = database.changeRequestDao();
        this.statusDao = database.flagChangeRequestDao();
        this.linkDao = database.fileResourceDeleteChangeRequestDao();
        this.categoryRepo = database.saveableDao();
        // The flag and category helpers both get the database and the application's shared
        // Retrofit instance.
        this.flagSyncHelper = new NorsaVoBinding(database, app.platformRetrofit);
        this.downloader = new FileResourceSyncer(app);
        // A new SyncManager is created on each attach. Its sessionRecordLock is the lock that
        // every flag push synchronizes on.
        this.syncSession = new SyncManager(app);
        this.categorySyncer = new SyncDependencyFactory(database, app.platformRetrofit);
        return this;
    }

    @Override
    public final String getTag() {
        // "r1" is also the tag FlagSyncTask logs its start and finish under.
        return "r1";
    }

    @Override
    public final void cancelAll() {
        super.cancelAll();
        MutableLiveData<SyncStatus> liveData = this.syncStatus;
        // Only an in-progress status is reset; a success or failure posted earlier is kept.
        if (liveData.getValue() == SyncStatus.SYNC_IN_PROGRESS) {
            liveData.postValue(SyncStatus.NOT_SYNCED);
        }
    }
}
