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
 * <p>Java class for contributedMapLayerSummary complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributedMapLayerSummary", propOrder = {
    "title",
    "text",
    "mapType",
    "metadata",
    "dateCreated",
    "lastModifiedDate",
    "contributedMapLayers",
    "contributionDefinition",
    "recordMetadata"
})
public class ContributedMapLayerSummary
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Each layer is written as a separate contributedMapLayer element. The Java field name does
    // not appear in the XML.
    @XmlElement(name = "contributedMapLayer")
    protected List<ContributedMapLayer> contributedMapLayers;
    protected ContributionDefinition contributionDefinition;
    // Both date fields go through Adapter1 as xs:dateTime Strings.
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected DateTime dateCreated;
    @XmlElement(type = String.class)
    @XmlSchemaType(name = "dateTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected DateTime lastModifiedDate;
    protected String mapType;
    // Entries appear as repeated metadatum elements; there is no setter, so the contents change
    // only through getMetadata.
    @XmlElement(name = "metadatum")
    protected List<Metadata> metadata;
    // This is the last element in propOrder, after contributionDefinition.
    protected RecordMetadata recordMetadata;
    protected String text;
    protected String title;

    /**
     * Gets the value of the contributedMapLayers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the contributedMapLayers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getContributedMapLayers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ContributedMapLayer }
     * 
     * 
     */
    public List<ContributedMapLayer> getContributedMapLayers() {
        // Lazily created. To replace the layers, clear the returned list and add to it, since
        // there is no setter.
        if (contributedMapLayers == null) {
            contributedMapLayers = new ArrayList<ContributedMapLayer>();
        }
        return this.contributedMapLayers;
    }

    /**
     * Gets the value of the contributionDefinition property.
     * 
     * @return
     *     possible object is
     *     {@link ContributionDefinition }
     *     
     */
    public ContributionDefinition getContributionDefinition() {
        return contributionDefinition;
    }

    /**
     * Gets the value of the dateCreated property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getDateCreated() {
        return dateCreated;
    }

    /**
     * Gets the value of the lastModifiedDate property.
     * 
     * @return
     *     possible object is
     *     {@link DateTime }
     *     
     */
    public DateTime getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Gets the value of the mapType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMapType() {
        return mapType;
    }

    /**
     * Gets the value of the metadata property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the metadata property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetadata().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Metadata }
     * 
     * 
     */
    public List<Metadata> getMetadata() {
        if (metadata == null) {
            metadata = new ArrayList<Metadata>();
        }
        return this.metadata;
    }

    /**
     * Gets the value of the recordMetadata property.
     * 
     * @return
     *     possible object is
     *     {@link RecordMetadata }
     *     
     */
    public RecordMetadata getRecordMetadata() {
        return recordMetadata;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the contributionDefinition property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContributionDefinition }
     *     
     */
    public void setContributionDefinition(ContributionDefinition value) {
        this.contributionDefinition = value;
    }

    /**
     * Sets the value of the dateCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setDateCreated(DateTime value) {
        this.dateCreated = value;
    }

    /**
     * Sets the value of the lastModifiedDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link DateTime }
     *     
     */
    public void setLastModifiedDate(DateTime value) {
        this.lastModifiedDate = value;
    }

    /**
     * Sets the value of the mapType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMapType(String value) {
        this.mapType = value;
    }

    /**
     * Sets the value of the recordMetadata property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecordMetadata }
     * @return this summary, for chaining
     *     
     */
    public ContributedMapLayerSummary setRecordMetadata(RecordMetadata value) {
        // This is the only setter in the class that returns this for chaining; the others return
        // void. java.beans.Introspector recognises only void setters, so bean tooling will not see
        // recordMetadata as writable. JAXB is unaffected because it uses field access.
        this.recordMetadata = value;
        return this;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

}
