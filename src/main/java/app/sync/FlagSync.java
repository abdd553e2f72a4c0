/*
 * Pushes a locally recorded flag to the platform. syncFlag resolves record.text to a GeoDocument
 * and its description to a FlagEntry; only a category that already has a remote label lets it
 * build a Flag, linked to its category, contribution definition, owning organization and, when
 * present, field. A document with no remote name is created by POST and takes the id from the
 * Location header; one with a name is updated by PUT. On success the change request is deleted and
 * the shared FileSyncHandler uploads the file and its pending flags; otherwise incrementAndSave
 * keeps the record queued.
 */
package app.sync;

import com.wellatec.api.axiom.generated.v3.Flag;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.MyOpsEnvironment;
import com.wellatec.myoperations.utility.AbstractDecoder;
import com.wellatec.myoperations.utility.FlagConverter;

import java.io.IOException;

import api.service.FlagApi;
import app.changerequest.dao.FlagChangeRequestDao;
import app.data.dao.SaveableDao;
import app.data.dao.SyncCacheBase;
import app.data.dao.BaseChangeRequestHandler;
import app.model.FlagEntry;
import app.model.GeoDocument;
import app.model2.BaseRecord;
import app.model2.SessionRecord;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * This class handles the flag synchronization
 */
public final class FlagSync extends BaseChangeRequestHandler {

    /**
     * Sync handler to take care of the file based synchronization
     */
    public final FileSyncHandler fileSync;

    /**
     * Retrofit endpoints used for both the create and the update of a flag.
     */
    public final FlagApi flagApi;
    /**
     * Looks up the flag's category so its remote label can go into the category link.
     */
    public final SaveableDao categoryStore;
    /**
     * Store of flag documents; after a create it also receives the new remote id through
     * replaceIds.
     */
    public final SyncCacheBase flagStore;

    public final FlagConverter utilityHelper;

    public FlagSync(MyOperationApplication application) {
        super(application.database.flagChangeRequestDao());
        this.utilityHelper = new FlagConverter();

        // The handler is shared through FileSyncHandler.instance, so FlagSync and SyncManager
        // reuse whichever instance was created first.
        if (FileSyncHandler.instance == null) {
            FileSyncHandler.instance = new FileSyncHandler(application);
        }
        this.fileSync = FileSyncHandler.instance;
        this.flagStore = application.database.syncCacheBase();
        this.categoryStore = application.database.saveableDao();
        this.flagApi = application.platformRetrofit.create(FlagApi.class);
    }

    @Override
    public final void archive(BaseRecord entry) {
        SessionRecord record = (SessionRecord) entry;
        String fileId = record.text;
        // Archiving removes every flag-store entry for the document id held in record.text.
        this.flagStore.deleteAllFor(fileId);
    }

    /**
     * Synchronize the given flag, the flag requires its category to exist on platform
     *
     * @param record instance which needs to be synchronized
     */
    public final void syncFlag(SessionRecord record) {
        GeoDocument geoDocument = this.flagStore.findById(record.text);
        FlagEntry zalleVio = this.categoryStore.getById(geoDocument.description);
        Flag flag;
        // A category with no remote label has no platform URL to link to, so the flag is not sent
        // and the record is counted.
        if (StringUtils.isBlank(zalleVio.label)) {
            flag = null;
        } else {
            // Build the remote flag from the local document
            String apiCatalogUrl = MyOpsEnvironment.env.getApiCatalogUrl();
            flag = new Flag();
            flag.setId(geoDocument.name);
            flag.setNotes(geoDocument.notes);
            flag.setLastModifiedDate(geoDocument.endDate);
            flag.setCreatedDate(geoDocument.startDate);
            flag.setGeometry(geoDocument.geometry);
            flag.setArchived(geoDocument.active);
            flag.setMetadata(geoDocument.metadata);
            Link categoryLink = new Link();
            categoryLink.setRel("zalleVio");
            // The link is the catalog base + "organizations/" + the document's path +
            // "/flagCategories/" + label; path is used as the organization id here and in the
            // create and update calls.
            categoryLink.setUri(new StringBuilder(apiCatalogUrl).append("organizations/").append(geoDocument.path)
                    .append("/flagCategories/").append(zalleVio.label).toString());
            flag.getLinks().add(categoryLink);
            Link definitionLink = new Link();
            definitionLink.setRel("contributionDefinition");
            definitionLink.setUri(new StringBuilder(apiCatalogUrl).append("contributionDefinitions/")
                    .append(MyOpsEnvironment.env.getMyOpsContributionDefinitionId()).toString());
            flag.getLinks().add(definitionLink);
            Link organizationLink = new Link();
            organizationLink.setRel("owningOrganization");
            organizationLink.setUri(apiCatalogUrl + "organizations/" + geoDocument.path);
            flag.getLinks().add(organizationLink);
            // The field link is added only when the document names a field in its category value.
            if (geoDocument.category != null) {
                Link fieldLink = new Link();
                fieldLink.setRel("field");
                fieldLink.setUri(new StringBuilder(apiCatalogUrl).append("organizations/").append(geoDocument.path)
                        .append("/fields/").append(geoDocument.category).toString());
                flag.getLinks().add(fieldLink);
            }
        }
        if (flag == null) {
            incrementAndSave(record);
            return;
        }

        boolean status = false;
        try {
            Response flagResult = null;
            // A null name means the flag does not exist remotely yet, so it is created rather than
            // updated.
            if (geoDocument.name == null) {
                // Issue a post to create the remote flag
                flagResult = this.flagApi.createFlag(geoDocument.path, flag).execute();
                if (flagResult.isSuccessful()) {
                    // Save the returned id back to the store
                    String flagId = AbstractDecoder.getFileNameFromLocation(flagResult.headers());
                    this.flagStore.replaceIds(flagId, geoDocument.uuid);

                    status = true;
                }
            } else {
                // Perform the update in case its already existing on platform
                flagResult = this.flagApi.updateFlag(geoDocument.path, geoDocument.name, flag).execute();
                status = flagResult.isSuccessful();
            }

            if (status) {
                // Now that the flag has been uploaded, also upload the file and the flags
                // tagged against it
                ((FlagChangeRequestDao) this.store).delete(record);

                // The document is read again by uuid instead of reusing geoDocument, whose name is
                // still null after a create; syncFlags returns early when the name is blank or no
                // flags are pending.
                this.fileSync.syncFlags(this.fileSync.flagLookup.findById(geoDocument.uuid));
            } else {
                incrementAndSave(record);
            }
        } catch (IOException ex) {
            // A network failure is handled like an unsuccessful response: the record is counted
            // and kept.
            ex.printStackTrace();
            this.incrementAndSave(record);
        }
    }
}
