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
 * Java class for boundaries complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "boundaries")
@XmlType(name = "boundaries", propOrder = { "boundaries" })
public class Boundaries extends TypedCollection {

	private static final long	serialVersionUID	= 1L;
	// Each entry is a repeated boundary element placed directly inside the boundaries root, with
	// no extra wrapper.
	@XmlElement(name = "boundary")
	protected List<Boundary>	boundaries;

	/**
	 * Gets the value of the boundaries property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
	 * object. This is why there is not a <CODE>set</CODE> method for the boundaries property.
	 * <pre>
	 * getBoundaries().add(newItem);
	 * </pre>
	 * Objects of the following type(s) are allowed in the list {@link Boundary }
	 * 
	 * 
	 */
	public List<Boundary> getBoundaries() {
		// Created on first read, so this never returns null. Callers add items through the
		// returned list because there is no setter.
		if (this.boundaries == null) {
			this.boundaries = new ArrayList<Boundary>();
		}
		return this.boundaries;
	}

}
