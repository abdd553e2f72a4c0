/*
 * Uploads a locally changed flag-category preference to the platform, driven by change-request
 * records kept in the store given to the base handler. syncPreferences resolves the record key to
 * the local category, obtains the remote preference id (cached in record.text, or found by
 * fetching the remote category and picking its "default" preference), then PUTs the local
 * preference against that id. Success deletes the change request; each failure path calls
 * incrementAndSave, so the record stays queued for a later attempt. Archiving a preference record
 * does nothing.
 */
package app.sync;

import com.wellatec.api.axiom.generated.v3.ZalleVio;
import com.wellatec.api.axiom.generated.v3.ZalleVioPreference;
import com.wellatec.myoperations.utility.AppLogger;
import com.wellatec.myoperations.utility.IconBitmapFactory;

import java.io.IOException;
import java.util.List;

import api.service.ZalleVioApi;
import app.changerequest.dao.ChangeRequestDao;
import app.data.dao.SaveableDao;
import app.data.dao.BaseChangeRequestHandler;
import app.model.FlagEntry;
import app.model2.BaseRecord;
import app.model2.KeyedUtcRecord;

import retrofit2.Response;

/**
 * This class handles the flag preference synchronization
 */
public final class FlagPreferenceSync extends BaseChangeRequestHandler {

    /**
     * Local category store; getById maps the record key to the FlagEntry carrying the remote
     * label, the organization in notes and the local preference.
     */
    public final SaveableDao zalleVioStore;
    public final ZalleVioApi zalleVioApi;

    /**
     * The dao becomes the base handler's store, which syncPreferences casts back to
     * ChangeRequestDao for insert and delete.
     */
    public FlagPreferenceSync(ChangeRequestDao dao,
                       SaveableDao saveableDao,
                       ZalleVioApi zalleVioApi) {
        super(dao);
        this.zalleVioStore = saveableDao;
        this.zalleVioApi = zalleVioApi;
    }

    @Override
    public final void archive(BaseRecord entry) {
        KeyedUtcRecord record = (KeyedUtcRecord) entry;
        // Preferences have nothing to archive
    }

    /**
     * Synchronize the preference of a flag category, the category needs to exist on platform
     * before its preference can be uploaded
     *
     * @param record local category preference commit recently committed
     */
    public final void syncPreferences(KeyedUtcRecord record) {
        String localZalleVioId = record.key;
        FlagEntry zalleVio = this.zalleVioStore.getById(localZalleVioId);
        // A category row that no longer exists locally counts as a failed attempt rather than a
        // completed one.
        if (zalleVio == null) {
            incrementAndSave(record);
            return;
        }
        // Without a remote label the category is not on the platform yet, so the method returns
        // without counting or removing the record; syncFlagAndPreference in SyncManager runs the
        // category sync first under the same lock.
        if (zalleVio.label == null)
            return;

        // If the remote preference id is not known yet, fetch it from the remote category
        String serverId = record.text;
        // Only a record with no cached remote id queries the remote category, so after one
        // successful lookup later retries go straight to the upload.
        if (serverId == null) {
            try {
                Response available = this.zalleVioApi.getZalleVio(zalleVio.notes, zalleVio.label).execute();
                if (available.isSuccessful()) {
                    // Pick the default preference of the remote category
                    ZalleVio category = (ZalleVio) available.body();
                    IconBitmapFactory.INSTANCE.getClass();
                    List<ZalleVioPreference> preferences = category.getPreferences();
                    ZalleVioPreference defaultPreference = null;
                    if (preferences != null) {
                        for (ZalleVioPreference candidate : preferences) {
                            // The first preference whose key equals "default" wins, e.g. keys
                            // [null, "custom", "default"] select the third; null keys are skipped.
                            if (candidate.getPrefKey() != null && candidate.getPrefKey().equals("default")) {
                                defaultPreference = candidate;
                                break;
                            }
                        }
                    }
                    // A remote category with no default preference cannot take the upload, so the
                    // record is counted and left queued.
                    if (defaultPreference == null) {
                        incrementAndSave(record);
                        return;
                    }
                    serverId = defaultPreference.getId();
                    // The id is stored on the record and re-inserted so a later retry skips the
                    // GET even if the PUT below fails.
                    record.text = serverId;

                    // Save the updated record with remote preference id
                    ((ChangeRequestDao) this.store).insert(record);
                } else {
                    incrementAndSave(record);
                }
            } catch (IOException ex) {
                AppLogger.logErrorDetailed("l", "Failed to GET Flag Category Preference server ID", ex, true);
                // After a failed lookup serverId is still null, so the upload below is skipped and
                // the record is counted only once for this attempt.
                incrementAndSave(record);
            }
        }

        // Upload the local preference against the remote preference id
        if (serverId != null) {
            IconBitmapFactory.INSTANCE.getClass();
            ZalleVioPreference preference = null;
            com.wellatec.myoperations.data.pojo.ZalleVioPreference localPreference = zalleVio.preference;
            if (localPreference != null) {
                // Copies id, key and color from the local pojo into the generated API type that
                // the PUT sends.
                preference = new ZalleVioPreference();
                preference.setId(localPreference.getPrefId());
                preference.setPrefKey(localPreference.getPrefKey());
                preference.setHexColor(localPreference.getHexColor());
            }

            // A category without a local preference has nothing to send and counts as a failure.
            if (preference == null) {
                incrementAndSave(record);
                return;
            }

            // Always upload the color in uppercase
            if (preference.getHexColor() != null)
                preference.setHexColor(preference.getHexColor().toUpperCase());

            // Upload the updated preference to platform here
            try {
                // The PUT goes under the category's organization (notes) and the resolved remote
                // id; a non-success status or an IOException leaves the record queued.
                Response status = this.zalleVioApi.updateZalleVioPreference(zalleVio.notes, serverId, preference).execute();
                if (status.isSuccessful()) {
                    ((ChangeRequestDao) this.store).delete(record);
                } else {
                    incrementAndSave(record);
                }
            } catch (IOException ex) {
                AppLogger.logErrorDetailed("l", "Failed to PUT updated Flag Category Preference", ex, true);
                incrementAndSave(record);
            }
        }
    }
}
