package com.wellatec.api.axiom.generated.v3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for workQuestionAssignment complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "workQuestionAssignment", propOrder = { "question", "required" })
public class WorkQuestionAssignment
    extends Resource
    implements Serializable
{

    // Fixed at 1; changing it breaks deserialization of previously serialized instances.
    private final static long serialVersionUID = 1L;
    public WorkQuestion question;
    // Boxed Boolean, so null means the element was absent. Unboxing the result of isRequired()
    // into a boolean throws NullPointerException in that case.
    public Boolean required;

    /**
     * Gets the value of the question property.
     * 
     * @return
     *     possible object is
     *     {@link WorkQuestion }
     *     
     */
    public WorkQuestion getQuestion() {
        return question;
    }

    /**
     * Gets the value of the required property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isRequired() {
        // May return null, not false, when required was never set.
        return required;
    }

    /**
     * Sets the value of the question property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkQuestion }
     *     
     */
    public void setQuestion(WorkQuestion value) {
        this.question = value;
    }

    /**
     * Sets the value of the required property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRequired(Boolean value) {
        this.required = value;
    }

}
