/*
 * Pairs a list of operation ids with an orgId. The list is created on first read, so
 * getOperationIds never returns null and additions to it stay on this object.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class BulkReportOperations
  extends Resource {

  private List<String> operationIds;
  private Long orgId;

  public List<String> getOperationIds() {
    if (this.operationIds == null) {
      this.operationIds = new ArrayList<String>();
    }
    return this.operationIds;
  }

  public Long getOrgId() {
    return orgId;
  }

  public void setOperationIds(List<String> operationIds) {
    this.operationIds = operationIds;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

}
