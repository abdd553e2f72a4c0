package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for base64WithAutomaticIndicator complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "base64WithAutomaticIndicator", propOrder = { "value" })
public class Base64WithAutomaticIndicator implements Serializable {

	private static final long	serialVersionUID	= 1L;
	@XmlAttribute(name = "automatic")
	protected Boolean			automatic;
	// XmlValue makes these bytes the element's text, written as base64, while automatic is carried
	// as an attribute.
	@XmlValue
	protected byte[]			value;

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getValue() {
		return this.value;
	}

	/**
	 * Gets the value of the automatic property, false when unset.
	 * 
	 * @return the automatic flag
	 */
	public boolean isAutomatic() {
		// A missing attribute reads as false, so through this method absent and false look the
		// same.
		if (this.automatic == null) {
			return false;
		} else {
			return this.automatic;
		}
	}

	/**
	 * Sets the value of the automatic property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 */
	public void setAutomatic(Boolean value) {
		this.automatic = value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setValue(byte[] value) {
		// The array is stored as given, not copied. Later writes to it change this object's value.
		this.value = value;
	}
}
