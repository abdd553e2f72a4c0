package app.crops;

import app.providers.DeferredProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * A set filled from deferred providers: until values exists, providers wait in pendingProviders;
 * callers synchronize on the instance.
 */
public final class CropTypeRepository {
    public volatile Set<Object> values;
    public final Set<DeferredProvider> pendingProviders = new HashSet<>();
}
