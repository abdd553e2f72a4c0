package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for yukonBronzeApplicationParameters complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "yukonBronzeApplicationParameters", propOrder = {"yukonBronzeApplicationParameters"})
public class YukonBronzeApplicationParameters extends TypedCollection {

	private final static long serialVersionUID = 1L;
	// Each list entry is written as a repeated singular yukonBronzeApplicationParameter element.
	// The plural field name does not appear in the XML.
	@XmlElement(name = "yukonBronzeApplicationParameter")
	protected List<YukonBronzeApplicationParameter> yukonBronzeApplicationParameters;

	/**
	 * Gets the value of the yukonBronzeApplicationParameters property.
	 * <p/>
	 * <p/>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the yukonBronzeApplicationParameters
	 * property.
	 * <p/>
	 * <p/>
	 * For example, to add a new item, do as follows:
	 * <p/>
	 * <pre>
	 * getYukonBronzeApplicationParameters().add(newItem);
	 * </pre>
	 * <p/>
	 * <p/>
	 * <p/>
	 * Objects of the following type(s) are allowed in the list
	 * {@link YukonBronzeApplicationParameter }
	 */
	public List<YukonBronzeApplicationParameter> getYukonBronzeApplicationParameters() {
		// Created lazily so callers never get null. An absent list and an empty one read the same,
		// and later calls return this same mutable list.
		if (yukonBronzeApplicationParameters == null) {
			yukonBronzeApplicationParameters = new ArrayList<YukonBronzeApplicationParameter>();
		}
		return this.yukonBronzeApplicationParameters;
	}

}
