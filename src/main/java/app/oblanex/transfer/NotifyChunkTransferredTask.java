/*
 * Remote task telling the asset module service that one chunk of a slice has been transferred. It
 * sends the same four keys as the chunk descriptor request, session_id, module_name, slice_id and
 * chunk_number, with the package name and a new request id, and the reply is routed to callback
 * through a ChunkTransferredCallback.
 */
package app.oblanex.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.AssetModuleService;
import app.core.RemoteTask;
import app.tasks.CompletionHandle;

public final class NotifyChunkTransferredTask extends RemoteTask {

    public final PackServiceHelper serviceHelper;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final CompletionHandle callback;

    public NotifyChunkTransferredTask(PackServiceHelper serviceHelper, CompletionHandle taskCallback,
                               final int sessionId, String moduleName, String sliceId,
                               int chunkNumber, final CompletionHandle callback) {
        // taskCallback belongs to RemoteTask; callback only receives the service reply.
        super(taskCallback);
        this.serviceHelper = serviceHelper;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            final AssetModuleService helper = (AssetModuleService) serviceHelper.connection.service;
            final Bundle arguments = new Bundle();
            arguments.putInt("session_id", sessionId);
            arguments.putString("module_name", moduleName);
            arguments.putString("slice_id", sliceId);
            arguments.putInt("chunk_number", chunkNumber);
            helper.notifyChunkTransferred(
                    serviceHelper.packageName,
                    arguments,
                    PackServiceHelper.getRequestId(),
                    new ChunkTransferredCallback(serviceHelper, callback)
            );
        } catch (RemoteException e) {
            // On RemoteException the error is only logged, without the chunk details and without
            // completing callback.
            PackServiceHelper.logger
                    .errorWithCause(e, "notifyChunkTransferred");
        }
    }
}
