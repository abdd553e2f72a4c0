/*
 * Request for an IoT access token, carrying the org id, a guid, a device id, a requested duration
 * and a list of business activities.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

public class AwsIoTAccessTokenRequest extends Resource {

    private final static long serialVersionUID = 1L;
    protected List<String> businessActivities;
    protected String guid;
    protected String orgId;
    protected Integer duration;
    protected String deviceUniqueId;

    /**
     * Creates the list on first call and has no setter, so callers add business activities by
     * changing the returned list, which is never null once read.
     */
    public List<String> getBusinessActivities() {
        if (businessActivities == null) {
            businessActivities = new ArrayList<String>();
        }
        return this.businessActivities;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String value) {
        this.guid = value;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String value) {
        this.orgId = value;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer value) {
        this.duration = value;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setDeviceUniqueId(String value) {
        this.deviceUniqueId = value;
    }

}
