package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for contributedMapType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributedMapType", propOrder = {
    "name",
    "iconSvg"
})
public class ContributedMapType
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // The SVG icon is kept as raw String text with no parsing. propOrder writes name before
    // iconSvg.
    protected String iconSvg;
    protected String name;

    /**
     * Gets the value of the iconSvg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIconSvg() {
        return iconSvg;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the iconSvg property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIconSvg(String value) {
        this.iconSvg = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
