/*
 * A change-request handler for file resource deletions. The base class is built on the database's
 * file resource delete change request DAO. The constructor also creates a FileResourceApi from the
 * application's platform Retrofit for later calls. deleteLocal removes a single request from that
 * store.
 */
package app.sync;

import com.wellatec.myoperations.MyOperationApplication;

import java.util.HashSet;

import api.service.FileResourceApi;

import app.data.dao.BaseChangeRequestHandler;
import app.model2.AddressRecord;
import app.model2.BaseRecord;

import retrofit2.Retrofit;

public final class FileResourceSyncTask extends BaseChangeRequestHandler {

    public final HashSet pendingKeys = new HashSet<>();

    public static FileResourceSyncTask sharedInstance;

    public final MyOperationApplication application;

    public final FileResourceApi fileResourceApi;

    @Override
    public final void archive(BaseRecord entity) {
        AddressRecord addressRecord = (AddressRecord) entity;
    }

    /** Drops the stored delete request when the server refuses or fails the delete (app/map/DeleteTask). */
    public final void deleteLocal(AddressRecord record) {
        store.delete(record);
    }


    public FileResourceSyncTask(MyOperationApplication application) {
        // super must run first, so the DAO is read straight from the application database before
        // any field is set.
        super(application.database.fileResourceDeleteChangeRequestDao());
        //create the fileResourceApi service.
        Retrofit axiomRetrofit = application.platformRetrofit;
        FileResourceApi fileResourceApi = axiomRetrofit.create(FileResourceApi.class);
        this.application = application;
        this.fileResourceApi = fileResourceApi;
    }
}
