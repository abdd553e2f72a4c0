/*
 * Remote task that sends the given pack map to the asset module service for syncing. execute turns
 * packsMap into Bundles with PackServiceHelper.toBundles and calls syncPacks with the package
 * name; unlike the other tasks no request id is passed. The reply goes through a
 * SyncPacksCallback.
 */
package app.oblanex.transfer;

import android.os.RemoteException;

import app.core.AssetModuleService;
import app.core.RemoteTask;
import app.tasks.CompletionHandle;

import java.util.HashMap;
import java.util.Map;

public final class SyncPacksTask extends RemoteTask {

    public final PackServiceHelper serviceHelper;
    public final Map packsMap;
    public final CompletionHandle callback;

    public SyncPacksTask(
            final PackServiceHelper serviceHelper,
            final CompletionHandle taskCallback,
            final HashMap packsMap,
            final CompletionHandle callback
    ) {
        super(taskCallback);
        this.serviceHelper = serviceHelper;
        this.packsMap = packsMap;
        this.callback = callback;
    }

    @Override
    public void execute() {
        final CompletionHandle callback = this.callback;
        try {
            ((AssetModuleService) serviceHelper.connection.service).syncPacks(
                    serviceHelper.packageName,
                    PackServiceHelper.toBundles(packsMap),
                    new SyncPacksCallback(serviceHelper, callback)
            );
        } catch (final RemoteException e) {
            // A RemoteException is logged and also fails callback, wrapped in a RuntimeException.
            PackServiceHelper.logger.errorWithCause(e, "syncPacks");
            callback.setException(new RuntimeException(e));
        }
    }
}
