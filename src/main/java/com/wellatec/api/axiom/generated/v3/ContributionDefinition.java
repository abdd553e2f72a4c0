package com.wellatec.api.axiom.generated.v3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for contributionDefinition complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "contributionDefinition", propOrder = {
    "name",
    "details",
    "actionDefinitions",
    "contributionProduct"
})
public class ContributionDefinition
    extends Resource
{

    private final static long serialVersionUID = 1L;
    // Without an @XmlElement rename, each list item is written as an actionDefinitions element,
    // reusing the field name as it stands.
    protected List<ActionDefinition> actionDefinitions;
    // Nested objects are written as child elements in propOrder: name, details, actionDefinitions,
    // contributionProduct.
    protected ContributionProduct contributionProduct;
    protected ContributionDefinitionDetails details;
    protected String name;

    /**
     * Gets the value of the actionDefinitions property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the actionDefinitions property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getActionDefinitions().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ActionDefinition }
     * 
     * 
     */
    public List<ActionDefinition> getActionDefinitions() {
        // There is no setter. The list is created on first access and then shared live with
        // callers.
        if (actionDefinitions == null) {
            actionDefinitions = new ArrayList<ActionDefinition>();
        }
        return this.actionDefinitions;
    }

    /**
     * Gets the value of the contributionProduct property.
     * 
     * @return
     *     possible object is
     *     {@link ContributionProduct }
     *     
     */
    public ContributionProduct getContributionProduct() {
        return contributionProduct;
    }

    /**
     * Gets the value of the details property.
     * 
     * @return
     *     possible object is
     *     {@link ContributionDefinitionDetails }
     *     
     */
    public ContributionDefinitionDetails getDetails() {
        return details;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the contributionProduct property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContributionProduct }
     *     
     */
    public void setContributionProduct(ContributionProduct value) {
        this.contributionProduct = value;
    }

    /**
     * Sets the value of the details property.
     * 
     * @param value
     *     allowed object is
     *     {@link ContributionDefinitionDetails }
     *     
     */
    public void setDetails(ContributionDefinitionDetails value) {
        this.details = value;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
