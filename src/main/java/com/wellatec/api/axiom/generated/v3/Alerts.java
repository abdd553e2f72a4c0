package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for alerts complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="alerts">
 *   <complexContent>
 *     <extension base="{http://api.wellatec.com/v3}typedCollection">
 *       <sequence>
 *         <element ref="{http://api.wellatec.com/v3}alert" maxOccurs="unbounded"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "alerts", propOrder = {
    "alerts"
})
@XmlRootElement(name = "alerts")
public class Alerts
    extends TypedCollection
{

    private static final long serialVersionUID = 1L;
    // Items are JAXBElement wrappers, not bare Alert objects. The wrapper holds the element name,
    // which lets each concrete Alert subtype keep its own element name. Read the alert itself with
    // getValue().
    @XmlElementRef(name = "alert", namespace = "http://api.wellatec.com/v3", type = JAXBElement.class)
    protected List<JAXBElement<? extends Alert>> alerts;

    /**
     * typed collection of Alert resources.Gets the value of the alerts property.
     * 
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the alerts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAlerts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link Alert }{@code >}
     * 
     * 
     */
    public List<JAXBElement<? extends Alert>> getAlerts() {
        // An alerts document with no alert entries still gives an empty list here, never null.
        if (alerts == null) {
            alerts = new ArrayList<JAXBElement<? extends Alert>>();
        }
        return this.alerts;
    }

}
