package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for border complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "border", propOrder = { "color", "pixelWidth" })
public class Border extends Resource {

	private static final long	serialVersionUID	= 1L;
	// Color is free text with no format enforced here.
	protected String			color;
	// Adapter2 converts between the schema integer text and Integer. pixelWidth is null when the
	// element is absent.
	@XmlElement(type = String.class)
	@XmlJavaTypeAdapter(Adapter2.class)
	@XmlSchemaType(name = "integer")
	protected Integer			pixelWidth;

	/**
	 * Gets the value of the color property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getColor() {
		return this.color;
	}

	/**
	 * Gets the value of the pixelWidth property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPixelWidth() {
		return this.pixelWidth;
	}

	/**
	 * Sets the value of the color property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setColor(String value) {
		this.color = value;
	}

	/**
	 * Sets the value of the pixelWidth property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setPixelWidth(Integer value) {
		this.pixelWidth = value;
	}

}
