package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import java.util.HashMap;

/**
 * Holder of a map; a shared instance is kept in a static field.
 */
public final class AdjustCache {

    public static AdjustCache instance;
    /**
     * Raw map, so callers must cast keys and values themselves.
     */
    public final HashMap<String, AdjustSessionState> cache;

    // Kind 1 starts with a small initial capacity
    public AdjustCache(int kind) {
        if (kind != 1) {
            cache = new HashMap<>();
            return;
        }
        cache = new HashMap<>(3);
    }
}
