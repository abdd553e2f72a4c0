/*
 * Immutable checkpoint for extracting a slice: extraction status, file path, offset within the
 * file, bytes remaining and previous chunk number. It implements SliceCheckpointBase's accessors
 * and gives value semantics, so it equals any SliceCheckpointBase reporting the same five values,
 * and equal SliceCheckpoint objects hash alike.
 */
package app.oblanex.transfer;

public final class SliceCheckpoint extends SliceCheckpointBase {

    public final int fileExtractionStatus;
    public final String filePath;
    public final long fileOffset;
    public final long remainingBytes;
    public final int previousChunk;

    public SliceCheckpoint(int fileExtractionStatus, String filePath, long fileOffset,
                    long remainingBytes, int previousChunk) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    @Override
    public int fileExtractionStatus() {
        return fileExtractionStatus;
    }

    @Override
    public String filePath() {
        return filePath;
    }

    @Override
    public long fileOffset() {
        return fileOffset;
    }

    @Override
    public long remainingBytes() {
        return remainingBytes;
    }

    @Override
    public int previousChunk() {
        return previousChunk;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SliceCheckpointBase) {
            SliceCheckpointBase that = (SliceCheckpointBase) o;
            // Numeric fields are compared directly; filePath is the only field that can be null,
            // and a null path equals only another null path.
            return this.fileExtractionStatus == that.fileExtractionStatus()
                    && (this.filePath == null ? that.filePath() == null : this.filePath.equals(that.filePath()))
                    && this.fileOffset == that.fileOffset()
                    && this.remainingBytes == that.remainingBytes()
                    && this.previousChunk == that.previousChunk();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other value types here: start at 1000003, XOR in each field, and
        // multiply by 1000003 between fields with int wrap-around.
        int h = 1000003;
        h ^= this.fileExtractionStatus;
        h *= 1000003;
        h ^= (this.filePath == null) ? 0 : this.filePath.hashCode();
        h *= 1000003;
        // An offset such as 0x200000003 folds to 0x200000001, and the narrowing in ^= keeps only
        // the low word, 1.
        h ^= (this.fileOffset >>> 32) ^ this.fileOffset;
        h *= 1000003;
        h ^= (this.remainingBytes >>> 32) ^ this.remainingBytes;
        h *= 1000003;
        h ^= this.previousChunk;
        return h;
    }

    @Override
    public String toString() {
        return "SliceCheckpoint{"
                + "fileExtractionStatus=" + fileExtractionStatus
                + ", "
                + "filePath=" + filePath
                + ", "
                + "fileOffset=" + fileOffset
                + ", "
                + "remainingBytes=" + remainingBytes
                + ", "
                + "previousChunk=" + previousChunk
                + "}";
    }

}
