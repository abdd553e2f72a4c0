package app.sync;

import android.net.Uri;

import com.wellatec.api.axiom.generated.v3.ZalleVio;
import com.wellatec.api.axiom.generated.v3.Link;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.MyOpsEnvironment;
import com.wellatec.myoperations.utility.AbstractDecoder;
import com.wellatec.myoperations.utility.FlagConverter;

import java.io.IOException;

import api.service.ZalleVioApi;
import app.changerequest.dao.ZalleVioChangeRequestDao;
import app.data.dao.SaveableDao;
import app.data.dao.BaseChangeRequestHandler;
import app.model.FlagEntry;
import app.model2.BaseRecord;
import app.model2.LocalRecord;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * This class handles the flag category synchronization
 */
public final class ZalleVioSync extends BaseChangeRequestHandler {
    public final ZalleVioApi zalleVioApi;
    public final SaveableDao zalleVioStore;

    public final FlagConverter utilityHelper;

    public ZalleVioSync(MyOperationApplication application) {
        super(application.database.zalleVioChangeRequestDao());
        this.utilityHelper = new FlagConverter();
        this.zalleVioStore = application.database.saveableDao();
        this.zalleVioApi = application.platformRetrofit.create(ZalleVioApi.class);
    }

    @Override
    public final void archive(BaseRecord entry) {
        // A null label means the category never reached platform, so the local row is removed.
        // Otherwise updatedAt is reset to the epoch, which makes any remote lastModifiedDate newer
        // and so favours the remote copy in recoverConflict.
        LocalRecord record = (LocalRecord) entry;
        String localZalleVioId = record.text;
        FlagEntry zalleVio = this.zalleVioStore.getById(localZalleVioId);
        if (zalleVio.label == null)
            this.zalleVioStore.deleteByOrgId(record.text);
        else {
            zalleVio.updatedAt = new DateTime(0);
            this.zalleVioStore.save(zalleVio);
        }
    }

    /**
     * Recover from a conflict scenario happening with flag category synchronization we take the
     * record with latest updated version
     *
     * @param organizationId associated with the remote category
     * @param localEntry corresponding to the local category entry
     * @param localCategory which was tried to be updated on platform
     * @param response version of the remote synchronized response
     * @return true if the conflict was resolved
     */
    public final boolean recoverConflict(String organizationId,
                                    FlagEntry localEntry,
                                    ZalleVio localCategory,
                                    Response response) throws IOException {
        // The remote id is the last path segment of the conflict response's Location header, e.g.
        // ".../flagCategories/abc" gives "abc".
        String location = response.headers().get("location");
        Uri locationUri = Uri.parse(location);

        String remoteZalleVioId = locationUri.getLastPathSegment();
        Response available;
        // localEntry.notes is used as the organization here, as in the owning organization link
        // built in syncZalleVio.
        available = this.zalleVioApi.getZalleVio(localEntry.notes, remoteZalleVioId).execute();
        if (!available.isSuccessful())
            return false;

        // Take the silent overwrite here, if the local modified date is later than overwrite
        // remote else overwrite local
        ZalleVio remoteCategory = (ZalleVio) available.body();
        // Local wins only when the remote date is strictly earlier; equal timestamps take the
        // remote branch.
        if (remoteCategory.getLastModifiedDate().isBefore(localEntry.updatedAt)) {
            // Local was modified later, we use the existing entry for local category but the
            // remote id and push it up
            this.zalleVioStore.rename(remoteCategory.getId(), localEntry.uuid);

            // Retry the update back to platform
            available = this.zalleVioApi.updateZalleVio(organizationId, remoteCategory.getId(), localCategory).execute();
            return available.isSuccessful();
        } else {
            // Remote was modified later overwrite local
            FlagEntry remoteEntry = this.utilityHelper.toCategory(organizationId, remoteCategory);
            // The local uuid is kept so the local identity survives while the contents come from
            // remote.
            remoteEntry.uuid = localEntry.uuid;

            this.zalleVioStore.save(remoteEntry);
            return true;
        }
    }

    /**
     * Synchronize the given flag category change request with platform, creating the remote
     * category if it does not exist yet
     *
     * @param organizationId organization to which these change request belongs
     * @param record instance which needs to be synchronized
     */
    public final void syncZalleVio(String organizationId, LocalRecord record) {
        FlagEntry zalleVio = this.zalleVioStore.getById(record.text);
        ZalleVio category;
        if (zalleVio == null) {
            category = null;
        } else {
            // Build the remote category from the local entry
            String apiCatalogUrl = MyOpsEnvironment.env.getApiCatalogUrl();
            category = new ZalleVio();
            // The label is the remote id; it is null while the category has not been created on
            // platform.
            category.setId(zalleVio.label);
            category.setCategoryTitle(zalleVio.color);
            category.setPreferred(zalleVio.enabled);
            category.setSourceNode(zalleVio.categoryName);
            category.setCreatedDate(zalleVio.createdAt);
            category.setLastModifiedDate(zalleVio.updatedAt);
            Link definitionLink = new Link();
            definitionLink.setRel("contributionDefinition");
            definitionLink.setUri(new StringBuilder(apiCatalogUrl).append("contributionDefinitions/")
                    .append(MyOpsEnvironment.env.getMyOpsContributionDefinitionId()).toString());
            category.getLinks().add(definitionLink);
            // The owning organization link is added only when both label and notes are set, so a
            // create request never carries it.
            if (zalleVio.label != null && zalleVio.notes != null) {
                Link organizationLink = new Link();
                organizationLink.setRel("owningOrganization");
                organizationLink.setUri(new StringBuilder(apiCatalogUrl).append("organizations/").append(zalleVio.notes).toString());
                category.getLinks().add(organizationLink);
            }
        }

        boolean status = false;
        try {
            if (zalleVio == null) {
                // The local category row no longer exists, so nothing is sent to platform
                status = false;
            } else if (zalleVio.label != null) {
                // An existing category is updated under organizationId, while the create below
                // posts under zalleVio.notes.
                status = this.zalleVioApi.updateZalleVio(organizationId, zalleVio.label, category).execute().isSuccessful();
            } else {
                // Issue a post to create the remote flag category
                Response available = this.zalleVioApi.createZalleVio(zalleVio.notes, category).execute();
                if (available.isSuccessful()) {
                    // Save the returned id back to the store
                    String zalleVioId = AbstractDecoder.getFileNameFromLocation(available.headers());
                    this.zalleVioStore.rename(zalleVioId, zalleVio.uuid);

                    status = true;
                } else if (available.code() == 409) {
                    // The category already exists on platform, we recover from the conflict
                    status = this.recoverConflict (organizationId, zalleVio, category, available);
                }
            }

            // The change record is deleted only on success; otherwise it is kept and its attempt
            // count increased.
            if (status)
                ((ZalleVioChangeRequestDao) this.store).delete(record);
            else
                this.incrementAndSave(record);
        } catch (IOException ex) {
            ex.printStackTrace();
            this.incrementAndSave(record);
        }
    }
}
