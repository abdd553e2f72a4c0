package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for billingContact complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "billingContact")
@XmlType(name = "billingContact", propOrder = { "userName", "emailAddress", "billingEntity", "billingAddress", "taxExemptionType", "taxExemptionCertificateNumber", "locale" })
public class BillingContact extends Resource {

	// propOrder on the class sets the XML order (userName, emailAddress, billingEntity,
	// billingAddress, taxExemptionType, taxExemptionCertificateNumber, locale). The alphabetical
	// declarations below do not. Each new property must be listed there too, or JAXB rejects the
	// class.
	private static final long	serialVersionUID	= 1L;

	// required = true marks the element as mandatory in the schema. The setter still accepts null,
	// and nothing in this class checks for it.
	@XmlElement(required = true)
	protected Address			billingAddress;

	protected String			billingEntity;

	// Email is its own EmailAddress type rather than a string, so it is marshalled as a nested
	// element.
	protected EmailAddress		emailAddress;

	// The locale is kept as a plain string. It is not parsed or checked here.
	protected String			locale;

	// Certificate number and exemption type are independent. Nothing here requires one when the
	// other is set.
	protected String			taxExemptionCertificateNumber;

	protected String			taxExemptionType;

	protected String			userName;

	/**
	 * Gets the value of the billingAddress property.
	 * 
	 * @return possible object is {@link Address}
	 * 
	 */
	public Address getBillingAddress() {
		return this.billingAddress;
	}

	/**
	 * Gets the value of the billingEntity property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getBillingEntity() {
		return this.billingEntity;
	}

	/**
	 * Gets the value of the emailAddress property.
	 * 
	 * @return possible object is {@link EmailAddress}
	 * 
	 */
	public EmailAddress getEmailAddress() {
		return this.emailAddress;
	}

	/**
	 * Gets the value of the locale property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getLocale() {
		return this.locale;
	}

	/**
	 * Gets the value of the taxExemptionCertificateNumber property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getTaxExemptionCertificateNumber() {
		return this.taxExemptionCertificateNumber;
	}

	/**
	 * Gets the value of the taxExemptionType property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getTaxExemptionType() {
		return this.taxExemptionType;
	}

	/**
	 * Gets the value of the userName property.
	 * 
	 * @return possible object is {@link String}
	 * 
	 */
	public String getUserName() {
		return this.userName;
	}

	/**
	 * Sets the value of the billingAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link Address}
	 * 
	 */
	public void setBillingAddress(Address value) {
		this.billingAddress = value;
	}

	/**
	 * Sets the value of the billingEntity property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setBillingEntity(String value) {
		this.billingEntity = value;
	}

	/**
	 * Sets the value of the emailAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link EmailAddress}
	 * 
	 */
	public void setEmailAddress(EmailAddress value) {
		this.emailAddress = value;
	}

	/**
	 * Sets the value of the locale property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setLocale(String value) {
		this.locale = value;
	}

	/**
	 * Sets the value of the taxExemptionCertificateNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setTaxExemptionCertificateNumber(String value) {
		this.taxExemptionCertificateNumber = value;
	}

	/**
	 * Sets the value of the taxExemptionType property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setTaxExemptionType(String value) {
		this.taxExemptionType = value;
	}

	/**
	 * Sets the value of the userName property.
	 * 
	 * @param value
	 *            allowed object is {@link String}
	 * 
	 */
	public void setUserName(String value) {
		this.userName = value;
	}

}
