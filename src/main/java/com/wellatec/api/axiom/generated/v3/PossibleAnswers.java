package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possibleAnswers", propOrder = {
    "possibleAnswers"
})
public class PossibleAnswers
    extends TypedCollection
{

    private static final long serialVersionUID = 1L;
    // Each entry is marshalled as a repeated singular possibleAnswer element with no wrapper
    // element, so the XML and Java names differ.
    @XmlElement(name = "possibleAnswer")
    protected List<PossibleAnswer> possibleAnswers;

    /**
     * Gets the value of the possibleAnswers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the possibleAnswers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPossibleAnswers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PossibleAnswer }
     * 
     * 
     */
    public List<PossibleAnswer> getPossibleAnswers() {
        // Created on first read. No setter exists, so all changes go through this live list.
        if (possibleAnswers == null) {
            possibleAnswers = new ArrayList<PossibleAnswer>();
        }
        return this.possibleAnswers;
    }

}
