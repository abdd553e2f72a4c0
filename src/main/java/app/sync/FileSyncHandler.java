package app.sync;

import com.wellatec.api.axiom.generated.v3.FileResource;
import com.wellatec.api.axiom.generated.v3.Metadata;
import com.wellatec.myoperations.MyOperationApplication;

import java.util.HashSet;
import java.util.List;

import api.service.FileResourceApi;
import api.service.FlagApi;
import app.changerequest.dao.FileResourceChangeRequestDao;
import app.data.dao.LocalFileBackedCache;
import app.data.dao.SyncCacheBase;
import app.data.dao.BaseChangeRequestHandler;
import app.links.LinkUtils;
import app.model.GeoDocument;
import app.model.MediaFile;
import app.model2.BaseRecord;
import app.model2.UtcRecord;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Handler class which will take care of pushing file based operations along with the file itself.
 */
public final class FileSyncHandler extends BaseChangeRequestHandler {
    public final HashSet<String> pendingIds;
    /**
     * Shared handler that the FlagSync and SyncManager constructors create only when it is still
     * null, so both end up holding the same instance.
     */
    public static FileSyncHandler instance = null;

    public final LocalFileBackedCache syncDispatcher;
    public final LinkUtils resourceBuilder;
    public final FlagApi flagRepository;
    public final SyncCacheBase flagLookup;
    public final MyOperationApplication application;
    public final FileResourceApi cacheRepository;
    public final FileResourceSyncer permissionChecker;
    public final String baseUrl;

    public FileSyncHandler(MyOperationApplication application) {
        // The base store is the file resource change request DAO, and syncFlags casts store back
        // to FileResourceChangeRequestDao, so the two must stay in step.
        super(application.database.fileResourceChangeRequestDao());
        this.pendingIds = new HashSet<>();
        this.resourceBuilder = new LinkUtils();
        this.syncDispatcher = application.database.localFileBackedCache();
        this.permissionChecker = new FileResourceSyncer(application);
        this.cacheRepository = application.platformRetrofit.create(FileResourceApi.class);
        this.baseUrl = application.platformRetrofit.baseUrl().toString();
        this.flagLookup = application.database.syncCacheBase();
        this.flagRepository = application.platformRetrofit.create(FlagApi.class);
        this.application = application;
    }

    /**
     * Clears the local synchronization entry of the archived file
     *
     * @param editor instance which was responsible for this particular operation
     */
    @Override
    public final void archive(BaseRecord editor) {
        // Archived records must be UtcRecord instances; any other BaseRecord throws
        // ClassCastException here.
        UtcRecord record = (UtcRecord) editor;

        // Delete the synchronization records for this particular object now
        this.syncDispatcher.clearEntry(record.text);
    }

    /**
     * Builds the file resource which describes the given media file
     *
     * @param mediaFile instance which needs to be processed for upload
     * @param organizationId id to which this file belongs
     * @return file resource object which can be used to derive filename etc.
     */
    public final FileResource buildFileResource (MediaFile mediaFile, String organizationId) {
        // Create the object to be uploaded and populate details
        FileResource resource = new FileResource();

        resource.setMimeType(mediaFile.mimeType);
        resource.setTimestamp(mediaFile.createdAt);

        // Add the organization for its association
        String ownerUrl = this.baseUrl +
                "organizations/" +
                organizationId;
        // The owner URL is baseUrl followed directly by "organizations/" and the id, so baseUrl
        // must end with a slash: a base ending in "/platform/" and id "42" gives
        // ".../platform/organizations/42".
        resource.getLinks().add(this.resourceBuilder.newLink("owningOrganization", ownerUrl));

        // A null or empty metadata list leaves the resource metadata untouched.
        if (CollectionUtils.isNotEmpty(mediaFile.metadata)) {
            for (Metadata metadata : mediaFile.metadata) {
                resource.getMetadata().add(metadata);
            }
        }
        return resource;
    }

    /**
     * Upload the pending flags for the given file once the file resources are synchronized
     *
     * @param geoDocument instance of geo document from which details are synchronized
     */
    public final void syncFlags(GeoDocument geoDocument) {
        // Verify we have a proper resource since flags are associated with resource only
        if (geoDocument == null || StringUtils.isNotBlank(geoDocument.name) == false) {
            return;
        }

        // Obtain the list of flags which need to be uploaded for this file
        String fileId = geoDocument.name;
        // Pending records are looked up by the local uuid, while the uploads below use the remote
        // name as the file id.
        List<UtcRecord> pendingFlags = ((FileResourceChangeRequestDao) this.store).getAllPending(geoDocument.uuid);
        if (CollectionUtils.isNotEmpty(pendingFlags) == false)
            return;

        // Upload the media file to platform
        String uri = geoDocument.path;
        // Flags are queued only after the file resource upload succeeds; otherwise the pending
        // records stay for a later call.
        boolean fileUploaded = this.permissionChecker.syncFileResources (uri, fileId);
        if (fileUploaded == false)
            return;

        // Upload each pending flag in the background
        for (UtcRecord record : pendingFlags) {
            // Each flag runs as its own background task, so uploads may finish in any order and
            // after this method returns.
            application.appExecutors.networkExecutor.execute(new FlagFileUploadTask(this, record, fileId, geoDocument));
        }
    }
}
