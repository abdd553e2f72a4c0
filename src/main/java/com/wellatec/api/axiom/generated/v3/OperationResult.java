/*
 * Holds the common fields of a field operation's result and binds them to XML through JAXB field
 * access. The propOrder list fixes the element order as fieldOperationType, cropSeason,
 * areaWorked, startDate, endDate, type, whatever order the fields are declared in. The @XmlSeeAlso
 * list registers the seeding, harvest and application result subclasses, so a JAXB context built
 * on this type also knows them. The accessors read and write the fields with no checks or
 * defaults, so any of them may be null.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "operationResult",
    propOrder = {
        "fieldOperationType",
        "cropSeason",
        "areaWorked",
        "startDate",
        "endDate",
        "type"
    }
)
@XmlSeeAlso({
    SeedingOperationResult.class,
    HarvestOperationResult.class,
    ApplicationOperationResult.class
})
public class OperationResult
    extends Resource
{

    protected String cropSeason;
    protected Quantity areaWorked;
    // Both dates are string elements of schema type dateTime in XML, and Adapter1 converts them to
    // and from Joda DateTime. startDate below uses the same pairing.
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime endDate;
    @XmlElement(type = String.class)
    @XmlJavaTypeAdapter(Adapter1 .class)
    @XmlSchemaType(name = "dateTime")
    protected DateTime startDate;
    protected String fieldOperationType;
    protected String type;
    private final static long serialVersionUID = 1L;

    public Quantity getAreaWorked() {
        return areaWorked;
    }

    public String getCropSeason() {
        return cropSeason;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getFieldOperationType() {
        return fieldOperationType;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getType() {
        return type;
    }

    public void setAreaWorked(Quantity value) {
        this.areaWorked = value;
    }

    public void setCropSeason(String value) {
        this.cropSeason = value;
    }

    public void setEndDate(DateTime value) {
        this.endDate = value;
    }

    public void setFieldOperationType(String value) {
        this.fieldOperationType = value;
    }

    public void setStartDate(DateTime value) {
        this.startDate = value;
    }

    public void setType(String value) {
        this.type = value;
    }

}
