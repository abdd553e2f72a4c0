/*
 * Moves a pack's file from one storage method to another and announces the result. promotePack
 * resolves the source and destination paths from a ChunkRecord, renames the file, then queues a
 * PromotionCallback on a lazily fetched executor, runs a PackCompletionTask on the repository, and
 * tells the location listener and the lazily fetched notifier that the pack is ready. A missing
 * source or a failed rename throws PackException carrying the record's size.
 */
package app.oblanex.transfer;

import app.core.LazyValue;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final PackFiles fileStore;
    public final LazyValue notifierProvider;
    public final PackRepository repository;
    public final LazyValue executorProvider;
    public final PackLocationListener listener;

    public PackPromoter(PackFiles fileStore, LazyValue notifierProvider, PackRepository repository, LazyValue executorProvider, PackLocationListener listener) {
        this.fileStore = fileStore;
        this.notifierProvider = notifierProvider;
        this.repository = repository;
        this.executorProvider = executorProvider;
        this.listener = listener;
    }

    public void promotePack(ChunkRecord item) {
        // The record's items value serves as the pack name for every path, message and
        // notification below.
        final String packFromRecord = (String) item.items;
        long packVersion = item.packVersion;
        int sourceStorageMethod = item.sourceStorageMethod;
        File packFile = fileStore.packFile(packVersion, sourceStorageMethod, packFromRecord);
        if (packFile.exists()) {
            // dest is the same pack under the destination storage method; it and its parents are
            // created before the rename, and only the rename's result decides success.
            File dest = fileStore.packFile(packVersion, item.destinationStorageMethod, packFromRecord);
            //noinspection ResultOfMethodCallIgnored
            dest.mkdirs();
            if (packFile.renameTo(dest)) {
                ((Executor) executorProvider.get()).execute(
                        new PromotionCallback(this, item, 1));
                repository.execute(
                        new PackCompletionTask(
                                repository,
                                packFromRecord,
                                item.destinationStorageMethod,
                                packVersion));
                listener.onPackPromoted(packFromRecord);
                ((PackFileListener) notifierProvider.get()).onPackReady(item.size, packFromRecord);
            } else {
                throw new PackException(String.format("Cannot promote pack %s from %s to %s", packFromRecord, packFile.getAbsolutePath(), dest.getAbsolutePath()), item.size);
            }
        } else {
            throw new PackException(String.format("Cannot find pack files to promote for pack %s at %s", packFromRecord, packFile.getAbsolutePath()), item.size);
        }
    }
}
