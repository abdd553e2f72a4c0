/*
 * Binds a maintenance service action to XML, tying a maintenance action and a service area, each
 * given by id and by name, to its completion record, plan interval and status. Fields are bound
 * directly, and propOrder fixes the XML element order independent of the alphabetical field
 * declarations.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serviceAction", propOrder = {
    "maintenanceActionId",
    "maintenanceActionName",
    "maintenanceServiceAreaId",
    "maintenanceServiceArea",
    "completionRecord",
    "factoryRecommended",
    "status",
    "maintenancePlanInterval"
})
public class ServiceAction extends Resource {

    private static final long serialVersionUID = 1L;

    protected CompletionRecord completionRecord;
    // A primitive, unlike the other fields: it defaults to false and is always written out, and a
    // document without this element unmarshals as false, so absent and false cannot be told apart.
    protected boolean factoryRecommended;
    // Boxed ids can be null, and a null id is left out of the output; unboxing one into a long
    // throws a NullPointerException.
    protected Long maintenanceActionId;
    protected String maintenanceActionName;
    protected MaintenancePlanInterval maintenancePlanInterval;
    protected String maintenanceServiceArea;
    protected Long maintenanceServiceAreaId;
    // Status is free text, and no set of allowed values is enforced here.
    protected String status;

    public CompletionRecord getCompletionRecord() {
        return completionRecord;
    }

    public Long getMaintenanceActionId() {
        return maintenanceActionId;
    }

    public String getMaintenanceActionName() {
        return maintenanceActionName;
    }

    public MaintenancePlanInterval getMaintenancePlanInterval() {
        return maintenancePlanInterval;
    }

    public String getMaintenanceServiceArea() {
        return maintenanceServiceArea;
    }

    public Long getMaintenanceServiceAreaId() {
        return maintenanceServiceAreaId;
    }

    public String getStatus() {
        return status;
    }

    // Uses the is prefix that JavaBeans expects for a primitive boolean getter.
    public boolean isFactoryRecommended() {
        return factoryRecommended;
    }

    public void setCompletionRecord(final CompletionRecord completionRecord) {
        this.completionRecord = completionRecord;
    }

    public void setFactoryRecommended(final boolean factoryRecommended) {
        this.factoryRecommended = factoryRecommended;
    }

    public void setMaintenanceActionId(final Long maintenanceActionId) {
        this.maintenanceActionId = maintenanceActionId;
    }

    public void setMaintenanceActionName(final String maintenanceActionName) {
        this.maintenanceActionName = maintenanceActionName;
    }

    public void setMaintenancePlanInterval(final MaintenancePlanInterval maintenancePlanInterval) {
        this.maintenancePlanInterval = maintenancePlanInterval;
    }

    public void setMaintenanceServiceArea(final String maintenanceServiceArea) {
        this.maintenanceServiceArea = maintenanceServiceArea;
    }

    public void setMaintenanceServiceAreaId(final Long maintenanceServiceAreaId) {
        this.maintenanceServiceAreaId = maintenanceServiceAreaId;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

}
