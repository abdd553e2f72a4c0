/*
 * Wraps the list of equipment ids for a bulk breadcrumb request, and JAXB writes each id as a
 * repeated equipmentIds element.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bulkBreadcrumbsRequest", propOrder = "equipmentIds")
public class BulkBreadcrumbsRequest
   extends Resource {
  private static final long serialVersionUID = 1;

  protected List<Long> equipmentIds;

  public List<Long> getEquipmentIds() {
    // The list is created on first read, so this never returns null. If setEquipmentIds stored
    // null, the next read replaces it with an empty list.
    if (this.equipmentIds == null) {
      this.equipmentIds = new ArrayList<Long>();
    }
    return this.equipmentIds;
  }

  public void setEquipmentIds(List<Long> value) {
    this.equipmentIds = value;
  }
}
