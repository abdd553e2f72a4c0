package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.joda.time.DateTime;

/**
 * <p>Java class for contributedAssetLocation complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributedAssetLocation", propOrder = {
    "timestamp",
    "geometry",
    "measurementData"
})
public class ContributedAssetLocation
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Geometry is kept as an opaque String; this class neither parses nor validates it.
    protected String geometry;
    // Each list entry is written as its own measurementDatum element, so the XML uses the singular
    // name while the Java field uses the plural.
    @XmlElement(name = "measurementDatum")
    protected List<BasicMeasurement> measurementData;
    // Stored as DateTime but exchanged as an xs:dateTime String through Adapter1.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected DateTime timestamp;

    /**
     * Gets the value of the geometry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGeometry() {
        return geometry;
    }

    /**
     * Gets the value of the measurementData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the measurementData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMeasurementData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BasicMeasurement }
     * 
     * 
     */
    public List<BasicMeasurement> getMeasurementData() {
        // There is no setter. JAXB fills the field directly, and Java callers change the contents
        // through this live list.
        if (measurementData == null) {
            measurementData = new ArrayList<BasicMeasurement>();
        }
        return this.measurementData;
    }

    /**
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the geometry property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGeometry(String value) {
        this.geometry = value;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param
     *     value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setTimestamp(DateTime value) {
        this.timestamp = value;
    }

}
