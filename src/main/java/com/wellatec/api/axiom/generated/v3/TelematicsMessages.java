package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the messages as repeated telematicsMessage elements placed directly in this type, with no
 * wrapper element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "telematicsMessages", propOrder = {
    "telematicsMessages"
})
public class TelematicsMessages
    extends TypedCollection
{

    private final static long serialVersionUID = 1L;
    @XmlElement(name = "telematicsMessage")
    protected List<TelematicsMessage> telematicsMessages;

    /**
     * Gets the value of the telematicsMessages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the telematicsMessages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTelematicsMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TelematicsMessage }
     * 
     * 
     */
    public List<TelematicsMessage> getTelematicsMessages() {
        // First access creates an empty list, so callers never get null and can add items straight
        // away.
        if (telematicsMessages == null) {
            telematicsMessages = new ArrayList<TelematicsMessage>();
        }
        // Live reference: edits through it change this object, which is why there is no setter.
        return this.telematicsMessages;
    }

}
