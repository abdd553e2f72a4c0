/*
 * Record of one pack move: the pack version plus source and destination storage-method codes, on
 * top of the number and name passed to ObjectPool; PackPromoter reads both codes to build the old
 * and new file paths.
 */
package app.oblanex.transfer;

import app.pool.ObjectPool;

public final class ChunkRecord extends ObjectPool {
    public final int sourceStorageMethod;
    public final int destinationStorageMethod;
    public final long packVersion;
    public ChunkRecord(long packVersion, int packNumber, String packName, int sourceStorageMethod, int destinationStorageMethod) {
        super(packNumber, packName);
        this.sourceStorageMethod = sourceStorageMethod;
        this.destinationStorageMethod = destinationStorageMethod;
        this.packVersion = packVersion;
    }
}
