/*
 * Runnable whose kind picks one of two jobs. Kind 0 passes a clicked field list item's server id
 * to the fragment's onFieldClicked. Other kinds delete one file resource on the server. Those
 * kinds guard the key so the same key is not worked on twice at once, and they record a delete
 * change request when the server call does not succeed.
 */
package app.map;

import app.changerequest.dao.ChangeRequestBaseDao;
import app.changerequest.dao.FileResourceDeleteChangeRequestDao;
import app.model2.AddressRecord;
import app.sync.FileResourceSyncTask;

import com.wellatec.myoperations.data.pojo.FieldListObject;
import com.wellatec.myoperations.utility.AppLogger;

import java.io.IOException;

public final class DeleteTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeleteTask(Object target, Object argument, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MapTabFragment) this.target).onFieldClicked(((FieldListObject) this.argument).getField().serverId);
                return;
            default:
                FileResourceSyncTask fileResourceSyncTask = (FileResourceSyncTask) this.target;
                AddressRecord addressRecord = (AddressRecord) this.argument;
                FileResourceSyncTask sharedInstance = FileResourceSyncTask.sharedInstance;
                fileResourceSyncTask.getClass();
                // The record's city value is the key sent to deleteFileResource and tracked in
                // pendingKeys.
                String str = addressRecord.city;
                boolean add;
                // Set.add under the task's lock returns false when the key is already pending. A
                // repeated or concurrent delete for that key then exits without calling the
                // service.
                synchronized (fileResourceSyncTask) {
                    add = fileResourceSyncTask.pendingKeys.add(str);
                }
                if (add) {
                    try {
                        // the service call can fail with an IOException
                        if (false) {
                            throw (IOException) null;
                        }
                        // A true result deletes the local record. A false result, or an
                        // IOException, records a delete change request instead.
                        if (fileResourceSyncTask.fileResourceApi.deleteFileResource(str).execute().isSuccessful()) {
                            // Only a successful response removes the local record through
                            // deleteLocal.
                            fileResourceSyncTask.deleteLocal(addressRecord);
                        } else {
                            ((FileResourceDeleteChangeRequestDao) (ChangeRequestBaseDao) fileResourceSyncTask.store).insert(addressRecord);
                        }
                    } catch (IOException e) {
                        AppLogger.logErrorDetailed("f", "Error deleting file resource", e, true);
                        ((FileResourceDeleteChangeRequestDao) (ChangeRequestBaseDao) fileResourceSyncTask.store).insert(addressRecord);
                    }
                    // The key is released under the same lock after either the success or the
                    // change-request outcome, so a later delete for that key can run.
                    synchronized (fileResourceSyncTask) {
                        fileResourceSyncTask.pendingKeys.remove(str);
                    }
                    return;
                }
                return;
        }
    }
}
