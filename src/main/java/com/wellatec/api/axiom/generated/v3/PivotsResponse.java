package com.wellatec.api.axiom.generated.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Jackson skips JSON properties this class does not declare instead of failing. Serialized XML
 * follows the propOrder list, not the order the fields are declared in. Both list getters return
 * the stored field, so they yield null until a setter runs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pivotsResponse", propOrder = {
    "pivotBy",
    "overallTotals",
    "pivotByGroups",
    "nextPage"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PivotsResponse
    implements Serializable
{

    protected List<String> pivotBy;
    protected List<PivotByGroup> pivotByGroups;
    protected PivotTotal overallTotals;
    // JsonInclude with its default value means nextPage is always written, even when null,
    // whatever the wider inclusion setting is.
    @JsonInclude
    protected String nextPage;

    /**
     * Gets the value of the nextPage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNextPage() {
        return nextPage;
    }

    /**
     * Gets the value of the overallTotals property.
     *
     * @return
     *     possible object is
     *     {@link PivotTotal }
     *     
     */
    public PivotTotal getOverallTotals() {
        return overallTotals;
    }

    /**
     * Gets the value of the pivotBy property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getPivotBy() {
        return pivotBy;
    }

    /**
     * Gets the value of the pivotByGroups property.
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PivotByGroup }
     * 
     * 
     */
    public List<PivotByGroup> getPivotByGroups() {
        // Unlike the lazily created lists in sibling classes, this can return null.
        return pivotByGroups;
    }

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public void setOverallTotals(PivotTotal overallTotals) {
		this.overallTotals = overallTotals;
	}

	public void setPivotBy(List<String> pivotBy) {
		this.pivotBy = pivotBy;
	}

	// Stores the caller's list itself, so later changes the caller makes to it show up here.
	public void setPivotByGroups(List<PivotByGroup> pivotByGroups) {
		this.pivotByGroups = pivotByGroups;
	}

}
