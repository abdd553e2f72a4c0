/*
 * Holds descriptive data for a file: joda-time DateTime stamps for creation and change, several
 * Boolean flags, a Long size, and strings such as name, format, manufacturer, source, status and
 * type. Each field has a plain get/set pair with no checks or conversion, so every value is null
 * until a setter runs.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class File extends Resource {

    private final static long serialVersionUID = 1L;
    protected DateTime createdTime;
    protected DateTime modifiedTime;
    protected Boolean archived;
    protected Boolean delayProcessing;
    protected String format;
    protected String manufacturer;
    protected String name;
    protected Long nativeSize;
    /**
     * Named _new because new is a reserved word in Java; isNew and setNew expose it.
     */
    protected Boolean _new;
    protected Boolean shared;
    protected Boolean transferPending;
    protected String source;
    protected String status;
    protected String type;
    protected String visibleViaShare;

    public DateTime getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(DateTime value) {
        this.createdTime = value;
    }

    public DateTime getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(DateTime value) {
        this.modifiedTime = value;
    }

    /**
     * Returns the Boolean wrapper, which is null when unset. Unboxing it directly, as in if
     * (file.isArchived()), then throws NullPointerException, so compare with Boolean.TRUE instead.
     */
    public Boolean isArchived() {
        return archived;
    }

    public void setArchived(Boolean value) {
        this.archived = value;
    }

    public Boolean isDelayProcessing() {
        return delayProcessing;
    }

    public void setDelayProcessing(Boolean value) {
        this.delayProcessing = value;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Boxed Long, so an unset size reads as null rather than 0.
     */
    public Long getNativeSize() {
        return nativeSize;
    }

    public void setNativeSize(Long value) {
        this.nativeSize = value;
    }

    public Boolean isNew() {
        return _new;
    }

    public void setNew(Boolean value) {
        this._new = value;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        this.status = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getVisibleViaShare() {
        return visibleViaShare;
    }

    public void setVisibleViaShare(String value) {
        this.visibleViaShare = value;
    }

    /**
     * The same null-when-unset rule as isArchived applies here and to isTransferPending.
     */
    public Boolean isShared() {
        return shared;
    }

    public void setShared(Boolean value) {
        this.shared = value;
    }

    public Boolean isTransferPending() {
        return transferPending;
    }

    public void setTransferPending(Boolean value) {
        this.transferPending = value;
    }

}
