package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for assetLocation complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assetLocation", propOrder = { "assetType", "assetId", "source", "locationInformations" })
public class AssetLocation extends Resource {

	// propOrder on the class decides the XML element order (assetType, assetId, source, then the
	// location list), not the order of these fields. Every new property must be listed there too,
	// or JAXB rejects the class when the context is built.
	private static final long	serialVersionUID	= 1L;
	protected String			assetId;
	protected String			assetType;
	// Each list entry is read and written as a repeated locationInformation element, so the XML
	// name is singular even though the field name is plural.
	@XmlElement(name = "locationInformation")
	protected List<LocationInformation>	locationInformations;
	protected String			source;

	/**
	 * Gets the value of the assetId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAssetId() {
		return this.assetId;
	}

	/**
	 * Gets the value of the assetType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAssetType() {
		return this.assetType;
	}

	/**
	 * Gets the value of the locationInformations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the locationInformations property.
	 * <pre>
	 * getLocationInformations().add(newItem);
	 * </pre>
	 * Objects of the following type(s) are allowed in the list {@link LocationInformation }
	 * 
	 * 
	 */
	public List<LocationInformation> getLocationInformations() {
		// Created on first read, so this getter never returns null. A missing element and an empty
		// list look the same to callers.
		if (this.locationInformations == null) {
			this.locationInformations = new ArrayList<LocationInformation>();
		}
		return this.locationInformations;
	}

	/**
	 * Gets the value of the source property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSource() {
		return this.source;
	}

	/**
	 * Sets the value of the assetId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAssetId(String value) {
		this.assetId = value;
	}

	/**
	 * Sets the value of the assetType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAssetType(String value) {
		this.assetType = value;
	}

	/**
	 * Sets the value of the source property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSource(String value) {
		this.source = value;
	}

}
