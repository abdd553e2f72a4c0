/*
 * Status, error code and PackState for one pack; the fields are final, yet packInfo.status is
 * changed in place by PackCompletionTask.
 */
package app.oblanex.transfer;

public final class PackEntry {
    public PackEntry(int status, int errorCode, PackState packInfo) {
        this.status = status;
        this.errorCode = errorCode;
        this.packInfo = packInfo;
    }
    public final int status;
    public final int errorCode;
    public final PackState packInfo;
}
