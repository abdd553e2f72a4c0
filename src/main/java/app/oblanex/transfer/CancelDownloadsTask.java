/*
 * Remote task that asks the asset module service to cancel downloads for a list of module names.
 * execute wraps each name in its own Bundle and sends the list with the package name and a fresh
 * request id; the reply goes to a CancelDownloadsCallback wrapping callback.
 */
package app.oblanex.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.AssetModuleService;
import app.core.RemoteTask;
import app.tasks.CompletionHandle;

import java.util.ArrayList;
import java.util.List;

public final class CancelDownloadsTask extends RemoteTask {

    public final PackServiceHelper serviceHelper;
    public final List<String> moduleNames;
    public final CompletionHandle callback;

    public CancelDownloadsTask(final PackServiceHelper serviceHelper, final CompletionHandle taskCallback,
                        final List<String> moduleNames, final CompletionHandle callback) {
        // taskCallback goes to RemoteTask, while callback is the one handed to the reply handler.
        super(taskCallback);
        this.serviceHelper = serviceHelper;
        this.moduleNames = moduleNames;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // The Bundles keep the order of moduleNames; an empty list still sends a request with an
        // empty list.
        ArrayList<Bundle> bundles = new ArrayList<>(moduleNames.size());
        for (int i = 0, size = moduleNames.size(); i < size; i++) {
            final Bundle arguments = new Bundle();
            arguments.putString("module_name", moduleNames.get(i));
            bundles.add(arguments);
        }
        try {
            final AssetModuleService helper = (AssetModuleService) serviceHelper.connection.service;
            helper.cancelDownloads(
                    serviceHelper.packageName,
                    bundles,
                    PackServiceHelper.getRequestId(),
                    new CancelDownloadsCallback(serviceHelper, this.callback)
            );
        } catch (final RemoteException e) {
            // A RemoteException is only logged together with the module names; callback is not
            // completed on this path.
            PackServiceHelper.logger.errorWithCause(e, "cancelDownloads(%s)", moduleNames);
        }
    }
}
