package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for yukonBronzeApplicationParameter complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yukonBronzeApplicationParameter", propOrder = {"name", "type", "currentValue", "pendingValue", "defaultValue", "highRiskIndicator", "yukonBronzeApplication", "yukonBronze"})
public class YukonBronzeApplicationParameter extends Resource {

	private final static long serialVersionUID = 1L;
	// currentValue and pendingValue use Base64WithAutomaticIndicator, while defaultValue is a raw
	// byte[]. JAXB maps a byte[] to base64Binary by default.
	protected Base64WithAutomaticIndicator currentValue;
	// The getter and setter pass the array itself, so changing its bytes afterwards changes this
	// parameter.
	protected byte[] defaultValue;
	// Null when the element is absent. Unboxing the result of isHighRiskIndicator into a boolean
	// then throws a NullPointerException.
	protected Boolean highRiskIndicator;
	protected String name;
	protected Base64WithAutomaticIndicator pendingValue;
	protected String type;
	// These refer back to the owners, which themselves hold parameter lists. If a parameter sits
	// in the list of the YukonBronze it points to, marshalling meets a cycle in the object graph
	// and fails.
	protected YukonBronze yukonBronze;
	protected YukonBronzeApplication yukonBronzeApplication;

	/**
	 * Gets the value of the currentValue property.
	 *
	 * @return possible object is {@link Base64WithAutomaticIndicator }
	 */
	public Base64WithAutomaticIndicator getCurrentValue() {
		return currentValue;
	}

	/**
	 * Gets the value of the defaultValue property.
	 *
	 * @return possible object is byte[]
	 */
	public byte[] getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the value of the pendingValue property.
	 *
	 * @return possible object is {@link Base64WithAutomaticIndicator }
	 */
	public Base64WithAutomaticIndicator getPendingValue() {
		return pendingValue;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getType() {
		return type;
	}

	/**
	 * Gets the value of the yukonBronze property.
	 *
	 * @return possible object is {@link YukonBronze }
	 */
	public YukonBronze getYukonBronze() {
		return yukonBronze;
	}

	/**
	 * Gets the value of the yukonBronzeApplication property.
	 *
	 * @return possible object is {@link YukonBronzeApplication }
	 */
	public YukonBronzeApplication getYukonBronzeApplication() {
		return yukonBronzeApplication;
	}

	/**
	 * Gets the value of the highRiskIndicator property.
	 *
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isHighRiskIndicator() {
		// Uses the is-prefix although it returns a Boolean wrapper. It may return null.
		return highRiskIndicator;
	}

	/**
	 * Sets the value of the currentValue property.
	 *
	 * @param value allowed object is {@link Base64WithAutomaticIndicator }
	 */
	public void setCurrentValue(Base64WithAutomaticIndicator value) {
		this.currentValue = value;
	}

	/**
	 * Sets the value of the defaultValue property.
	 *
	 * @param value allowed object is byte[]
	 */
	public void setDefaultValue(byte[] value) {
		this.defaultValue = value;
	}

	/**
	 * Sets the value of the highRiskIndicator property.
	 *
	 * @param value allowed object is {@link Boolean }
	 */
	public void setHighRiskIndicator(Boolean value) {
		this.highRiskIndicator = value;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Sets the value of the pendingValue property.
	 *
	 * @param value allowed object is {@link Base64WithAutomaticIndicator }
	 */
	public void setPendingValue(Base64WithAutomaticIndicator value) {
		this.pendingValue = value;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Sets the value of the yukonBronze property.
	 *
	 * @param value allowed object is {@link YukonBronze }
	 */
	public void setYukonBronze(YukonBronze value) {
		this.yukonBronze = value;
	}

	/**
	 * Sets the value of the yukonBronzeApplication property.
	 *
	 * @param value allowed object is {@link YukonBronzeApplication }
	 */
	public void setYukonBronzeApplication(YukonBronzeApplication value) {
		this.yukonBronzeApplication = value;
	}

}
