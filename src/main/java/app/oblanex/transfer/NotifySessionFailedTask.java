/*
 * Remote task telling the asset module service that a session failed. The Bundle carries only
 * session_id and is sent with the package name and a new request id, and the reply goes to a
 * SessionFailedCallback wrapping callback.
 */
package app.oblanex.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.AssetModuleService;
import app.core.RemoteTask;
import app.tasks.CompletionHandle;

public final class NotifySessionFailedTask extends RemoteTask {

    public final PackServiceHelper serviceHelper;
    public final int sessionId;
    public final CompletionHandle callback;

    public NotifySessionFailedTask(PackServiceHelper serviceHelper, CompletionHandle taskCallback, int sessionId,
                            final CompletionHandle callback) {
        // taskCallback is the RemoteTask's own handle, separate from callback.
        super(taskCallback);
        this.serviceHelper = serviceHelper;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            final AssetModuleService helper = (AssetModuleService) serviceHelper.connection.service;
            final Bundle arguments = new Bundle();
            arguments.putInt("session_id", sessionId);
            helper.notifySessionFailed(
                    serviceHelper.packageName,
                    arguments,
                    PackServiceHelper.getRequestId(),
                    new SessionFailedCallback(serviceHelper, callback)
            );
        } catch (RemoteException e) {
            // When the call throws RemoteException it is logged and callback is left uncompleted.
            PackServiceHelper.logger
                    .errorWithCause(e, "notifySessionFailed");
        }
    }
}
