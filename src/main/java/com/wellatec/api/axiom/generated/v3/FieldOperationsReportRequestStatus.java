/*
 * Holds the state of a report request: a status string, creation and last-modified times, a file
 * type and a presigned file URL. All are plain values with no validation or derivation.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class FieldOperationsReportRequestStatus
    extends Resource
{

    private DateTime createdTime;
    /**
     * Stored as an unchecked string; nothing here parses it as a URL or tracks its expiry, and it
     * is null until set.
     */
    private String filePresignedUrl;
    private String fileType;
    private DateTime lastModifiedTime;
    private String status;

    public DateTime getCreatedTime() {
        return createdTime;
    }

    public String getFilePresignedUrl() {
        return filePresignedUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public DateTime getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getStatus() {
        return status;
    }

    public void setCreatedTime(DateTime createdTime) {
        this.createdTime = createdTime;
    }

    public void setFilePresignedUrl(String filePresignedUrl) {
        this.filePresignedUrl = filePresignedUrl;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLastModifiedTime(DateTime lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
