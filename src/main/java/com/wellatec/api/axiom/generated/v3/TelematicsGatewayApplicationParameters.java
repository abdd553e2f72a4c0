package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each entry appears as its own telematicsGatewayApplicationParameter element inside this type,
 * with no wrapper element around them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsGatewayApplicationParameters", propOrder = {
    "telematicsGatewayApplicationParameters"
})
public class TelematicsGatewayApplicationParameters
    extends TypedCollection
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "telematicsGatewayApplicationParameter")
    protected List<TelematicsGatewayApplicationParameter> telematicsGatewayApplicationParameters;

    /**
     * Gets the value of the telematicsGatewayApplicationParameters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the telematicsGatewayApplicationParameters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTelematicsGatewayApplicationParameters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TelematicsGatewayApplicationParameter }
     * 
     * 
     */
    public List<TelematicsGatewayApplicationParameter> getTelematicsGatewayApplicationParameters() {
        // Lazily creates the list so callers never see null. With no items, nothing is written for
        // this property.
        if (telematicsGatewayApplicationParameters == null) {
            telematicsGatewayApplicationParameters = new ArrayList<TelematicsGatewayApplicationParameter>();
        }
        // Returns the list itself, not a copy, which is why no setter exists.
        return this.telematicsGatewayApplicationParameters;
    }

}
