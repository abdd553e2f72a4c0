/*
 * Factory that builds a new PackPromoter on each get. The file store, repository and listener are
 * fetched at once, while the storage and executor providers are wrapped with LazyValues.of so they
 * are resolved only when promotePack uses them.
 */
package app.oblanex.transfer;

import app.core.InstanceFactory;
import app.core.InstanceProvider;
import app.core.LazyValues;

public final class PackPromoterProvider implements InstanceProvider {
    public final InstanceProvider fileStoreProvider;
    public final InstanceProvider packStorageProvider;
    public final InstanceProvider repositoryProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider listenerProvider;

    public PackPromoterProvider(
            final InstanceProvider fileStoreProvider,
            final InstanceFactory packStorageProvider,
            final InstanceProvider repositoryProvider,
            final InstanceProvider executorProvider,
            final InstanceProvider listenerProvider) {
        this.fileStoreProvider = fileStoreProvider;
        this.packStorageProvider = packStorageProvider;
        this.repositoryProvider = repositoryProvider;
        this.executorProvider = executorProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        // The storage provider becomes the promoter's notifierProvider, so what it supplies must
        // be a PackFileListener by the time promotePack runs.
        return new PackPromoter(
                (PackFiles) fileStoreProvider.get(),
                LazyValues.of(packStorageProvider),
                (PackRepository) repositoryProvider.get(),
                LazyValues.of(executorProvider),
                (PackLocationListener) listenerProvider.get());
    }
}
