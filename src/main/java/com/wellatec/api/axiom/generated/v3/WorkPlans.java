package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workPlans complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workPlans", propOrder = { "workPlen" })
public class WorkPlans
    extends TypedCollection
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    // The XML element is "workPlan", but propOrder must name the Java field "workPlen". If the
    // field is renamed without updating propOrder, JAXB rejects the class.
    @XmlElement(name = "workPlan")
    public List<WorkPlan> workPlen;

    /**
     * Gets the value of the workPlen property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workPlen property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkPlen().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkPlan }
     * 
     * 
     */
    public List<WorkPlan> getWorkPlen() {
        // Created on first access, so this getter never returns null; add items to the returned
        // list directly.
        if (workPlen == null) {
            workPlen = new ArrayList<WorkPlan>();
        }
        return this.workPlen;
    }

}
