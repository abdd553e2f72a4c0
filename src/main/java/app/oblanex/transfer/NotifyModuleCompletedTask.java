/*
 * Remote task reporting that a module finished within a session. Only session_id and module_name
 * go to the service; status is not sent but handed, along with the session id, module name and
 * callback, to the ModuleCompletedCallback that receives the reply.
 */
package app.oblanex.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.AssetModuleService;
import app.core.RemoteTask;
import app.tasks.CompletionHandle;

public final class NotifyModuleCompletedTask extends RemoteTask {

    public final PackServiceHelper serviceHelper;
    public final int sessionId;
    public final String moduleName;
    public final CompletionHandle callback;
    /**
     * Kept only for the reply handler; the Bundle built in execute has no status key.
     */
    public final int status;

    public NotifyModuleCompletedTask(PackServiceHelper serviceHelper, CompletionHandle taskCallback,
                              int sessionId, String moduleName,
                              final CompletionHandle callback, int status) {
        super(taskCallback);
        this.serviceHelper = serviceHelper;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.callback = callback;
        this.status = status;
    }

    @Override
    public void execute() {
        try {
            final AssetModuleService helper = (AssetModuleService) serviceHelper.connection.service;
            final Bundle arguments = new Bundle();
            arguments.putInt("session_id", sessionId);
            arguments.putString("module_name", moduleName);
            helper.notifyModuleCompleted(
                    serviceHelper.packageName,
                    arguments,
                    PackServiceHelper.getRequestId(),
                    new ModuleCompletedCallback(serviceHelper, callback, sessionId, moduleName, status)
            );
        } catch (RemoteException e) {
            // A RemoteException is logged only, so callback is not completed when the call cannot
            // be made.
            PackServiceHelper.logger
                    .errorWithCause(e, "notifyModuleCompleted");
        }
    }
}
