package app.oblanex.transfer;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.Map;

/**
 * Total bytes plus per-pack states. Equality checks both values against any AssetPackStatesBase.
 */
public final class AssetPackStates extends AssetPackStatesBase {

    public final long totalBytes;
    public final Map packStates;

    public AssetPackStates(long totalBytes, HashMap packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }

    @Override
    public Map<String, AssetPackState> packStates() {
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
        if (o instanceof AssetPackStatesBase) {
            AssetPackStatesBase that = (AssetPackStatesBase) o;
            return this.totalBytes == that.totalBytes()
                    && this.packStates.equals(that.packStates());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // Folds the high half into the low half, and the compound assignment keeps the low 32
        // bits. For example, 0x1_0000_0002 contributes 1 ^ 2 = 3.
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
