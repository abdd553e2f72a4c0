package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for assetLocations complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "assetLocations")
@XmlType(name = "assetLocations", propOrder = { "assetLocations" })
public class AssetLocations extends TypedCollection {

	private static final long	serialVersionUID	= 1L;
	// Each entry is a repeated assetLocation element placed directly inside the assetLocations
	// root, with no extra wrapping element.
	@XmlElement(name = "assetLocation")
	protected List<AssetLocation>	assetLocations;

	/**
	 * Gets the value of the assetLocations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the assetLocations property.
	 * <pre>
	 * getAssetLocations().add(newItem);
	 * </pre>
	 * Objects of the following type(s) are allowed in the list {@link AssetLocation }
	 * 
	 * 
	 */
	public List<AssetLocation> getAssetLocations() {
		// Created on first read, so this never returns null. Callers add items through the
		// returned list because there is no setter.
		if (this.assetLocations == null) {
			this.assetLocations = new ArrayList<AssetLocation>();
		}
		return this.assetLocations;
	}

}
