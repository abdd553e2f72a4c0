package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workQuestion complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workQuestion", propOrder = { "questionType", "vrDomainId", "questionTexts", "operationTypes",
    "possibleAnswers" })
public class WorkQuestion
    extends Resource
    implements Serializable
{

    // Fixed at 1; changing it breaks deserialization of previously serialized instances.
    private final static long serialVersionUID = 1L;
    // Each string is written as its own "operationType" element.
    @XmlElement(name = "operationType")
    public List<String> operationTypes;
    // There is no @XmlElement here, so each item is written under the field's own name,
    // "questionTexts", once per entry.
    public List<LocalizedText> questionTexts;
    // Each item is written as its own "possibleAnswer" element.
    @XmlElement(name = "possibleAnswer")
    public List<PossibleAnswer> possibleAnswers;
    // propOrder writes questionType and vrDomainId first, ahead of the three lists, even though
    // they are declared last.
    public String questionType;
    public String vrDomainId;

    /**
     * Gets the value of the operationTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the operationTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOperationTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getOperationTypes() {
        // Created on first access, so this getter never returns null and an absent element reads
        // as an empty list.
        if (operationTypes == null) {
            operationTypes = new ArrayList<String>();
        }
        return this.operationTypes;
    }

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
        // Same lazy creation as the other lists; mutating the result changes this object.
        if (possibleAnswers == null) {
            possibleAnswers = new ArrayList<PossibleAnswer>();
        }
        return this.possibleAnswers;
    }

    /**
     * Gets the value of the questionTexts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the questionTexts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQuestionTexts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LocalizedText }
     * 
     * 
     */
    public List<LocalizedText> getQuestionTexts() {
        // Same lazy creation; there is no setter, so callers fill the returned list in place.
        if (questionTexts == null) {
            questionTexts = new ArrayList<LocalizedText>();
        }
        return this.questionTexts;
    }

    /**
     * Gets the value of the questionType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQuestionType() {
        return questionType;
    }

    /**
     * Gets the value of the vrDomainId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVrDomainId() {
        return vrDomainId;
    }

    /**
     * Sets the value of the questionType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQuestionType(String value) {
        this.questionType = value;
    }

    /**
     * Sets the value of the vrDomainId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVrDomainId(String value) {
        this.vrDomainId = value;
    }

}
