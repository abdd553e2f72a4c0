/*
 * A Runnable that pushes one flag's local media file to the server. Work for a given flag text is
 * skipped while another task for it is in flight, tracked in owner.pendingIds under the owner's
 * lock. If the media record has no server id, a file resource is created first and its id read
 * from the Location header. The file at caption is then PUT as raw bytes. Success deletes the
 * flag's change request, while a failed create or upload passes the flag to
 * owner.incrementAndSave.
 */
package app.sync;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import app.changerequest.dao.FileResourceChangeRequestDao;
import app.model.GeoDocument;
import app.model.MediaFile;
import app.model2.UtcRecord;

import com.wellatec.myoperations.utility.AppLogger;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public final class FlagFileUploadTask implements Runnable {

    public final UtcRecord flag;

    public final String authToken;

    public final GeoDocument machineRecord;

    public final FileSyncHandler owner;

    public FlagFileUploadTask(FileSyncHandler owner, UtcRecord flag, String authToken, GeoDocument machineRecord) {
        this.owner = owner;
        this.flag = flag;
        this.authToken = authToken;
        this.machineRecord = machineRecord;
    }

    @Override
    public final void run() {
        FileSyncHandler owner = this.owner;
        UtcRecord flag = this.flag;
        String accessToken = this.authToken;
        GeoDocument machineRecord = this.machineRecord;
        String machineId = machineRecord.path;
        String flagId = flag.text;
        boolean pendingIdNotExists;
        // Set.add returns false when the id is already present, so only the first of two
        // concurrent tasks for the same flag proceeds. The lock is the owner object, which all of
        // its tasks share.
        synchronized (owner) {
            pendingIdNotExists = owner.pendingIds.add(flagId);
        }
        if (pendingIdNotExists) {
            MediaFile media = owner.syncDispatcher.findByKey(flagId);
            if (media != null) {
                boolean canUpload = true;
                if (StringUtils.isBlank(media.fileName)) {
                    try {
                        // canUpload stays false unless the create call succeeds, so a failed
                        // create also skips the upload.
                        canUpload = false;
                        Response fileResponse = owner.flagRepository.createFlagFileResource(machineId, accessToken, owner.buildFileResource(media, machineId)).execute();
                        if (fileResponse.isSuccessful()) {
                            canUpload = true;
                            String locationId = null;
                            Headers headers = fileResponse.raw().headers();
                            if (headers != null) {
                                String encodedLocation = headers.get("Location");
                                if (StringUtils.isNotBlank(encodedLocation)) {
                                    // Example: a Location of .../fileResources/abc123 splits on
                                    // slashes and yields abc123 as the new server id. If the
                                    // header is missing or blank, locationId stays null.
                                    String[] locationParts = StringUtils.split(encodedLocation, "/");
                                    locationId = locationParts[locationParts.length - 1];
                                }
                            }
                            media.fileName = locationId;
                            // The id is stored on the record right away, so a later retry skips
                            // the create and only uploads.
                            owner.syncDispatcher.updateField(locationId, media.uuid);
                        }
                    } catch (IOException ex) {
                        AppLogger.logErrorDetailed("j", "Error posting file resource for flag", ex, true);
                    }
                }
                boolean hasSuccess = false;
                if (canUpload) {
                    try {
                        // caption holds the local file path, and the file's contents are sent as
                        // the request body.
                        RequestBody requestFile = RequestBody.create(new File(media.caption),
                                MediaType.parse("application/octet-stream"));
                        final Call fileUploadCall = owner.cacheRepository.uploadFileResource(media.fileName, requestFile);
                        Response fileRequest = fileUploadCall.execute();
                        hasSuccess = fileRequest.isSuccessful();
                    } catch (IOException ex) {
                        AppLogger.logErrorDetailed("j", "Failed to put file resource data to flag", ex, true);
                    }
                }
                if (hasSuccess) {
                    // Only the first change request listed for this flag id is deleted.
                    UtcRecord request = (UtcRecord) ((FileResourceChangeRequestDao) owner.store).getAllByOrgId(flagId).get(0);
                    ((FileResourceChangeRequestDao) owner.store).deleteById(request.code);
                } else {
                    owner.incrementAndSave(flag);
                }
            }
            synchronized (owner) {
                // The id is released so that a later task for the same flag can run.
                owner.pendingIds.remove(flagId);
            }
        }
    }
}
