/*
 * Holds a pairing record that JAXB binds to XML: three timestamps, two locations and a paired
 * value, added to whatever Resource holds. Each getter and setter only reads or writes its field,
 * with no checks, so any mix of nulls is accepted. JAXB reads and writes the fields directly and
 * emits them in propOrder, not in declaration order.
 */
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
 * FIELD access makes JAXB bind every non-static field, even one without accessors. No element
 * names are given, so renaming a field changes its XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Pairing", propOrder = {
    "associationTimestamp",
    "associationConfirmationTimestamp",
    "disassociationTimestamp",
    "associationLocation",
    "disassociationLocation",
    "paired"
})
@XmlSeeAlso({
    // Listing these two classes here lets a JAXB context built for Pairing also marshal and
    // unmarshal them.
    EquipmentPairing.class,
    DevicePairing.class
})
public class Pairing
    extends Resource
{

    // Bound as a string element of schema type dateTime, with Adapter1 converting between that
    // string and the Joda DateTime. The other two timestamp fields use the same binding.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime associationConfirmationTimestamp;
    protected Point associationLocation;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime associationTimestamp;
    protected Point disassociationLocation;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime disassociationTimestamp;
    protected String paired;

    public DateTime getAssociationConfirmationTimestamp() {
        return associationConfirmationTimestamp;
    }

    public Point getAssociationLocation() {
        return associationLocation;
    }

    public DateTime getAssociationTimestamp() {
        return associationTimestamp;
    }

    public Point getDisassociationLocation() {
        return disassociationLocation;
    }

    public DateTime getDisassociationTimestamp() {
        return disassociationTimestamp;
    }

    public String getPaired() {
        return paired;
    }

    public void setAssociationConfirmationTimestamp(DateTime value) {
        this.associationConfirmationTimestamp = value;
    }

    public void setAssociationLocation(Point value) {
        this.associationLocation = value;
    }

    public void setAssociationTimestamp(DateTime value) {
        this.associationTimestamp = value;
    }

    public void setDisassociationLocation(Point value) {
        this.disassociationLocation = value;
    }

    public void setDisassociationTimestamp(DateTime value) {
        this.disassociationTimestamp = value;
    }

    public void setPaired(String value) {
        this.paired = value;
    }

}
