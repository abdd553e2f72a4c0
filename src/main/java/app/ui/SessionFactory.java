/*
 * Creates a new PackRepository on each provide() call. The sessionId provider supplies the
 * PackFiles and keyProvider the PackLocationListener, and both are resolved at once. storeProvider
 * and lookupProvider are wrapped with LazyValues.lazy without being called. The fields are untyped
 * and cast on use.
 */
package app.ui;

import app.oblanex.internal.InstanceProvider;
import app.oblanex.internal.LazyValue;
import app.oblanex.internal.LazyValues;
import app.oblanex.transfer.PackFiles;
import app.oblanex.transfer.PackLocationListener;
import app.oblanex.transfer.PackRepository;

public final class SessionFactory implements InstanceProvider {


    public final Object keyProvider;
    public final Object lookupProvider;
    public final Object storeProvider;
    public final Object sessionId;

    public SessionFactory(Object sessionId, Object storeProvider, Object keyProvider, Object lookupProvider) {
        this.sessionId = sessionId;
        this.storeProvider = storeProvider;
        this.keyProvider = keyProvider;
        this.lookupProvider = lookupProvider;
    }

    @Override
    public final Object provide() {
        Object filesValue = ((InstanceProvider) sessionId).provide();
        Object lazyStore = LazyValues.lazy((InstanceProvider) storeProvider);
        Object listenerValue = ((InstanceProvider) keyProvider).provide();
        Object lazyLookup = LazyValues.lazy((InstanceProvider) lookupProvider);

        PackFiles packFiles = (PackFiles) filesValue;

        LazyValue storeValue = (LazyValue) lazyStore;

        PackLocationListener packLocationListener = (PackLocationListener) listenerValue;
        LazyValue userProfile = (LazyValue) lazyLookup;


        // Arguments follow PackRepository's order: files, lazy store, listener, lazy lookup.
        return new PackRepository(packFiles, storeValue, packLocationListener, userProfile);
    }

}
