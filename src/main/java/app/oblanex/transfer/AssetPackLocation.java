/*
 * Immutable value describing where a pack lives: a storage-method code, a path and an assets path,
 * exposed through the PackLocation accessors. Equality and hashing cover all three fields, and
 * equals accepts any PackLocation, comparing through its accessors rather than requiring this
 * exact class.
 */
package app.oblanex.transfer;

public final class AssetPackLocation extends PackLocation {
    
    public final int packStorageMethod;
    public final String path;
    public final String assetsPath;

    public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
        this.packStorageMethod = packStorageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public String assetsPath() {
        return assetsPath;
    }

    @Override
    public int packStorageMethod() {
        return packStorageMethod;
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PackLocation) {
            PackLocation that = (PackLocation) o;
            // Null compares equal only to null, so two locations with null paths and matching
            // other fields are equal.
            return this.packStorageMethod == that.packStorageMethod()
                    && (this.path == null ? that.path() == null : this.path.equals(that.path()))
                    && (this.assetsPath == null ? that.assetsPath() == null : this.assetsPath.equals(that.assetsPath()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 1000003, XORs in each field and multiplies by 1000003 between fields,
        // letting int overflow wrap; a null string contributes 0.
        int h = 1000003;
        h ^= this.packStorageMethod;
        h *= 1000003;
        h ^= (this.path == null) ? 0 : this.path.hashCode();
        h *= 1000003;
        h ^= (this.assetsPath == null) ? 0 : this.assetsPath.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AssetPackLocation{"
                + "packStorageMethod=" + packStorageMethod
                + ", "
                + "path=" + path
                + ", "
                + "assetsPath=" + assetsPath
                + "}";
    }
}
