package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workQuestions complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workQuestions", propOrder = { "workQuestions" })
public class WorkQuestions
    extends TypedCollection
    implements Serializable
{

    // Fixed at 1; changing it breaks deserialization of previously serialized instances.
    private final static long serialVersionUID = 1L;
    // Items appear as repeated "workQuestion" elements with no wrapper element.
    @XmlElement(name = "workQuestion")
    public List<WorkQuestion> workQuestions;

    /**
     * Gets the value of the workQuestions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the workQuestions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWorkQuestions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WorkQuestion }
     * 
     * 
     */
    public List<WorkQuestion> getWorkQuestions() {
        // Created on first access, so this getter never returns null and an absent element reads
        // as an empty list.
        if (workQuestions == null) {
            workQuestions = new ArrayList<WorkQuestion>();
        }
        return this.workQuestions;
    }

}
