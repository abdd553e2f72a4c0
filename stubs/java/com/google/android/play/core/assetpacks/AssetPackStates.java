/*
 * Stand-in for the pack-states value of Play asset delivery (com.google.android.play:asset-delivery,
 * not served): the total download size and the state of each pack by name.
 */
package com.google.android.play.core.assetpacks;

import java.util.Map;

public abstract class AssetPackStates {
    public abstract long totalBytes();

    public abstract Map<String, AssetPackState> packStates();
}
