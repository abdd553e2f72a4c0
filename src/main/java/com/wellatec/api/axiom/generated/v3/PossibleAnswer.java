package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possibleAnswer", propOrder = {
    "answerTexts"
})
public class PossibleAnswer
    extends Resource
{

    private static final long serialVersionUID = 1L;
    // There is no setter, so replacing the answers means editing the list from getAnswerTexts().
    protected List<LocalizedText> answerTexts;

    /**
     * Gets the value of the answerTexts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the answerTexts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnswerTexts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LocalizedText }
     * 
     * 
     */
    public List<LocalizedText> getAnswerTexts() {
        // Lazily created so the getter never returns null and additions go straight into this
        // object.
        if (answerTexts == null) {
        	answerTexts = new ArrayList<LocalizedText>();
        }
        return this.answerTexts;
    }

}
