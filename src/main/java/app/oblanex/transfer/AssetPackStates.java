/*
 * Play Core AssetPackStates carrying a total byte count and a map of per-pack states keyed by
 * name. The map given to the constructor is stored as is, so later changes to it show up in
 * packStates(), equals and hashCode, and it must not be null because both of those call into it.
 */
package app.oblanex.transfer;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.Map;

/**
 * Total bytes plus per-pack states. Equality checks both values against any AssetPackStates.
 */
public final class AssetPackStates extends com.google.android.play.core.assetpacks.AssetPackStates {

    public final long totalBytes;
    public final Map packStates;

    public AssetPackStates(long totalBytes, HashMap packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }

    @Override
    public Map<String, AssetPackState> packStates() {
        // The raw map is returned as Map<String, AssetPackState> without any check, so callers
        // rely on it holding only such entries.
        return packStates;
    }

    @Override
    public long totalBytes() {
        return totalBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof com.google.android.play.core.assetpacks.AssetPackStates) {
            com.google.android.play.core.assetpacks.AssetPackStates that = (com.google.android.play.core.assetpacks.AssetPackStates) o;
            return this.totalBytes == that.totalBytes()
                    && this.packStates.equals(that.packStates());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // Folds the long into an int: for totalBytes 0x100000005 the fold gives 0x100000004, and
        // the narrowing done by ^= keeps only the low word, 4.
        h ^= (totalBytes >>> 32) ^ totalBytes;
        h *= 1000003;
        h ^= this.packStates.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AssetPackStates{"
                + "totalBytes=" + totalBytes
                + ", "
                + "packStates=" + packStates
                + "}";
    }
}
