/*
 * Wraps a single rate value of type MeasurementAsString as a JAXB-bound object whose field JAXB
 * reads and writes directly.
 */
package com.wellatec.api.axiom.generated.v3;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fieldRate", propOrder = {
    "rate"
})
public class FieldRate
    extends Resource
{

    private static final long serialVersionUID = 1L;
    protected MeasurementAsString rate;

    public MeasurementAsString getRate() {
        return rate;
    }

    public void setRate(MeasurementAsString rate) {
        this.rate = rate;
    }

}
