package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Both properties are nullable. Null online means the state is unknown, not offline.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "profileState", propOrder = {
    "online",
    "accountStatus"
})
public class ProfileState
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected Boolean online;
    protected String accountStatus;

    /**
     * Gets the value of the accountStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAccountStatus() {
        return accountStatus;
    }

    /**
     * Gets the value of the online property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOnline() {
        // Returns Boolean, not boolean. Check for null before using it in a condition.
        return online;
    }

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setOnline(Boolean online) {
		this.online = online;
	}

}
