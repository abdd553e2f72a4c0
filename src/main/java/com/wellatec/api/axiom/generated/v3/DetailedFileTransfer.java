package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * XML order is fileTransfer, displayConfigDetails, formattedDate, as set by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "detailedFileTransfer", propOrder = {
    "fileTransfer",
    "displayConfigDetails",
    "formattedDate"
})
public class DetailedFileTransfer
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // There is no name override, so each item is written as a displayConfigDetails element, one
    // per entry.
    protected List<DisplayConfigDetails> displayConfigDetails;
    // required = true marks both elements mandatory in the schema, but the setters still accept
    // null without checking.
    @XmlElement(required = true)
    protected FileTransfer fileTransfer;
    // Kept as a preformatted string rather than a DateTime, so no adapter conversion applies.
    @XmlElement(required = true)
    protected String formattedDate;

    /**
     * Gets the value of the displayConfigDetails property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the displayConfigDetails property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDisplayConfigDetails().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DisplayConfigDetails }
     * 
     * 
     */
    public List<DisplayConfigDetails> getDisplayConfigDetails() {
        // Never returns null. There is no setter, so callers add to the returned live list.
        if (displayConfigDetails == null) {
            displayConfigDetails = new ArrayList<DisplayConfigDetails>();
        }
        return this.displayConfigDetails;
    }

    /**
     * Gets the value of the fileTransfer property.
     * 
     * @return
     *     possible object is
     *     {@link FileTransfer }
     *     
     */
    public FileTransfer getFileTransfer() {
        return fileTransfer;
    }

    /**
     * Gets the value of the formattedDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormattedDate() {
        return formattedDate;
    }

    /**
     * Sets the value of the fileTransfer property.
     * 
     * @param value
     *     allowed object is
     *     {@link FileTransfer }
     *     
     */
    public void setFileTransfer(FileTransfer value) {
        this.fileTransfer = value;
    }

    /**
     * Sets the value of the formattedDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormattedDate(String value) {
        this.formattedDate = value;
    }

}
