package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for billinInformation complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "billinInformation", propOrder = { "account", "projectNumber" })
public class BillingInformation extends Resource {

	// The schema type name is billinInformation exactly as written in XmlType. Documents are
	// matched on that spelling, not on the class name. Elements appear as account, then
	// projectNumber.
	protected String	account;
	protected String	projectNumber;

	/**
	 * Gets the value of the account property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAccount() {
		return this.account;
	}

	/**
	 * Gets the value of the projectNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getProjectNumber() {
		return this.projectNumber;
	}

	/**
	 * Sets the value of the account property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAccount(String value) {
		this.account = value;
	}

	/**
	 * Sets the value of the projectNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setProjectNumber(String value) {
		this.projectNumber = value;
	}

}
