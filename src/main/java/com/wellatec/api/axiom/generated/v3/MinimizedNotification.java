/*
 * Holds a reduced notification record: additional details, a state string, a targetResourceOrgId
 * value and a creation time, bound to XML by field. The propOrder sets the element order in
 * output, which differs from the order the fields are declared in: additionalDetails is written
 * first and dateCreated last.
 */
package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "minimizedNotification", propOrder = {
    "additionalDetails",
    "notificationState",
    "targetResourceOrgId",
    "dateCreated"
})
public class MinimizedNotification
    extends Resource
{

    private final static long serialVersionUID = 1L;
    protected List<AdditionalDetail> additionalDetails;
    // dateCreated is written as an xs:dateTime string, with Adapter1 converting between that text
    // and the Joda DateTime.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime dateCreated;
    protected String notificationState;
    protected Long targetResourceOrgId;

    // No setter exists for this list, so the getter creates an empty ArrayList on first call and
    // returns the live list; callers add or remove items through it and never get null back.
    public List<AdditionalDetail> getAdditionalDetails() {
        if (this.additionalDetails == null) {
            this.additionalDetails = new ArrayList<AdditionalDetail>();
        }
        return this.additionalDetails;
    }

    public DateTime getDateCreated() {
        return dateCreated;
    }

    public String getNotificationState() {
        return notificationState;
    }

    public Long getTargetResourceOrgId() {
        return targetResourceOrgId;
    }

    public void setDateCreated(DateTime value) {
        this.dateCreated = value;
    }

    public void setNotificationState(String value) {
        this.notificationState = value;
    }

    public void setTargetResourceOrgId(Long value) {
        this.targetResourceOrgId = value;
    }

}
