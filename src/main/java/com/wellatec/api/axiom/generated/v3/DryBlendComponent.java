package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Serializable in its own right rather than through Resource. Element order is rate, chemical,
 * links, regardless of field declaration order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dryBlendComponent", propOrder = {
        "rate",
        "chemical",
        "links"
})
public class DryBlendComponent
        implements Serializable {

    // Fixed so serialized instances stay readable after compatible field changes.
    private static final long serialVersionUID = 1L;

    protected Chemical chemical;
    protected List<Link> links;
    protected MeasurementAsDouble rate;

    /**
     * Gets the value of the chemical property.
     *
     * @return possible object is {@link Chemical }

     */
    public Chemical getChemical() {
        return chemical;
    }

    /**
     * Gets the value of the links property.
     *
     */
    public List<Link> getLinks() {
        // links has no setter; the list is created on demand and returned live for callers to
        // fill.
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return this.links;
    }

    /**
     * Gets the value of the rate property.
     *
     * @return possible object is {@link MeasurementAsDouble }

     */
    public MeasurementAsDouble getRate() {
        return rate;
    }

    /**
     * Sets the value of the chemical property.
     *
     * @param value allowed object is {@link Chemical }

     */
    public void setChemical(Chemical value) {
        this.chemical = value;
    }

    /**
     * Sets the value of the rate property.
     *
     * @param value allowed object is {@link MeasurementAsDouble }
     *
     */
    public void setRate(MeasurementAsDouble value) {
        this.rate = value;
    }

}
