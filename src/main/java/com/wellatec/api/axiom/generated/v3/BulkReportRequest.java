package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * A request that contains a list of report operations.
 */
public class BulkReportRequest
  extends Resource {

  private List<BulkReportOperations> operations;
  private String reportType;

  public List<BulkReportOperations> getOperations() {
    // Never returns null; callers may add operations straight to the returned list.
    if (this.operations == null) {
      this.operations = new ArrayList<BulkReportOperations>();
    }
    return this.operations;
  }

  /**
   * The report format of the Bulk Request.
   */

  public String getReportType() {
    return reportType;
  }

  public void setOperations(List<BulkReportOperations> operations) {
    this.operations = operations;
  }

  /**
   * Free text; no report format is checked here.
   */
  public void setReportType(String reportType) {
    this.reportType = reportType;
  }

}
