/*
 * Remote task requesting a file descriptor for one chunk of a slice of a module within a session.
 * execute packs the session id, module name, slice id and chunk number into a Bundle and sends it
 * with the package name and a new request id; the answer reaches callback through a
 * ChunkDescriptorCallback.
 */
package app.oblanex.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import app.core.AssetModuleService;
import app.core.RemoteTask;
import app.tasks.CompletionHandle;

public final class GetChunkFileDescriptorTask extends RemoteTask {

    public final PackServiceHelper serviceHelper;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final CompletionHandle  callback;

    public GetChunkFileDescriptorTask(
            PackServiceHelper serviceHelper,
            CompletionHandle taskCallback,
            int sessionId,
            String moduleName,
            String sliceId,
            int chunkNumber,
            CompletionHandle callback
    ) {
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
        final CompletionHandle callback = this.callback;
        final int sessionId = this.sessionId;
        final int chunkNumber = this.chunkNumber;
        final String sliceId = this.sliceId;
        final String moduleName = this.moduleName;
        try {
            // The connection's service is cast to AssetModuleService, so the connection must
            // already hold such a service when execute runs.
            final AssetModuleService helper = (AssetModuleService) serviceHelper.connection.service;
            final Bundle arguments = new Bundle();
            arguments.putInt("session_id", sessionId);
            arguments.putString("module_name", moduleName);
            arguments.putString("slice_id", sliceId);
            arguments.putInt("chunk_number", chunkNumber);
            helper.getChunkFileDescriptor(
                    serviceHelper.packageName,
                    arguments,
                    PackServiceHelper.getRequestId(),
                    new ChunkDescriptorCallback(serviceHelper, callback)
            );
        } catch (final RemoteException e) {
            // The log carries all four request values so the failing chunk can be identified.
            PackServiceHelper.logger.error(
                    "getChunkFileDescriptor(%s, %s, %d, session=%d)",
                    moduleName, sliceId, chunkNumber, sessionId);
            // Unlike the cancel and notify tasks, a failed call here fails callback, wrapping the
            // RemoteException in a RuntimeException.
            callback.setException(new RuntimeException(e));
        }
    }

}
