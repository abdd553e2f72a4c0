/*
 * Holds one answer as a unit of measure and a value, both kept as strings, in a JAXB bean.
 */
package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workAnswer", propOrder = {
    "uom",
    "value"
})
public class WorkAnswer
    extends Resource
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    public String uom;
    // Stored as text, unlike the Double in MeasurementTotal, so numeric answers must be parsed by
    // the caller.
    public String value;

    public String getUom() {
        return uom;
    }

    public String getValue() {
        return value;
    }

    public void setUom(String value) {
        this.uom = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
