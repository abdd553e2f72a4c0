/*
 * Describes how one variety is shown: its name, brand guid, crop type code and colour given as
 * colour space, index and string. It is a JAXB bean whose integer codes travel as strings through
 * Adapter2.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The XML order is name, brandGuid, cropType, colorSpace, colorIndex, color.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "varietyAssignment", propOrder = {
    "name",
    "brandGuid",
    "cropType",
    "colorSpace",
    "colorIndex",
    "color"
})
public class VarietyAssignment
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    public String brandGuid;
    // required = true marks the element as mandatory in the schema, but this class still accepts
    // null through its field and setter.
    @XmlElement(required = true)
    public String color;
    // JAXB handles it as a string element and Adapter2 converts it to and from the Integer. The
    // schema type is integer. colorSpace and cropType below are bound the same way.
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    public Integer colorIndex;
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    public Integer colorSpace;
    @XmlElement(required = true, type = String.class)
    @XmlJavaTypeAdapter(Adapter2 .class)
    @XmlSchemaType(name = "integer")
    public Integer cropType;
    // name and brandGuid are optional in the schema, unlike the four fields above.
    public String name;

    public String getBrandGuid() {
        return brandGuid;
    }

    public String getColor() {
        return color;
    }

    public Integer getColorIndex() {
        return colorIndex;
    }

    public Integer getColorSpace() {
        return colorSpace;
    }

    public Integer getCropType() {
        return cropType;
    }

    public String getName() {
        return name;
    }

    public void setBrandGuid(String value) {
        this.brandGuid = value;
    }

    public void setColor(String value) {
        this.color = value;
    }

    public void setColorIndex(Integer value) {
        this.colorIndex = value;
    }

    public void setColorSpace(Integer value) {
        this.colorSpace = value;
    }

    public void setCropType(Integer value) {
        this.cropType = value;
    }

    public void setName(String value) {
        this.name = value;
    }

}
