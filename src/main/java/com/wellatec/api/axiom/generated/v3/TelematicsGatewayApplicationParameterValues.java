package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each list item is written as a repeated telematicsGatewayApplicationParameterValue element
 * directly inside this type, with no extra wrapper element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsGatewayApplicationParameterValues", propOrder = {
    "telematicsGatewayApplicationParameterValues"
})
public class TelematicsGatewayApplicationParameterValues
    extends TypedCollection
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "telematicsGatewayApplicationParameterValue")
    protected List<TelematicsGatewayApplicationParameterValue> telematicsGatewayApplicationParameterValues;

    /**
     * Gets the value of the telematicsGatewayApplicationParameterValues property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the telematicsGatewayApplicationParameterValues property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTelematicsGatewayApplicationParameterValues().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TelematicsGatewayApplicationParameterValue }
     * 
     * 
     */
    public List<TelematicsGatewayApplicationParameterValue> getTelematicsGatewayApplicationParameterValues() {
        // Creates the list on first access, so this getter never returns null. An empty list and
        // an absent list both produce no elements.
        if (telematicsGatewayApplicationParameterValues == null) {
            telematicsGatewayApplicationParameterValues = new ArrayList<TelematicsGatewayApplicationParameterValue>();
        }
        // The caller gets the live list. There is no setter, so items are changed through this
        // reference.
        return this.telematicsGatewayApplicationParameterValues;
    }

}
