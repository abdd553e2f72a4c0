package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for baseAgreement complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "baseAgreement")
@XmlType(name = "baseAgreement", propOrder = { "agreementAccepted" })
public class BaseAgreement extends Resource {

	private static final long	serialVersionUID	= 1L;

	// Boxed Boolean, so the flag is null when the element was absent.
	protected Boolean			agreementAccepted;

	/**
	 * Gets the value of the agreementAccepted property.
	 * 
	 * @return possible object is {@link Boolean}
	 * 
	 */
	public Boolean isAgreementAccepted() {
		// May return null. Unboxing the result straight into a boolean throws NullPointerException
		// when the element was missing.
		return this.agreementAccepted;
	}

	/**
	 * Sets the value of the agreementAccepted property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean}
	 * 
	 */
	public void setAgreementAccepted(Boolean value) {
		this.agreementAccepted = value;
	}

}
