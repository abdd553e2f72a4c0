/*
 * Reports a bulk file report's status and file type, along with its created and last-modified
 * times as Joda DateTime values. The fields are private and carry no binding annotations, so they
 * are reached only through the getter and setter pairs, and each stores exactly what it is given.
 */
package com.wellatec.api.axiom.generated.v3;

import org.joda.time.DateTime;

public class BulkReportRequestMetadataResponse
  extends Resource {

  /**
   * Stored without conversion or ordering checks, so nothing stops it from being later than
   * lastModifiedTime.
   */
  private DateTime createdTime;

  /**
   * The format of the bulk file report.
   */

  private String fileType;
  private DateTime lastModifiedTime;

  /**
   * The status of the bulk file report.
   */

  private String status;

  public DateTime getCreatedTime() {
    return createdTime;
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
