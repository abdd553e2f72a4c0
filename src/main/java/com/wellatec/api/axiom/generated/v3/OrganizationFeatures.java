/*
 * Binds an organization id, an enablement id and a list of feature strings as the root element
 * organizationFeatures. They are written in propOrder order rather than declaration order.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "organizationFeatures")
@XmlType(
    name = "organizationFeatures",
    propOrder = {
        "orgId",
        "enablementId",
        "features"
    }
)
public class OrganizationFeatures
    extends Resource
{
    private final static long serialVersionUID = 1L;

    protected String enablementId;
    protected List<String> features;
    protected Long orgId;

    public String getEnablementId() {
        return enablementId;
    }

    // Creates the list on first read. The features are changed through this returned list, since
    // no setter takes a list.
    public List<String> getFeatures() {
        if (features == null) {
            features = new ArrayList<>();
        }
        return this.features;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setEnablementId(String value) {
        this.enablementId = value;
    }

    public void setOrgId(Long value) {
        this.orgId = value;
    }

}
