package app.sync;

import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.utility.ChemicalMapper;
import com.wellatec.myoperations.utility.PathTextSpan;
import com.wellatec.myoperations.utility.PathTextStyle;

import api.service.ChemicalService;
import api.service.FertilizerApi;
import api.service.ZalleVioApi;
import api.service.LorneTroApi;
import api.service.VarietyApi;
import app.changerequest.dao.AttributeRepository;
import app.changerequest.dao.ChangeRequestDao;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import app.model2.KeyedUtcRecord;
import app.model2.LocalRecord;

/**
 * Manager class which holds the synchronization handlers for each of the entities along with the
 * locks guarding them
 */
public final class SyncManager {

    public final FileSyncHandler fileSync;

    /**
     * Each synchronization lock guards its own part of the synchronization
     */

    public final Object zalleVioLock = new Object();

    public final ZalleVioSync zalleVioSync;
    public final FlagPreferenceSync preferenceSync;

    public final Object fileLock = new Object();
    public final FileResourceSyncTask categorySync;

    public final Object flagLock = new Object();
    public final FlagSync flagSync;

    public final Object lorneTroLock = new Object();
    public final ChemicalUploader contributionSync;
    public final VarietyUploadOperation resourceSync;
    public final LorneTroUploadOperation lorneTroSync;

    // Names the flag tasks use: the flag lock, the flag syncer, the file link sync and the
    // preference sync.
    public final Object sessionRecordLock = flagLock;
    public final FlagSync syncer;
    public final FileResourceSyncTask linkSync;
    public final FlagPreferenceSync flagPreferenceSync;

    public SyncManager(MyOperationApplication application) {
        // The same FileSyncHandler instance is shared with FlagSync.
        if (FileSyncHandler.instance == null) {
            FileSyncHandler.instance = new FileSyncHandler(application);
        }
        this.fileSync = FileSyncHandler.instance;

        // One FileResourceSyncTask instance is shared across managers.
        if (FileResourceSyncTask.sharedInstance == null) {
            FileResourceSyncTask.sharedInstance = new FileResourceSyncTask(application);
        }
        this.categorySync = FileResourceSyncTask.sharedInstance;

        // This runs after the shared handler exists, so FlagSync picks up that instance instead of
        // creating its own.
        this.flagSync = new FlagSync(application);
        this.zalleVioSync = new ZalleVioSync(application);
        this.preferenceSync = new FlagPreferenceSync(application.database.changeRequestDao(),
                application.database.saveableDao(), application.platformRetrofit.create(ZalleVioApi.class));

        ChemicalService chemicalService = application.platformRetrofit.create(ChemicalService.class);
        FertilizerApi fertilizerService = application.platformRetrofit.create(FertilizerApi.class);
        this.contributionSync = new ChemicalUploader(application,
                                application.database.summaryDao(),
                                new ChemicalMapper(),
                                chemicalService,
                                fertilizerService);

        VarietyApi varietyApi = application.platformRetrofit.create(VarietyApi.class);
        this.resourceSync = new VarietyUploadOperation(application.database.orderDao(),
                application.database.productRepository(),
                        varietyApi, new PathTextStyle());

        LorneTroApi lornetroApi = application.platformRetrofit.create(LorneTroApi.class);
        this.lorneTroSync = new LorneTroUploadOperation(application,
                application.database.workDao(),
                new PathTextSpan(),
                lornetroApi,
                application.database.summaryDao());
        this.syncer = flagSync;
        this.linkSync = categorySync;
        this.flagPreferenceSync = preferenceSync;
    }

    /**
     * The synchronization of flag category and preferences are coupled as the preference operation
     * needs to know the flag category to execute against platform due to this we place together
     * under the flag category lock.
     *
     * @param organizationId organization of the flag category
     * @param localZalleVioId which needs to be synchronized
     */
    public final void syncFlagAndPreference(String organizationId, String localZalleVioId) {
        // The category is synced first because preference sync returns early while the category
        // has no remote id. Running both under one lock lets a newly created category's preference
        // go up in the same pass.
        synchronized (this.zalleVioLock) {
            // First we have the flag category synchronization
            LocalRecord zalleVioEditor = ((ZalleVioChangeRequestDao) this.zalleVioSync.store).getByLocalZalleVioId(localZalleVioId);
            this.zalleVioSync.syncZalleVio(organizationId, zalleVioEditor);

            // Then the preference upload
            KeyedUtcRecord preferenceEditor = ((ChangeRequestDao) this.preferenceSync.store).getOne(localZalleVioId);
            // Without a pending preference change, only the category is synchronized.
            if (preferenceEditor != null) {
                this.preferenceSync.syncPreferences(preferenceEditor);
            }
        }
    }

    /**
     * This will sync the tank mix attributes
     *
     * @return true if tank mix was synced else false
     */
    /** Syncs the flag category and its preference (syncFlagAndPreference). */
    public final void syncZalleVio(String organizationId, String localZalleVioId) {
        syncFlagAndPreference(organizationId, localZalleVioId);
    }

    public final boolean syncLorneTro(String lorneTroId) {
        synchronized (this.lorneTroLock) {
            // The lookup and upload both run under lorneTroLock, so concurrent tank mix uploads run
            // one at a time; the upload result is returned as is.
            return this.lorneTroSync.uploadLorneTro(((AttributeRepository) this.lorneTroSync.store).getByKey(lorneTroId));
        }
    }
}
