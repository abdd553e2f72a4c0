/*
 * Stand-in for the asset-pack state of Play asset delivery (com.google.android.play:asset-delivery,
 * not served). The app uses it only as the value type of its pack-state map, so it has no members.
 */
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {
}
