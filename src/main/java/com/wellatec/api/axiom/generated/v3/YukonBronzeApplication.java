package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for yukonBronzeApplication complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yukonBronzeApplication", propOrder = {"name", "yukonBronzeApplicationParameters"})
public class YukonBronzeApplication extends Resource {

	// Kept at 1. Changing it breaks deserialization of instances serialized earlier.
	private final static long serialVersionUID = 1L;
	protected String name;
	// The setter stores the given reference. An object set here and on a YukonBronze is then the
	// same object on both.
	protected YukonBronzeApplicationParameters yukonBronzeApplicationParameters;

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the value of the yukonBronzeApplicationParameters property.
	 *
	 * @return possible object is {@link YukonBronzeApplicationParameters }
	 */
	public YukonBronzeApplicationParameters getYukonBronzeApplicationParameters() {
		return yukonBronzeApplicationParameters;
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
	 * Sets the value of the yukonBronzeApplicationParameters property.
	 *
	 * @param value allowed object is {@link YukonBronzeApplicationParameters }
	 */
	public void setYukonBronzeApplicationParameters(YukonBronzeApplicationParameters value) {
		this.yukonBronzeApplicationParameters = value;
	}

}
