package app.cache;

/**
 * A value the sync cache creates on demand and hands out once (see SyncCacheBase.take).
 */
public interface CachedValue {
}
