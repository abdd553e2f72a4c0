package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * <p>
 * Java class for auditable complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ OperationPlan.class, CropPlan.class, SeasonalFieldPlan.class, Flag.class, ZalleVio.class, ZalleVioPreference.class, AdviceRequest.class, AdviceResponse.class })
@XmlType(name = "auditable", propOrder = { "createdDate", "lastModifiedDate" })
public abstract class Auditable extends Resource {

	// Abstract base for dated resources. XmlSeeAlso makes the listed subclasses known to any JAXB
	// context built from this class, so a subclass dropped from that list may no longer bind.
	private static final long	serialVersionUID	= 1L;
	// Adapter1 converts between the dateTime text and Joda DateTime, and type = String.class tells
	// JAXB the element holds that text. Either date is null when its element is missing.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected DateTime			createdDate;
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter1.class)
	@XmlSchemaType(name = "dateTime")
	protected DateTime			lastModifiedDate;

	/**
	 * Gets the value of the createdDate property.
	 * 
	 * @return possible object is {@link DateTime }
	 * 
	 */
	public DateTime getCreatedDate() {
		return this.createdDate;
	}

	/**
	 * Gets the value of the lastModifiedDate property.
	 * 
	 * @return possible object is {@link DateTime }
	 */
	public DateTime getLastModifiedDate() {
		return this.lastModifiedDate;
	}

	/**
	 * Sets the value of the createdDate property.
	 * 
	 * @param value
	 *            allowed object is {@link DateTime }
	 * 
	 */
	public void setCreatedDate(DateTime value) {
		this.createdDate = value;
	}

	/**
	 * Sets the value of the lastModifiedDate property.
	 * 
	 * @param value
	 *            allowed object is {@link DateTime }
	 * 
	 */
	public void setLastModifiedDate(DateTime value) {
		this.lastModifiedDate = value;
	}

}
