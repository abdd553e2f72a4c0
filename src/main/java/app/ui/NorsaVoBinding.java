package app.ui;

import com.wellatec.api.axiom.generated.v3.Flag;
import com.wellatec.myoperations.data.local.AppDatabase;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.FlagConverter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import api.service.FlagApi;
import app.data.dao.FlagDao;
import app.data.dao.SaveableDao;
import app.links.LinkUtils;
import app.links.PagedFetcher;
import app.model.FlagEntry;
import app.model.GeoDocument;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads flags from the platform into the local flag cache: all of an org's flags (through
 * FlagSyncTask) or a single flag announced over IoT.
 */
public final class NorsaVoBinding {
    public final PagedFetcher<Flag> pagedFetcher;
    public final FlagApi flagApi;
    public final FlagDao flagCache;
    public final SaveableDao categoryStore;
    public final FlagConverter converter = new FlagConverter();

    public NorsaVoBinding(AppDatabase database, Retrofit platformRetrofit) {
        this.pagedFetcher = new PagedFetcher<>(Flag.class, platformRetrofit);
        this.flagApi = platformRetrofit.create(FlagApi.class);
        this.flagCache = database.flagDao();
        this.categoryStore = database.zalleVioDao();
    }

    /**
     * Stores the server flags of the org. A flag whose server id is known locally keeps its local
     * uuid; a flag whose category is not stored locally is skipped.
     */
    public final void saveFlags(String orgId, List<Flag> flags) {
        for (Flag flag : flags) {
            FlagEntry category = categoryStore.findById(LinkUtils.findLinkLastSegment("zalleVio", flag.getLinks()));
            GeoDocument document = category == null ? null : converter.toFlag(category.uuid, orgId, flag);
            if (document == null) {
                continue;
            }
            GeoDocument existing = flagCache.findByKey(flag.getId());
            if (existing != null) {
                document.uuid = existing.uuid;
            }
            flagCache.storeEntry(document);
        }
    }

    public final void downloadFlag(String orgId, String flagId) {
        try {
            Response<Flag> response = flagApi.getFlag(orgId, flagId).execute();
            if (response.isSuccessful() && response.body() != null) {
                saveFlags(orgId, Collections.singletonList(response.body()));
            }
        } catch (IOException e) {
            AppLogger.logErrorWithThrowable("r1", "Failed to download flag " + flagId, e);
        }
    }
}
